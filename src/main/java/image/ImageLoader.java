/*
 * A singleton in which display and loadImage both go through load. load tags the view with its URL
 * and answers from the cache when it can; otherwise it asks ImageFetcher, caches the bitmap and
 * posts the delivery to the main looper. deliver checks the tag, so only the latest request for a
 * view sets its image, but the listener hears every result.
 */
package image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.Objects;

import imageloader.ImageFetcher;
import listener.ImageLoadListener;

/**
 * Loads http(s) images in the background through ImageFetcher, keeps them in a memory cache and
 * delivers them on the main thread. A view reused for another URL meanwhile is left alone.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Sized in kilobytes: an eighth of the memory the app may use.
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(String url, ImageView view) {
        load(url, view, 0, 0, null);
    }

    public void loadImage(String url, ImageLoadListener listener) {
        load(url, null, 0, 0, listener);
    }

    /**
     * Shows placeholderRes (if not 0) until the image arrives, and errorRes (if not 0) when the
     * URL is empty or the load fails. view and listener may be null.
     */
    public void load(final String url, final ImageView view, int placeholderRes, final int errorRes, final ImageLoadListener listener) {
        if (view != null) {
            // The tag must be set before any early return, because deliver compares against it.
            view.setTag(url);
        }
        Bitmap cached = url == null ? null : cache.get(url);
        // A null or empty URL goes straight to deliver with no bitmap, so the error image shows; a
        // cache hit also returns here without fetching.
        if (cached != null || url == null || url.isEmpty()) {
            deliver(url, view, cached, errorRes, listener);
            return;
        }
        if (view != null && placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        ImageFetcher.getInstance().fetch(url, new ImageFetcher.Callback() {
            @Override
            public void onFetched(final Bitmap bitmap) {
                if (bitmap != null) {
                    // Failed loads are not cached, so the same URL is fetched again next time.
                    cache.put(url, bitmap);
                }
                // Fetch callbacks run on a download thread, and views may only be touched on the
                // main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(url, view, bitmap, errorRes, listener);
                    }
                });
            }
        });
    }

    private void deliver(String url, ImageView view, Bitmap bitmap, int errorRes, ImageLoadListener listener) {
        if (view != null && Objects.equals(url, view.getTag())) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
        }
        if (listener != null) {
            listener.onLoadingComplete(url, view, bitmap);
        }
    }
}
