package com.lcodecore;

/**
 * Stand-in for LabelLayout's label (no public coordinate found): an id and the text shown.
 */
public interface ILabel {
    String getId();

    String getName();
}
