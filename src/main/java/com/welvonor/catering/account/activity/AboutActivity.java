/*
 * Sets up the about screen: a title bar with empty text and no divider on the common background, a
 * QR code for the app's download link drawn into the image view, then a lookup of this app's own
 * package info. initHelper runs these steps in order.
 */
package com.welvonor.catering.account.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import app.net.LogUtil;
import app.net.QrCodeUtil;

public class AboutActivity extends DWBaseActivity {
    private ImageView qrCodeImage;

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_about);
        setTitleOnly("");
        View titleLayout = findViewById(R.id.title);
        titleLayout.findViewById(R.id.title_divider).setVisibility(View.INVISIBLE);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.common_background));
        qrCodeImage = (ImageView) findViewById(R.id.img_qrcode);
        // generateQrCode draws into qrCodeImage, so it must run after the view lookup above.
        generateQrCode();
        checkPackageInfo();
    }

    private void checkPackageInfo() {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
        }
    }

    private void generateQrCode() {
        try {
            // A WriterException while encoding is only logged, which leaves the image view without
            // a bitmap.
            Bitmap bitmap = QrCodeUtil.createQrCode(190.0F, 190.0F,
                    "https://static.catering-app.example/download/app-partner-release.apk");
            qrCodeImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            LogUtil.logException(e);
        }
    }
}
