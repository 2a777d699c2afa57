/*
 * PullToRefreshLayout calls these once per pull that passes its threshold, and ignores further
 * pulls of that kind until the matching *Completed call.
 */
package com.pulltolist.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshLayout: down at the top to refresh (onRefresh), up at the
 * bottom to load more (onLoadMore).
 */
public interface OnRefreshListener {

    void onRefresh(PullToRefreshLayout layout);

    void onLoadMore(PullToRefreshLayout layout);
}
