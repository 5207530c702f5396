/*
 * A singleton with a pool of three threads. Every download task first waits on pauseLock while
 * paused is set, and resume clears the flag and wakes all waiting tasks. download never throws:
 * any failure, including a malformed URL, yields null.
 */
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images on background threads. While paused (e.g. during a list fling) the downloads
 * wait until resume.
 */
public class ImageFetcher {

    public interface Callback {
        // bitmap is null when the download or decoding failed.
        void onFetched(Bitmap bitmap);
    }

    private static ImageFetcher instance;
    /**
     * At most three downloads run at once, and further tasks queue in the executor.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Object pauseLock = new Object();
    private boolean paused;

    public static synchronized ImageFetcher getInstance() {
        if (instance == null) {
            instance = new ImageFetcher();
        }
        return instance;
    }

    public void pause() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            // Uses notifyAll rather than notify so that every waiting task is woken.
            pauseLock.notifyAll();
        }
    }

    // The callback runs on the download thread.
    public void fetch(final String url, final Callback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    // The loop checks paused again after waking, since pause may have been called
                    // again in the meantime.
                    while (paused) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupted wait ends the task without calling the callback, so
                            // the requester never hears back.
                            return;
                        }
                    }
                }
                callback.onFetched(download(url));
            }
        });
    }

    private Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read limits of 10 seconds each, so a stalled server ends as null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, which reaches the callback
                // as a failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
