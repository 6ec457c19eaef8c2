// Stand-in for the irecyclerview library's load-more listener (see
// com.aspsine.irecyclerview.EndlessRecyclerView), in the package the app imports it from.
package loadmore;

public interface OnLoadMoreListener {
    void onLoadMore();
}
