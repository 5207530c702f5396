/*
 * Stand-in for the unserved ultra pull-to-refresh load-more library (packages
 * in.srain.cube.views.ptr and .loadmore): a FrameLayout around one content view. A downward
 * drag, while the PtrHandler says the content can be pulled down, moves the content and shows a
 * header above it; released past the header's height it starts a refresh (onRefreshBegin) that
 * refreshComplete ends. With load-more enabled, scrolling the content (RecyclerView or
 * AbsListView) to its end calls OnLoadMoreListener.loadMore once until loadMoreComplete; a
 * footer below the content shows the load and, when there is no more, says so.
 */
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends FrameLayout {

    protected final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private View content;
    private PtrHandler ptrHandler;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean dragging;
    private float downX;
    private float downY;
    // How far the content is pulled down while dragging, in pixels.
    private int offset;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = createText(context);
        footer = createText(context);
        footer.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateHeader();
    }

    private TextView createText(Context context) {
        TextView text = new TextView(context);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        return text;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The one child declared in the layout is the content.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                content = getChildAt(i);
            }
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void autoRefresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        offset = 0;
        updateHeader();
        requestLayout();
    }

    private void startRefresh() {
        refreshing = true;
        offset = 0;
        updateHeader();
        requestLayout();
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void updateHeader() {
        header.setText(refreshing ? "正在刷新..." : offset >= header.getMeasuredHeight() && offset > 0 ? "释放立即刷新" : "下拉刷新");
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore();
                    }
                }
            });
        } else if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        checkLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    /**
     * Ends the running load. With hasMore false no more is asked for, and the footer says so,
     * until loadMoreComplete(true).
     */
    public void loadMoreComplete(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        updateFooter();
    }

    private void checkLoadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && !refreshing && loadMoreListener != null
                && !content.canScrollVertically(1)) {
            loadingMore = true;
            updateFooter();
            loadMoreListener.loadMore();
        }
    }

    private void updateFooter() {
        footer.setText(loadingMore ? "正在加载..." : "没有更多了");
        footer.setVisibility(loadMoreEnable && (loadingMore || !hasMore) ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null && footer.getVisibility() != GONE) {
            // The content gives up the footer's height at the bottom.
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - footer.getMeasuredHeight();
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, Math.min(height, content.getMeasuredHeight())), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop() + (refreshing ? header.getMeasuredHeight() : offset);
        header.layout(x, y - header.getMeasuredHeight(), x + header.getMeasuredWidth(), y);
        if (content != null) {
            content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
            y += content.getMeasuredHeight();
        }
        footer.layout(x, y, x + footer.getMeasuredWidth(), y + footer.getMeasuredHeight());
    }

    private boolean startsPull(MotionEvent event) {
        float dy = event.getY() - downY;
        return !refreshing && ptrHandler != null && content != null && dy > touchSlop
                && dy > Math.abs(event.getX() - downX) && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = startsPull(event);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: keep it, so that a pull can still start.
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsPull(event);
                }
                if (dragging) {
                    // The content follows the finger at half its speed.
                    offset = Math.max(0, (int) (event.getY() - downY) / 2);
                    updateHeader();
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // This stub refreshes once the pull reaches the header's height; the library
                    // by default needs 1.2 times that height.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && offset >= header.getMeasuredHeight()) {
                        startRefresh();
                    } else {
                        offset = 0;
                        updateHeader();
                        requestLayout();
                    }
                }
                break;
        }
        return true;
    }
}
