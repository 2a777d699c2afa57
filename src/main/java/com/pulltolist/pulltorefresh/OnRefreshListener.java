package com.pulltolist.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshLayout down at the top or up at the bottom.
 */
public interface OnRefreshListener {

    void onRefresh(PullToRefreshLayout layout);

    void onLoadMore(PullToRefreshLayout layout);
}
