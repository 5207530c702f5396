/*
 * Scans a customer's pay code and verifies it with the server, then opens either a voucher detail
 * or an order detail screen, depending on what the code redeemed. Two controls offer alternatives
 * to scanning: entering the code by hand and viewing the verification record list. This screen
 * stays open after a verification succeeds, so the user comes back to it from the detail screen.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;

import api.ApiClient;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.ToastUtil;

public final class CheckOrderActivity extends BaseCaptureActivity implements View.OnClickListener {

    private static final String TAG = CheckOrderActivity.class.getSimpleName();

    private ImageView scanLineView;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_check_order);
        capturePreview = (SurfaceView) findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) findViewById(R.id.capture_container);
        captureCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        // Both taps go to onClick, which dispatches on the view id.
        findViewById(R.id.ll_input).setOnClickListener(this);
        findViewById(R.id.txt_verify_record).setOnClickListener(this);
        scanLineView.startAnimation(createScanLineAnimation());
    }

    private void openHandVerification(){
        Intent intent = new Intent();
        intent.setClass(CheckOrderActivity.this, VerificationByHandActivity.class);
        startActivity(intent);
    }

    public void closeCapture(View view){
        finish();
    }

    @Override
    public void onCodeScanned(String code) {
        verifyCode(code);
    }

    /**
     * The reply is checked field by field: code "0" means success, and data.object_type "1" marks
     * a voucher, with anything else treated as an order.
     */
    private void verifyCode(String pay_code){
        ApiClient.getInstance().verifyCode(pay_code, new ResultCallback(){

            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject jsonObject){
                if(jsonObject !=null) {
                    // Any failure while reading the reply, such as a missing data object, ends in
                    // the single generic failure toast and does not escape the callback.
                    try {
                        String code = jsonObject.getString("code");
                        if("0".equals(code)){
                            JSONObject orderJson = jsonObject.getJSONObject("data");
                            String objectType = orderJson.getString("object_type");
                            if("1".equals(objectType)){
                                ToastUtil.show(CheckOrderActivity.this, "优惠券核销成功");
                                // The voucher screen is keyed by the pay_code echoed in the reply,
                                // not by the scanned string.
                                String offerPayCode = orderJson.getString("pay_code");
                                Intent intent = new Intent();
                                intent.setClass(CheckOrderActivity.this, VoucherDetailsActivity.class);
                                intent.putExtra("pay_code", offerPayCode);
                                startActivity(intent);
                            }else {
                                ToastUtil.show(CheckOrderActivity.this, "订单核销成功");
                                JSONObject datajson = jsonObject.getJSONObject("data");
                                String orderId = datajson.getString("order_id");
                                Intent intent = new Intent();
                                intent.setClass(CheckOrderActivity.this, OrderInfoDetailActivity.class);
                                // Marks the order detail as reached through verification and
                                // passes the order id from the reply.
                                intent.putExtra("is_from_check", true);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }
                        }else {
                            // On a non-zero code, the server's err and msg fields are shown
                            // together in one toast.
                            StringBuilder builder = new StringBuilder();
                            builder.append("错误码:");
                            builder.append(jsonObject.getString("err"));
                            builder.append(";信息:");
                            builder.append(jsonObject.getString("msg"));
                            ToastUtil.show(CheckOrderActivity.this, builder.toString());
                        }
                    }catch (Exception e){
                        ToastUtil.show(CheckOrderActivity.this, "订单核销出现异常");
                    }
                }
            }

            @Override
            public void onError(int error){
                // Transport errors are turned into text by looking up their number in
                // ErrorMessages.messages.
                ToastUtil.show(CheckOrderActivity.this, ErrorMessages.messages.get(error));
            }

            @Override
            public void onEnd() {
            }
        });
    }

    @Override
    public void onClick(View view){
        // Only the hand-entry row and the record link are registered with this listener; any other
        // id falls through.
        switch (view.getId()){
            case R.id.ll_input:
                openHandVerification();
                break;
            case R.id.txt_verify_record:
                Intent intent = new Intent(this, VerifyRecordListActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
