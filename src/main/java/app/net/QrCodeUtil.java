/*
 * Renders text as a black-on-white QR code bitmap: ZXing encodes it into a matrix scaled to the
 * requested size, and each matrix cell becomes one ARGB pixel.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtil {

  // A width x height pixel QR code of the content.
  public static Bitmap createQrCode(float width, float height, String content) throws WriterException {
    // The fraction is dropped, e.g. 300.9 becomes 300, so the matrix and the bitmap share the same
    // integer size.
    int w = (int) width;
    int h = (int) height;
    Map<EncodeHintType, Object> hints = new HashMap<>();
    hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
    // Sets a quiet zone of one module instead of ZXing's default of four, so the code fills more
    // of the bitmap.
    hints.put(EncodeHintType.MARGIN, 1);
    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        // Row-major index: pixel (x, y) sits at y * w + x, which matches the stride w passed to
        // setPixels.
        pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
      }
    }
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    return bitmap;
  }
}
