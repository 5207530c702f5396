/*
 * Stand-in for the unserved ultra pull-to-refresh load-more library: called by PtrFrameLayout
 * when load-more is enabled and the content is scrolled to its end.
 */
package in.srain.cube.views.ptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
