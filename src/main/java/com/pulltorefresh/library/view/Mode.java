/*
 * DISABLED ignores pulls, PULL_FROM_END answers only upward pulls at the end, and BOTH answers
 * both.
 */
package com.pulltorefresh.library.view;

/** Which pulls a PullToRefreshBase answers. */
public enum Mode {
    DISABLED, PULL_FROM_END, BOTH
}
