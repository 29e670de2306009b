package unnamed;

/** Stand-in for the pull-to-refresh library's layout interface. */
public interface RefreshController {
    void finishLoadMore();
}
