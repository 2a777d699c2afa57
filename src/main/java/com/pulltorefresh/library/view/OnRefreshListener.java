/*
 * Receives the view that fired, so one listener can call onRefreshComplete on whichever view
 * started the refresh.
 */
package com.pulltorefresh.library.view;

/** Told when the user pulls a PullToRefreshBase (down at the top or up at the end). */
public interface OnRefreshListener<V extends android.view.View> {

    void onRefresh(PullToRefreshBase<V> view);
}
