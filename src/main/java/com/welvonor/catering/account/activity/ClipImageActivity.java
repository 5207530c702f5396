/*
 * Lets the user crop a picture into a profile image and hands the saved file path back to the
 * caller. initData reads the source path from the intent, decodes it at roughly screen size,
 * shrinks it further if its JPEG form exceeds about 500 KB, applies the EXIF rotation and shows it
 * in the clip layout. Tapping the title bar's right action clips the visible area, writes it to
 * external storage and returns that path under cropImageKey with RESULT_OK. Both bitmaps are kept
 * in fields so onDestroy can recycle whichever is still live.
 */
package com.welvonor.catering.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.WindowManager;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.clipView.ClipImageLayout;

import log.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends DWBaseActivity {

    /**
     * Intent extra key under which the caller passes the absolute path of the picture to crop.
     */
    public static final String pathKey = "path";

    /**
     * Result extra key under which the saved crop's file path is returned.
     */
    public static final String cropImageKey = "crop_image";

    /**
     * Fixed file name, so each crop overwrites the file written by the previous one.
     */
    public static final String userHeadPicName = "user_head_pic";

    private ClipImageLayout clipImageLayout = null;

    /**
     * 原图
     */
    private Bitmap sourceBitmap = null;

    /**
     * 裁切后的图片
     */
    private Bitmap croppedBitmap = null;

    @Override
    public void initViews() {
        setContentView(R.layout.crop_image_layout);
        setTitleWithRight("","使用");
        clipImageLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
    }

    @Override
    public void onActionBarRightClick() {
        // Kept in a field so onDestroy can recycle it after the activity closes.
        croppedBitmap = clipImageLayout.clip();

        // The file sits directly in the external storage root, with no extension.
        String savePath = Environment.getExternalStorageDirectory() + "/" + userHeadPicName;

        // The path is returned even if saving failed, because saveBitmap only logs its errors.
        saveBitmap(croppedBitmap, savePath);

        Intent intent = new Intent();

        intent.putExtra(cropImageKey, savePath);

        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void initData() {
        // A missing path makes decodeBitmapSafely return null, which closes the screen below.
        String sourcePath = getIntent().getStringExtra(pathKey);

        // The EXIF rotation is read from the file before decoding, because the decoded bitmap does
        // not carry it.
        int degree = readRotationDegree(sourcePath);

        sourceBitmap = decodeBitmapSafely(sourcePath);

        if (sourceBitmap != null) {
            //scale to 500k
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // The bitmap is compressed at full quality only to measure its encoded size; the
                // bytes themselves are discarded.
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int qualitySize = baos.toByteArray().length / 1024;
                if (qualitySize > 500) {
                    // Each side is divided by the square root of the ratio so the pixel count, and
                    // roughly the encoded size, drops by the ratio itself. For example, 2000 KB
                    // gives s = 4, each side is halved, and the image has a quarter of its pixels.
                    double s = qualitySize / 500.0;
                    // scaleBitmap recycles the old bitmap when it builds a new one, so the field
                    // must be reassigned to the result here.
                    sourceBitmap = scaleBitmap(sourceBitmap, sourceBitmap.getWidth() / Math.sqrt(s), sourceBitmap.getHeight() / Math.sqrt(s));
                }
                if (degree == 0) {
                    if (!sourceBitmap.isRecycled()){
                        clipImageLayout.setImageBitmap(sourceBitmap);
                    }
                } else {
                    //rotate picture
                    if (!sourceBitmap.isRecycled()){
                        // rotateBitmap may recycle sourceBitmap, so the field can then point at a
                        // recycled bitmap; onDestroy checks isRecycled before recycling.
                        clipImageLayout.setImageBitmap(rotateBitmap(degree, sourceBitmap));
                    }
                }

            } catch(Exception e){
            }finally{
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        } else {
            // An image that cannot be decoded closes the screen without setting a result.
            finish();
        }
    }

    /**
     * save bitmap to file
     *
     * @param bitmap
     * @param path
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        // Writes a PNG, which ignores the quality value. IO errors are only logged, so
        // onActionBarRightClick returns the path whether or not the write succeeded.
        File file = new File(path);
        // Any earlier crop under the same name is removed first so the new file replaces it
        // completely.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    ErrorLogger.log(e);
                }
            }
        }
    }

    /**
     * decode picture
     *
     * @param path
     * @return bitmap if supported
     */
    private Bitmap decodeBitmapSafely(String path) {
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;

            options.inPurgeable = true;
            options.inInputShareable = true;

            options.inDither = false;

            options.inPurgeable = true;

            options.inTempStorage = new byte[32768];

            FileInputStream fs = null;
            try {
                bitmap = decodeSampledFile(path);
            } catch (Exception e) {
                ErrorLogger.log(e);
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes in two passes, first reading only the image bounds and then decoding with a sample
     * size chosen against the display's width and height.
     */
    public Bitmap decodeSampledFile(String file) {
        int reqWidth = 0;
        int reqHeight = 0;
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        reqWidth = wm.getDefaultDisplay().getWidth();
        reqHeight = wm.getDefaultDisplay().getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();

        //getPicture size
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(file, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(file, options);
    }

    /**
     * calculate the sample size
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return sampleSize
     */
    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images no larger than the target on either side keep a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The larger of the two rounded ratios is used, so both sides end up at or below the
            // target. For example, 4000x3000 against 1080x1920 gives widthRatio round(3.70) = 4
            // and heightRatio round(1.56) = 2, so the sample size is 4.
            inSampleSize = heightRatio < widthRatio ? widthRatio : heightRatio;
        }
        return inSampleSize;
    }

    /**
     * read the rotation of the picture from exif
     *
     * @param imagePath
     * @return degree of rotate
     */
    private int readRotationDegree(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // A missing tag counts as ORIENTATION_NORMAL. Flipped or transposed orientations fall
            // through to the default and keep 0 degrees, as does a file whose EXIF cannot be read.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        return degree;
    }

    /**
     * rotate
     *
     * @param angle
     * @param bitmap
     * @return rotated bitmap
     */
    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // createBitmap can return the same instance when nothing changes, so the input is recycled
        // only when a new bitmap was produced.
        if (!bitmap.equals(rotatedBitmap)) {
            bitmap.recycle();
        }

        return rotatedBitmap;
    }

    /**
     * zoom bitmap
     *
     * @param inBitmap bitmap
     * @param width    set width
     * @param height   set height
     * @return zoomed bitmap
     */
    public static Bitmap scaleBitmap(Bitmap inBitmap, double width, double height) {

        float iw = inBitmap.getWidth();
        float ih = inBitmap.getHeight();

        Matrix matrix = new Matrix();
        // The target size is turned into per-axis scale factors, because createBitmap takes the
        // full source rectangle plus a matrix.
        float scaleWidth = ((float) width) / iw;
        float scaleHeight = ((float) height) / ih;
        matrix.postScale(scaleWidth, scaleHeight);

        // Recreating the bitmap
        Bitmap finalBitmap = Bitmap.createBitmap(inBitmap, 0, 0, (int) iw, (int) ih, matrix, true);

        // recycle the source bitmap
        if (!inBitmap.equals(finalBitmap)) {
            inBitmap.recycle();
        }

        return finalBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either bitmap may already have been recycled by a scale or rotate step, which is why
        // each one is checked before recycling.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
            croppedBitmap.recycle();
            croppedBitmap = null;
        }
    }
}
