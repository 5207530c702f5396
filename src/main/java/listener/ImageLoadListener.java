/*
 * Callback for the end of an image load, carrying the image's URI, its target view and the bitmap.
 */
package listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told on the main thread when an image load ends; bitmap is null when it failed.
 */
public interface ImageLoadListener {
    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);
}
