/*
 * Called once for each finished request with the page's outcome. It reports load more as available
 * only when a successful response was a full page, and it chooses whether to show the hint from
 * the row count and the code.
 */
package helper;

import android.widget.FrameLayout;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ErrorHintManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Ends a page load of a pull-to-refresh list: completes the refresh or the load more, keeps load
 * more on while a full page came back, and covers an empty list with the empty or error hint.
 * Tapping the error hint sends the activity's tick message (1000), which reloads.
 */
public class PageLoader {
    private static final int CODE_SUCCESS = 200;
    private static final int CODE_MESSAGE = -14002110;
    private final PtrFrameLayout ptrLayout;
    private final int pageSize;
    private final ErrorHintManager hintManager;
    private FrameLayout.LayoutParams layoutParams;

    public PageLoader(DWBaseActivity activity, PtrFrameLayout ptrLayout, int pageSize) {
        this.ptrLayout = ptrLayout;
        this.pageSize = pageSize;
        this.hintManager = new ErrorHintManager(activity, activity.getHandler(), R.mipmap.default_list, "暂无数据");
    }

    // Where the hint goes; without it the hint fills the screen below the action bar.
    public void attach(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    /**
     * @param code        200 on success, otherwise the error code
     * @param itemCount   rows now in the list
     * @param loadedCount rows this response returned
     */
    public void onLoaded(boolean refresh, int code, int itemCount, int loadedCount) {
        if (refresh) {
            // Only a refresh ends the pull-to-refresh state, while load-more completion is
            // reported every time.
            ptrLayout.refreshComplete();
        }
        // With a page size of 20, a successful response with 20 rows keeps load more on, while 12
        // rows or any error code turns it off.
        ptrLayout.loadMoreComplete(code == CODE_SUCCESS && loadedCount >= pageSize);
        if (itemCount > 0) {
            hintManager.hide();
        } else {
            // An empty list after a success shows the no-data hint through CODE_MESSAGE, while
            // after a failure the hint gets the failure code instead.
            hintManager.showAt(layoutParams, code == CODE_SUCCESS ? CODE_MESSAGE : code);
        }
    }
}
