package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout that a listener is called for.
 */
public interface RefreshLayout {
}
