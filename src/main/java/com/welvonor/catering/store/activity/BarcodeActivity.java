/*
 * Shows a payment QR code for the amount passed in the launching intent's "amount" extra. That
 * amount is shown in a text view and sent to the API client's getQrCode call. The response's "url"
 * is drawn as a 190 by 190 QR bitmap, and its "logo_url" is loaded into the small head image.
 * Tapping the cash-detail link posts a CashRefreshEvent on the default EventBus and closes the
 * screen.
 */
package com.welvonor.catering.store.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.WriterException;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import api.callback.JsonResultCallback;

import app.bean.CashRefreshEvent;

import app.net.LogUtil;
import app.net.QrCodeUtil;
import app.net.ToastUtil;

import image.ImageLoader;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

public class BarcodeActivity extends DWBaseActivity {

    /**
     * Filled only when the QR request succeeds and the code renders.
     */
    private ImageView qrCodeView;
    /**
     * Raw string from the "amount" extra. It stays null when the intent has no extras and is
     * passed unchanged to the QR request.
     */
    private String amount;
    private TextView amountView;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_barcode);
        qrCodeView = (ImageView) findViewById(R.id.img_qrcode);
        findViewById(R.id.txt_cash_detail).setOnClickListener(this);
        amountView = (TextView) findViewById(R.id.barcode_money_tv);
        amountView.setText(amount);
    }


    @Override
    public void initViews() {
        super.initViews();
        Bundle b = getIntent().getExtras();
        if(b != null) {
            amount = b.getString("amount");
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadQrCode(amount);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_cash_detail:
                refreshCashAndFinish();
                break;

            default:
                break;
        }
    }

    private void refreshCashAndFinish() {
        // The post is handed to runInBackground, and finish is called right after, so closing the
        // screen does not wait for the post.
        runInBackground(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CashRefreshEvent());
            }
        });

        finish();
    }

    /**
     * Public with a single View parameter, the form Android needs for a handler named in a
     * layout's onClick attribute.
     */
    public void closeBarcode(View view){
        finish();
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            // Only the set-amount button reacts, and it just closes this screen.
            case R.id.btn_set_amount:
                closeActivity();
                break;

            default:
                break;
        }
    }

    private void closeActivity() {
        finish();
    }

    private void loadQrCode(String amount) {
        // The loading dialog shown in onBeginRequest is dismissed only in onSuccessCode; onFailure
        // only toasts the message.
        ApiClient.getInstance().getQrCode(amount, new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                String url = result.getString("url");
                String logoUrl = result.getString("logo_url");
                // If encoding throws, the exception is logged and both the QR image and the logo
                // stay unset, because the logo load sits inside the same try.
                try {
                    Bitmap bitmap = QrCodeUtil.createQrCode(190f, 190f, url);
                    qrCodeView.setImageBitmap(bitmap);

                    ImageView minIcon = (ImageView) findViewById(R.id.head_iv);
                    minIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageLoader.getInstance().display(logoUrl, minIcon);
                } catch (WriterException e) {
                    LogUtil.logException(e);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(BarcodeActivity.this, errorMessage);
            }

            @Override
            public void onSuccessCode(int code) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
