/*
 * Lets staff type a verification code by hand, submits it to the server and, on success, opens the
 * detail screen for whatever the code belonged to. A text watcher keeps the verify button disabled
 * until the field holds exactly 16 characters, so a click can only submit at that length. The
 * server reply decides where to go next: an object_type of "1" opens VoucherDetailsActivity with
 * the returned pay_code, and any other value opens OrderInfoDetailActivity with the order_id. The
 * title bar's right action opens VerifyRecordListActivity.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;

import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.ToastUtil;
import api.ApiClient;

// 手动核销
public class VerificationByHandActivity extends DWBaseActivity {

    private Button verifyButton;
    private ClearEditText voucherInput;

    @Override
    public void initHelper() {
        super.initHelper();

        setContentView(R.layout.activity_checksell_hand);
        setTitleWithRight(getString(R.string.title_verification),
                getString(R.string.verification_record));

        voucherInput = (ClearEditText) findViewById(R.id.edt_voucher_num);
        verifyButton = (Button) findViewById(R.id.btn_verification);
        // Starts disabled because the watcher only reacts to later edits, so an empty field cannot
        // be submitted.
        verifyButton.setEnabled(false);

        bindInputWatcher();
    }

    @Override
    public void onActionBarRightClick() {
        startActivity(new Intent(this, VerifyRecordListActivity.class));
    }

    /**
     * Only the verification button is handled; clicks from any other view id fall through the
     * switch and do nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification:
                submitVerification();
                break;
        }
    }

    private void bindInputWatcher() {
        voucherInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted on the raw text, spaces included, while submitVerification
                // trims before sending; 15 digits plus a trailing space enable the button and send
                // 15 digits.
                String code = voucherInput.getText().toString();
                if (code.length() == 16) {
                    verifyButton.setEnabled(true);
                } else {
                    verifyButton.setEnabled(false);
                }
            }
        });
    }

    private void submitVerification() {
        String code = voucherInput.getText().toString().trim();
        ApiClient.getInstance().verifyCode(code, new ResultCallback() {
            @Override
            public void onBegin() {
                // Paired with dismissLoadingDialog in onEnd.
                showDefaultLoading();
            }

            @Override
            public void onResponse(final JSONObject json) {
                // A null reply is ignored without any toast.
                if (json != null) {
                    // Any exception while reading the reply, for instance data.getString on a
                    // missing data object, lands in the catch below and shows one generic failure
                    // toast instead of crashing.
                    try {
                        if ("0".equals(json.getString("code"))) {
                            JSONObject data = json.getJSONObject("data");
                            // Object type "1" is treated as a voucher; every other value,
                            // including a missing one, takes the order branch.
                            if ("1".equals(data.getString("object_type"))) {
                                ToastUtil.show(VerificationByHandActivity.this, "优惠券核销成功");

                                String paycode = data.getString("pay_code");
                                Intent intent = new Intent();
                                intent.setClass(VerificationByHandActivity.this, VoucherDetailsActivity.class);
                                intent.putExtra("pay_code", paycode);
                                // This screen is not finished, so going back from the detail
                                // screen returns here with the entered code still in the field.
                                startActivity(intent);
                            } else {
                                ToastUtil.show(VerificationByHandActivity.this, "订单核销成功");

                                String orderId = json.getJSONObject("data").getString("order_id");
                                Intent intent = new Intent();
                                intent.setClass(VerificationByHandActivity.this, OrderInfoDetailActivity.class);
                                intent.putExtra("is_from_check", true);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }

                        } else {
                            // Non-zero codes show the server's err and msg fields in one toast,
                            // e.g. err 1001 and msg "expired" give "错误码:1001;信息:expired".
                            String formatResult = String.format("错误码:%s;信息:%s", json.getString("err"),
                                    json.getString("msg"));
                            ToastUtil.show(VerificationByHandActivity.this, formatResult);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(VerificationByHandActivity.this, "订单核销出现异常");
                    }
                }
            }

            @Override
            public void onError(int error) {
                // The int error is looked up in ErrorMessages.messages to get the toast text.
                ToastUtil.show(VerificationByHandActivity.this, ErrorMessages.messages.get(error));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }
}
