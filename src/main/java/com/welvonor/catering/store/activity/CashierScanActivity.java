/*
 * Scans a payment code against an amount passed in by the previous screen and, once the server
 * returns scan details, hands off to CashierConfirmActivity. The amount arrives as the "amount"
 * extra in initViews, is shown above the camera preview, and is sent with each scanned code. The
 * code itself is kept in scanCode so it can be forwarded with the result. The screen closes itself
 * after a successful lookup, on the close button, or when a CashRefreshEvent reaches
 * onEventMainThread.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.store.model.ScanInfoBean;

import api.ApiClient;
import api.callback.JsonResultCallback;
import app.bean.CashRefreshEvent;
import app.bean.NumberBean;
import app.net.DensityUtil;
import app.net.ToastUtil;

import org.greenrobot.eventbus.Subscribe;

public class CashierScanActivity extends BaseCaptureActivity {

    private ImageView scanLineView;
    private ImageView flashLampView;
    private TextView amountView;
    /**
     * Amount string from the launching intent; it is both displayed and sent with each code
     * lookup.
     */
    private String amount;
    /**
     * Last scanned code, kept so the confirm screen receives the exact code that produced its scan
     * info.
     */
    private String scanCode;
    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_cashier_scan);
        capturePreview = (SurfaceView) findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
        captureCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        flashLampView = (ImageView) findViewById(R.id.right_imgview);
        amountView = (TextView) findViewById(R.id.txt_amount);
        scanLineView.startAnimation(createScanLineAnimation());
        // The currency sign is put first so that the size span on range 0..1 enlarges only that
        // sign to 16dp, while the digits keep the TextView's own text size.
        String amountString = "￥" + amount;
        SpannableString spanString = new SpannableString(amountString);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtil.dp2px(16.0F));
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountView.setText(spanString);
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null){
            amount = bundle.getString("amount");
        }
    }

    @Override
    public void onCodeScanned(String code) {
        scanCode = code;
        loadScanInfo(code);
    }
    private void loadScanInfo(String code){
        // Code and amount go to the server together; the loading dialog opened in onBeginRequest
        // is closed in onFailure and onSuccessCode.
        ApiClient.getInstance().getScanInfo(code, amount, new JsonResultCallback(){
            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                ScanInfoBean model = JSON.toJavaObject(data, ScanInfoBean.class);
                // Only a parsed model leads on: the confirm screen gets the model, amount and
                // code, and this scanner finishes so that going back does not return to it.
                if(model != null){
                    Intent intent = new Intent(CashierScanActivity.this, CashierConfirmActivity.class);
                    intent.putExtra("scan_info", model);
                    intent.putExtra("amount", amount);
                    intent.putExtra("scan_code", scanCode);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int errorNo, String error) {
                dismissLoadingDialog();
                ToastUtil.show(CashierScanActivity.this, error);
            }

            @Override
            public void onSuccessCode(int code) {
                dismissLoadingDialog();
            }
        });
    }
    @Subscribe
    public void onEventMainThread(final NumberBean event) {
        // Only the CashRefreshEvent subtype of NumberBean closes the scanner; other NumberBean
        // events are ignored.
        if (event instanceof CashRefreshEvent) {
            finish();
        }
    }
    public void changeFlashState(View view){
        // The tag holds the action of the next tap. "close" turns the flash off and flips the tag
        // to "open"; any other tag, including none, turns it on and sets "close". So the first tap
        // on an untagged view switches the lamp on.
        String flag = (String)view.getTag();
        if("close".equals(flag)){
            closeFlash();
            view.setTag("open");
            flashLampView.setBackgroundResource(R.mipmap.lamp_off);
        }else {
            openFlash();
            view.setTag("close");
            flashLampView.setBackgroundResource(R.mipmap.lamp_on);
        }
    }
    public void closeCapture(View view){
        finish();
    }
    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
