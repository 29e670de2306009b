package unnamed;

/** Stand-in for the pull-to-refresh library's load-more listener. */
public interface LoadMoreListener {
    void onLoadMore(RefreshController refreshLayout);
}
