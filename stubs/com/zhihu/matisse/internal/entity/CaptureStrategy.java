package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for Matisse's capture strategy (not served here): where a camera shot is kept.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
