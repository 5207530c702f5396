/*
 * Scroll listener for a list. It switches an ImageFetcher between pause and resume according to
 * the list's scroll state and the two flags given at construction. Every event is then handed on
 * unchanged to the optional external listener, so one list can use this class and still have its
 * own scroll handling.
 */
package scrolling;

import android.widget.AbsListView;

import imageloader.ImageFetcher;

/**
 * Pauses image downloads while a list scrolls (if pauseOnScroll) or flings (if pauseOnFling) and
 * resumes them when it stops; scroll events are passed on to an optional listener.
 */
public class ScrollPauseListener implements AbsListView.OnScrollListener {
    private final ImageFetcher fetcher;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * May be null; both callbacks check for it before forwarding.
     */
    private final AbsListView.OnScrollListener externalListener;

    public ScrollPauseListener(ImageFetcher fetcher, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener externalListener) {
        this.fetcher = fetcher;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = externalListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Going idle always resumes, whatever the flags are, so a pause started by either
                // scroll kind is always ended.
                fetcher.resume();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    fetcher.pause();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    fetcher.pause();
                }
                break;
        }
        // Forwarding comes after the fetcher has been updated, so the external listener sees the
        // new pause state.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
