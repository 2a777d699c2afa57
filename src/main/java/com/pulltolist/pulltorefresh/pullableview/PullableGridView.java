/*
 * A plain GridView with the two standard constructors, so it can be inflated from XML; the pull
 * layouts test its position through canScrollVertically.
 */
package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid that goes inside a PullToRefreshLayout.
 */
public class PullableGridView extends GridView {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
