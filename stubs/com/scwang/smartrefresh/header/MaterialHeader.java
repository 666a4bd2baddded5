package com.scwang.smartrefresh.header;

import android.content.Context;

/**
 * Stand-in for SmartRefreshLayout 1.x's MaterialHeader: the served 2.x header under the old name.
 */
public class MaterialHeader extends com.scwang.smart.refresh.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
