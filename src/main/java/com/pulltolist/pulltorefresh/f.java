package com.pulltolist.pulltorefresh;

/**
 * Told when the user pulls a PullToRefreshLayout: a(...) down at the top (refresh), b(...) up at
 * the bottom (load more).
 */
public interface f {

    void a(PullToRefreshLayout layout);

    void b(PullToRefreshLayout layout);
}
