package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with pull to refresh / pull to load more.
 */
public class PTRListView extends PullToRefreshBase<ListView> {

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** true: the list only scrolls, with no over-scroll glow at its ends. */
    public void setJustScrolling(boolean justScrolling) {
        getRefreshableView().setOverScrollMode(justScrolling ? OVER_SCROLL_NEVER : OVER_SCROLL_ALWAYS);
    }
}
