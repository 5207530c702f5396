/*
 * Wraps the android.hardware.Camera API for scanning. Every other call does nothing until
 * openDriver has run; then startPreview, then one requestPreviewFrame for each frame wanted. The
 * previewing flag keeps start and stop from repeating, and closeDriver stops and releases the
 * camera so that openDriver can run again.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Owns the back camera for a scan screen: opens it on a surface, runs the preview, hands single
 * preview frames to a handler and switches the torch. The preview is shown turned a quarter
 * clockwise, for portrait screens.
 */
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the camera, shows it on the holder's surface and picks the preview size closest to the
     * screen.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // With no arguments this opens the first back-facing camera; null means the device has
        // none.
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        // Stored before the rest of the setup, so if a later step throws, closeDriver can still
        // release the open camera.
        camera = theCamera;
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The sensor is landscape, so the screen's height is matched against the preview width.
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The score is the sum of the side differences; on a 1080x1920 screen, 1920x1080
            // scores 0 and 1280x720 scores 640 + 360 = 1000, so the first wins, and on a tie the
            // earlier size is kept.
            if (best == null || Math.abs(size.width - metrics.heightPixels) + Math.abs(size.height - metrics.widthPixels)
                    < Math.abs(best.width - metrics.heightPixels) + Math.abs(best.height - metrics.widthPixels)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is set only where it is listed; otherwise the camera's default focus
        // mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Rotates only what the screen shows; the frame data stays in sensor orientation, and
        // CaptureHandler turns it itself.
        camera.setDisplayOrientation(90);
        // requestPreviewFrame reads this as the frame size; it is null until the first openDriver.
        cameraResolution = new Point(best.width, best.height);
    }

    public void closeDriver() {
        if (camera != null) {
            // Stopping first also resets previewing, so a camera opened later starts its preview
            // again instead of being taken as already running.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The preview size in the sensor's orientation (x is the longer side).
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with the NV21 data as obj and
     * the frame's width and height as arg1 and arg2.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // A one-shot callback delivers one frame and then detaches, so the receiver asks again
            // for each further frame; nothing is asked for while the preview is stopped.
            camera.setOneShotPreviewCallback((data, previewCamera) -> handler.obtainMessage(message,
                    cameraResolution.x, cameraResolution.y, data).sendToTarget());
        }
    }

    public void openFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String flashMode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }
}
