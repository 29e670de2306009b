package com.scwang.smartrefresh.layout.api;

/** Stand-in for the pull-to-refresh library's layout interface. */
public interface RefreshLayout {
    void finishLoadMore();
}
