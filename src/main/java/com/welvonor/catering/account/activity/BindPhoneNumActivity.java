/*
 * Binds or changes the account's phone number using an SMS code. A successful code request starts
 * a 60-second countdown that swaps the get-code button for a resend tip. Submitting the number and
 * code and getting a successful reply shows a toast, posts the number as a CodeBean on EventBus
 * and closes the screen. One shared TextWatcher keeps both buttons' enabled state in step with the
 * two fields. The countdown timer is created once, restarted on later requests and cancelled in
 * onDestroy.
 */
package com.welvonor.catering.account.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;

import app.bean.CodeBean;

import app.net.ToastUtil;

import api.account.AccountApi;
import api.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneNumActivity extends DWBaseActivity {
    /**
     * Callers set EXTRA_MODIFY_PHONE_TYPE to TYPE_BIND_PHONE or TYPE_MODIFY_PHONE; the value only
     * chooses the title.
     */
    public final static String EXTRA_MODIFY_PHONE_TYPE = "modify_phone_type";
    public final static int TYPE_BIND_PHONE = 0;
    public final static int TYPE_MODIFY_PHONE = 1;
    /**
     * A 60000 ms total at 1000 ms ticks updates the seconds display once per second.
     */
    private final static int COUNTDOWN_MILLIS = 60000;
    private final static int COUNTDOWN_INTERVAL_MILLIS = 1000;
    private Button getCodeButton;
    private Button modifyPhoneButton;
    private TextView sendTipsText;
    private ClearEditText phoneEdit;
    private ClearEditText codeEdit;
    private int phoneModifyType;
    /**
     * Null until the first successful code request, then reused by every later request.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initHelper() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, phoneModifyType keeps its default of 0, which is TYPE_BIND_PHONE.
            phoneModifyType = bundle.getInt(EXTRA_MODIFY_PHONE_TYPE);
        }
        setContentView(R.layout.activity_bind_phone);
        phoneEdit = (ClearEditText) findViewById(R.id.edt_phone);
        codeEdit = (ClearEditText) findViewById(R.id.edt_code);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        modifyPhoneButton = (Button) findViewById(R.id.btn_modify_phone);
        sendTipsText = (TextView) findViewById(R.id.txt_msg_send_tips);
        // Both fields share one watcher, so editing either one re-checks both buttons. textWatcher
        // is a field initializer, so it already exists when initHelper runs.
        phoneEdit.addTextChangedListener(textWatcher);
        codeEdit.addTextChangedListener(textWatcher);
        initTitle();
    }

    private void initTitle() {
        // Values other than the two types leave the title unset.
        switch (phoneModifyType) {
            case TYPE_BIND_PHONE:
                setTitleOnly(getString(R.string.title_bind_phone));
                break;

            case TYPE_MODIFY_PHONE:
                setTitleOnly(getString(R.string.title_modify_phone));
                break;

            default:
                break;
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestVerifyCode();
                break;

            case R.id.btn_modify_phone:
                submitPhoneNumber();
                break;

            default:
                break;
        }
    }

    private void requestVerifyCode() {
        final String phone = phoneEdit.getText().toString();
        // The begin, error and end hooks do nothing here, so no loading dialog shows. Only a
        // response with code "0" starts the countdown; any other code toasts the server's msg.
        AccountApi.getInstance().getVerifyCode("2", phone, new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {
                    String code = result.getString("code");
                    if ("0".equals(code)) {
                        startCountDown();
                    } else {
                        String msg = result.getString("msg");
                        ToastUtil.show(BindPhoneNumActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    private void submitPhoneNumber() {
        final String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // On code "0" the screen shows a toast, posts the number and finishes. The loading dialog
        // shown in onBegin is dismissed on response, error and end.
        AccountApi.getInstance().bindPhone(phone, code, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject result) {
                dismissLoadingDialog();
                if (result != null) {
                    String code = result.getString("code");
                    if ("0".equals(code)) {
                        ToastUtil.show(BindPhoneNumActivity.this, getString(R.string.bind_phone_success));
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // The number travels as a CodeBean, which AccountInfoActivity's
                                // main-thread handler shows as the phone text.
                                EventBus.getDefault().post(new CodeBean(phone));
                            }
                        });
                        finish();
                    } else {
                        String msg = result.getString("msg");
                        ToastUtil.show(BindPhoneNumActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
            updateGetCodeButton();
        }
    };

    private void updateGetCodeButton() {
        // The get-code button needs at least 11 characters: ten keep it disabled and eleven enable
        // it.
        if (phoneEdit.getText().length() >= 11) {
            getCodeButton.setEnabled(true);
        } else {
            getCodeButton.setEnabled(false);
        }
    }

    private void updateSubmitButton() {
        // Submitting needs at least 11 phone characters and at least 4 code characters; both
        // checks run on every edit of either field.
        if (phoneEdit.getText().length() >= 11 && codeEdit.length() >= 4) {
            modifyPhoneButton.setEnabled(true);
        } else {
            modifyPhoneButton.setEnabled(false);
        }
    }

    private void startCountDown() {
        // The first call builds and starts the timer. Later calls cancel and restart it, so a new
        // request resets the count to a full 60 seconds instead of running two timers.
        if(countDownTimer == null){
            countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The isFinishing check keeps ticks and the finish callback from touching
                    // views once the activity is closing.
                    if (!isFinishing()) {
                        // Shows the whole seconds left, so 45500 ms gives 45 before the resend
                        // suffix. The get-code button stays hidden until onFinish brings it back.
                        sendTipsText.setText(millisUntilFinished / 1000 + "秒后重发");
                        sendTipsText.setVisibility(View.VISIBLE);
                        getCodeButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        sendTipsText.setVisibility(View.GONE);
                        getCodeButton.setVisibility(View.VISIBLE);
                    }
                }
            }.start();
        }else {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void cancelCountDown(){
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any further ticks after destruction, and nulling drops the timer
        // reference.
        cancelCountDown();
        countDownTimer = null;
    }
}
