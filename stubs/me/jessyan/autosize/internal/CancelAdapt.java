package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's marker (not served here): a screen that opts out of its scaling.
 */
public interface CancelAdapt {
}
