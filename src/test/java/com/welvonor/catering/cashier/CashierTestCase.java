/*
 * Drives the cashier and verification screens the way the device and a user would, for the tests
 * that extend it. scanner opens the scan screen with an amount. showToCamera draws a QR code into
 * a camera frame and feeds it to the preview callback. decoded skips the camera and hands the text
 * straight to the screen's decode handler. collect runs the scan lookup and the payment through
 * the API client without any screen, and click finds a view by its text in an activity's window.
 */
package com.welvonor.catering.cashier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.store.activity.BaseCaptureActivity;
import com.welvonor.catering.store.activity.CashierScanActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import api.ApiClient;

/** What the cashier and verification tests share: the camera's part, list taps, collecting through the API. */
abstract class CashierTestCase extends AppTestCase {

    /**
     * Payer codes the fake server knows: in these tests the first has a 50.00 balance and the
     * second gets a 2.00 random discount and has no balance.
     */
    static final String PAYER_WITH_BALANCE = "6200000000000001";
    static final String PAYER_WITH_DISCOUNT = "6200000000000002";

    /** The scanner as the cashier screen opens it for an amount. */
    CashierScanActivity scanner(String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierScanActivity.class);
        intent.putExtra("amount", amount);
        return launch(CashierScanActivity.class, intent);
    }

    /**
     * The device's part of a scan: the preview surface is created, and the camera delivers one NV21 frame
     * (sensor orientation, a quarter turn from the screen) that shows the QR code of text in the scan frame.
     */
    static void showToCamera(BaseCaptureActivity activity, String text) throws Exception {
        activity.surfaceCreated(((SurfaceView) activity.findViewById(R.id.capture_preview)).getHolder());
        Point size = activity.getCameraManager().getCameraResolution();
        int width = size.x;
        int height = size.y;
        Rect crop = new Rect(activity.getFramingRect());
        // The framing rect is in screen coordinates, where the portrait screen is height wide and
        // width tall, so it is clipped to that area before the code's side is taken.
        crop.intersect(0, 0, height, width);
        int side = Math.min(crop.width(), crop.height());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full luma plane followed by half as many chroma bytes, so a 1920x1080 frame
        // has 2073600 luma bytes in 3110400. 128 leaves the chroma neutral, and the loop then
        // writes only the luma plane.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // sensor pixel (x, y) is screen pixel (height - 1 - y, x)
                int column = height - 1 - y - crop.left;
                int row = x - crop.top;
                // Worked example: with a 1920x1080 frame and a crop at left 100, top 300, sensor
                // pixel (300, 979) maps to screen (100, 300). That is column 0, row 0, the code's
                // top-left module. Pixels outside the side-by-side square stay white.
                boolean dark = column >= 0 && row >= 0 && column < side && row < side && code.get(column, row);
                frame[x + y * width] = (byte) (dark ? 0 : 255);
            }
        }
        // The count is taken before the frame is delivered, so only a toast caused by this scan
        // ends the wait.
        int toasts = ShadowToast.shownToastCount();
        shadowOf((Camera) field(activity.getCameraManager().getClass(), activity.getCameraManager(), "camera")).invokePreviewCallback(frame);
        // The wait ends on either outcome a scan has in these tests: a started screen or a new
        // toast.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        settle();
    }

    /** The decoder's result as the device hands it to the scan screen. */
    static void decoded(BaseCaptureActivity activity, String text) {
        activity.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        settle();
    }

    /** Collects an amount from a payer through the app's calls, as a scan and confirm do. */
    static void collect(String payer, String amount) {
        // Both calls go through ask one after the other, so the lookup for this payer and amount
        // is done before the payment is submitted.
        ask(callback -> ApiClient.getInstance().getScanInfo(payer, amount, callback));
        ask(callback -> ApiClient.getInstance().submitPayment(payer, "0", callback));
    }

    static void click(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }
}
