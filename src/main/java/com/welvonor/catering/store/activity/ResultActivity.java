/*
 * Shows a scanned code's text and barcode image from the launching intent, and submits that text
 * to verifyCode to redeem an order, reporting the outcome in a toast. initHelper reads the extras,
 * sizes the image, starts redeemOrder and only then decodes the bitmap. The request's begin and
 * end callbacks show and hide the loading dialog around it.
 */
package com.welvonor.catering.store.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import api.ApiClient;
import api.callback.ResultCallback;
import app.net.ToastUtil;

public class ResultActivity extends DWBaseActivity {

    private final static String TAG = ResultActivity.class.getSimpleName();

    private ImageView barcodeImage;
    private TextView resultText;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_result);
        Bundle extras = getIntent().getExtras();
        barcodeImage = (ImageView) findViewById(R.id.result_image);
        resultText = (TextView) findViewById(R.id.result_text);
        // Without extras nothing is shown and no redemption is attempted.
        if (extras != null) {
            // Width and height arrive as pixels and are 0 when missing. The 30 dp top margin and
            // 20 dp side margins are converted to pixels for the current display.
            int width = extras.getInt("width");
            int height = extras.getInt("height");
            LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(width, height);
            lps.topMargin = (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, this.getResources().getDisplayMetrics());
            lps.leftMargin = (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
            lps.rightMargin = (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
            barcodeImage.setLayoutParams(lps);
            String result = extras.getString("result");
            // The same text is sent for redemption right after this, before the image is decoded.
            resultText.setText(result);

            //订单核销
            redeemOrder(result);

            byte[] rawBytes = extras.getByteArray("barcode_bitmap");

            Bitmap bitmap = null;
            if (rawBytes != null) {
                // The decoded image is copied into a mutable RGB_565 bitmap. With no bytes, the
                // image view is given null.
                bitmap = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length, null);
                bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            }
            barcodeImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * A response whose "code" is "0" reports success; any other code shows its "err" and "msg". An
     * exception while reading shows a generic message, and a null response shows nothing. onError
     * shows the numeric error.
     */
    private void redeemOrder(String orderCode){
        ApiClient.getInstance().verifyCode(orderCode, new ResultCallback(){
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                //错误码，0正常。非0异常需要展示"msg"
                if(response != null){
                    try{
                        // getString turns a numeric code into text, so both 0 and "0" count as
                        // success.
                        if("0".equals(response.getString("code"))){
                            ToastUtil.show(ResultActivity.this, "订单核销成功");
                        }else{
                            ToastUtil.show(ResultActivity.this, String.format("错误码:%s;信息:%s", response.getString("err"), response.getString("msg")));
                        }
                    }catch (Exception e){
                        ToastUtil.show(ResultActivity.this, "订单核销出现异常");
                    }
                }
            }

            @Override
            public void onError(int error) {
                ToastUtil.show(ResultActivity.this, "错误码：" + error);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }
}
