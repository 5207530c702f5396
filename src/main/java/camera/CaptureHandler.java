/*
 * Runs decoding as a loop: the constructor starts the decode thread and the preview and asks for
 * one frame, which the camera sends to the decode thread. decode posts success or failure back
 * here. A failure asks for the next frame while scanning is true; a success stops the loop and
 * calls the activity.
 */
package camera;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welvonor.catering.R;
import com.welvonor.catering.store.activity.BaseCaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan loop of a BaseCaptureActivity, on the main thread: it asks the camera for one preview
 * frame at a time, decodes it on a decode thread and hands a found code to the activity's
 * handleDecode. After a code, scanning waits for R.id.restart_preview.
 */
public class CaptureHandler extends Handler {

    /**
     * Bits of the decode mode: one-dimensional barcodes, QR codes (768 is both).
     */
    private static final int BARCODE_MODE = 0x100;
    private static final int QRCODE_MODE = 0x200;

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final BaseCaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * True while frames are being asked for; false after a code until the restart.
     */
    private boolean scanning;

    public CaptureHandler(BaseCaptureActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        // For example, 0x100 gives only the nine one-dimensional formats, 0x200 only QR_CODE, and
        // 0x300 both.
        EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        decodeThread.start();
        // Runs on the decode thread's looper, so the heavy decode never blocks the main thread;
        // its result comes back through this handler.
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            // Ignored while scanning, so a second request cannot start a parallel chain of frame
            // requests.
            if (!scanning) {
                restartPreviewAndDecode();
            }
        } else if (message.what == DECODE_SUCCEEDED) {
            // Cleared before handing over, so no more frames are asked for until a restart_preview
            // message arrives.
            scanning = false;
            // decode never fills the message data, so getData gives the activity an empty Bundle.
            activity.handleDecode((Result) message.obj, message.getData());
        } else if (message.what == DECODE_FAILED) {
            if (scanning) {
                cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            }
        }
    }

    private void restartPreviewAndDecode() {
        scanning = true;
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    /**
     * Decodes one preview frame (NV21, in the sensor's orientation) within the activity's framing
     * rect, or the whole frame before it is known, and posts the outcome to this handler.
     */
    public void decode(byte[] data, int width, int height) {
        // The screen shows the frame turned a quarter clockwise and the framing rect is in screen
        // orientation, so the luminance plane is turned the same way first.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // This is a clockwise turn: pixel (x, y) of a width x height frame lands in row x,
                // column height - 1 - y of an image height wide; with width 4 and height 2, (0, 0)
                // goes to index 1 and (0, 1) to index 0.
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Starts as the whole turned frame, height wide and width tall; Rect.intersect leaves it
        // unchanged when the framing rect does not overlap it, and the whole frame is then
        // decoded.
        Rect crop = new Rect(0, 0, height, width);
        Rect framingRect = activity.getFramingRect();
        if (framingRect != null) {
            crop.intersect(framingRect);
        }
        Result result = null;
        try {
            // The turned plane holds only luminance, taken from the first width*height bytes of
            // NV21, so the dimensions are passed swapped and no mirroring is asked for.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                    crop.left, crop.top, crop.width(), crop.height(), false);
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // No code in this frame: the next one is asked for.
        } finally {
            // Runs after both outcomes, so the state that decodeWithState keeps does not carry
            // into the next frame.
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    /**
     * Stops the preview and the decode thread and drops pending messages, so nothing reaches the
     * activity afterwards.
     */
    public void quitSynchronously() {
        // Cleared first, so a failure handled before the queue is emptied does not request a new
        // frame.
        scanning = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits up to 500 ms for the decode thread to finish the frame in hand; an interrupt
            // only ends the wait.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops the success and failure messages already queued here, so handleDecode is not
        // called after quitting.
        removeCallbacksAndMessages(null);
    }
}
