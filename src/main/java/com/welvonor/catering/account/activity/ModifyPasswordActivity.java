/*
 * Lets a user reset a password with an SMS code: they enter an 11-character phone, a code of 4+
 * characters and a new password of 4+ characters, request the code, then submit. The merchant and
 * account extras read in initViews choose the AccountApi calls. If either is non-empty,
 * requestSmsCode and setAccountPassword are used; if both are null or empty, getVerifyCode and
 * modifyPassword are used. One TextWatcher re-evaluates both buttons after every edit, and a
 * successful code request starts a shared 60-second countdown that hides the get-code button until
 * it ends or the activity is destroyed.
 */
package com.welvonor.catering.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;

import api.account.AccountApi;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.Logger;
import app.net.StringUtils;
import app.net.ToastUtil;

public class ModifyPasswordActivity extends DWBaseActivity {

    // 接口参数key值
    public static final String MERCHANT_KEY = "merchant";
    /**
     * Both keys name Bundle extras read in initViews; if the intent lacks them, merchant and
     * account stay null and the phone-only endpoints are used.
     */
    public static final String ACCOUNT_KEY = "account";

    // 1分钟倒计时
    private static final int COUNT_DOWN_MILLIS = 60 * 1000;
    /**
     * With a 1000 ms interval, onTick fires about once a second, so the tip text counts down from
     * roughly 60 to 1 before onFinish restores the button.
     */
    private static final int COUNT_DOWN_INTERVAL_MILLIS = 1000;

    private static final String TAG = ModifyPasswordActivity.class.getSimpleName();

    private ClearEditText edtPhone;
    private ClearEditText edtCode;
    private ClearEditText edtNewPassword;
    private ImageView imgLookPassword;
    private TextView txtMsgSendTips;
    private Button btnGetCode;
    private Button btnModifyPassword;

    /**
     * Created on the first successful code request and reused afterwards; it is cancelled and set
     * to null in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private String merchant;
    private String account;

    @Override
    public void initViews() {
        super.initViews();

        // The extras are copied into fields here because every later request reads merchant and
        // account through hasAccountInfo.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                merchant = bundle.getString(MERCHANT_KEY);
                account = bundle.getString(ACCOUNT_KEY);
            }
        }
    }

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_modify_password);
        setTitleOnly(getString(R.string.title_modify_password));

        edtPhone = (ClearEditText) findViewById(R.id.edt_phone);
        edtCode = (ClearEditText) findViewById(R.id.edt_code);
        edtNewPassword = (ClearEditText) findViewById(R.id.edt_new_password);
        imgLookPassword = (ImageView) findViewById(R.id.img_look_password);
        txtMsgSendTips = (TextView) findViewById(R.id.txt_msg_send_tips);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        btnModifyPassword = (Button) findViewById(R.id.btn_modify_password);

        // The same watcher is attached to all three fields, so editing any one of them rechecks
        // both buttons.
        edtPhone.addTextChangedListener(textWatcher);
        edtCode.addTextChangedListener(textWatcher);
        edtNewPassword.addTextChangedListener(textWatcher);
    }

    /**
     * Dispatches clicks by view id to the eye icon, the get-code button or the submit button; any
     * other id does nothing.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_look_password:
                togglePasswordVisibility();
                break;
            case R.id.btn_get_code:
                requestVerifyCode();
                break;
            case R.id.btn_modify_password:
                submitPasswordChange();
                break;
        }
    }

    /**
     * The get-code button depends only on the phone check, so a code can be requested before the
     * other fields are filled.
     */
    private void updateGetCodeButton() {
        if (isPhoneValid()) {
            btnGetCode.setEnabled(true);
        } else {
            btnGetCode.setEnabled(false);
        }
    }

    private void updateSubmitButton() {
        // Submit is enabled only while all three length checks pass. For example, an 11-character
        // phone, code "1234" and password "abcd" enable it, but a 3-character code disables it.
        if (isPhoneValid() && isCodeValid() && isNewPasswordValid()) {
            btnModifyPassword.setEnabled(true);
        } else {
            btnModifyPassword.setEnabled(false);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both buttons are recomputed on every edit, whichever field changed.
            updateSubmitButton();
            updateGetCodeButton();
        }
    };

    /**
     * 设置ImageView的显示隐藏
     */
    private void togglePasswordVisibility() {
        // The view's tag holds the current state as the string "true" or "false". When it reads
        // "false", the password is shown and the tag becomes "true"; any other value hides the
        // password and sets the tag to "false". A null tag would throw here.
        if(imgLookPassword.getTag().equals("false")){
            edtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imgLookPassword.setImageResource(R.mipmap.list_visible);
            imgLookPassword.setTag("true");
        }else{
            edtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imgLookPassword.setImageResource(R.mipmap.list_invisible);
            imgLookPassword.setTag("false");
        }
    }

    private boolean isPhoneValid() {
        String phone = edtPhone.getText().toString();
        // Only the character count is checked, so any 11 characters pass, while a 10-character
        // entry fails.
        return phone.length() == 11;
    }

    private boolean isCodeValid() {
        String code = edtCode.getText().toString();
        // At least 4 characters, with no upper limit.
        return code.length() >= 4;
    }

    private boolean isNewPasswordValid() {
        String password = edtNewPassword.getText().toString();
        return password.length() >= 4;
    }

    /**
     * The request goes to one of two endpoints depending on hasAccountInfo. In both, only a
     * response code of "0" starts the countdown; any other code shows the server's msg as a toast.
     */
    private void requestVerifyCode() {
        String phone = edtPhone.getText().toString();
        if (hasAccountInfo()) {
            AccountApi.getInstance().requestSmsCode(merchant, account, phone, new ResultCallback() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onResponse(JSONObject obj) {
                    Logger.log(TAG, "getVerifySMS onSuccess start ...");
                    if (obj != null) {
                        String code = obj.getString("code");
                        String msg = obj.getString("msg");
                        Logger.log(TAG, "code:" + code + " msg:" + msg);
                        // "0" means the SMS was sent. The countdown starts only then, so a
                        // rejected request leaves the get-code button visible for another try.
                        if (!"0".equals(code)) {
                            ToastUtil.show(ModifyPasswordActivity.this, msg);
                            return;
                        } else {
                            startCountDown();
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
        } else {
            // This phone-only path passes a fixed "1" as the first argument.
            AccountApi.getInstance().getVerifyCode("1", phone, new ResultCallback() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onResponse(JSONObject responseObj) {
                    if (responseObj != null) {
                        if ("0".equals(responseObj.getString("code"))) {
                            startCountDown();
                        } else {
                            String message = responseObj.getString("msg");
                            ToastUtil.show(ModifyPasswordActivity.this, message);
                        }
                    }
                }

                @Override
                public void onError(int error) {
                    // Failures on this path are shown using the message looked up in
                    // ErrorMessages.messages by the error code. The merchant path's onError shows
                    // nothing.
                    ToastUtil.show(ModifyPasswordActivity.this, ErrorMessages.messages.get(error));
                }

                @Override
                public void onEnd() {
                }
            });
        }
    }

    /**
     * 提交修改密码
     */
    private void submitPasswordChange() {
        // The raw field text is sent as is; the length checks that gate the submit button are not
        // repeated here.
        String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        String newPwd = edtNewPassword.getText().toString();

        if (hasAccountInfo()) {
            AccountApi.getInstance().setAccountPassword(merchant, account, phone, code, newPwd, new ResultCallback() {
                @Override
                public void onBegin() {
                    // The loading dialog opened in onBegin is closed in onEnd, whether the
                    // response succeeded or not.
                    showDefaultLoading();
                }

                @Override
                public void onResponse(JSONObject obj) {
                    Logger.log(TAG, "resetPassword onSuccess start ...");
                    if (obj != null) {
                        String code = obj.getString("code");
                        String msg = obj.getString("msg");
                        Logger.log(TAG, "code:" + code + " msg:" + msg);
                        if (!"0".equals(code)) {
                            ToastUtil.show(ModifyPasswordActivity.this, msg);
                            return;
                        } else {
                            // On success this path finishes without calling setResult, unlike the
                            // phone-only path below.
                            ModifyPasswordActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onError(int error) {
                }

                @Override
                public void onEnd() {
                    dismissLoadingDialog();
                }
            });
        } else {
            AccountApi.getInstance().modifyPassword(phone, code, newPwd, new ResultCallback() {
                @Override
                public void onBegin() {
                    showDefaultLoading();
                }

                @Override
                public void onResponse(JSONObject obj) {
                    // The dialog is dismissed in onResponse, onError and onEnd, so it closes
                    // whichever callbacks run.
                    dismissLoadingDialog();
                    if (obj != null) {
                        String code = obj.getString("code");
                        if ("0".equals(code)) { // 修改成功
                            ToastUtil.show(ModifyPasswordActivity.this, "修改成功");
                            // RESULT_OK lets an activity that launched this screen for a result
                            // see that the password changed.
                            setResult(RESULT_OK);
                            ModifyPasswordActivity.this.finish();
                            return;
                        } else {
                            String message = obj.getString("msg");
                            ToastUtil.show(ModifyPasswordActivity.this, message);
                            return;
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
    }

    /**
     * 发送短信后启动倒计时，倒计时期间显示多少秒后重发。
     */
    private void startCountDown() {
        // The first call builds and starts the timer. Later calls cancel it and start it again, so
        // every successful request restarts the full 60 seconds.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, COUNT_DOWN_INTERVAL_MILLIS) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the activity is finishing, ticks skip the view updates.
                    if (!isFinishing()) {
                        // Integer division turns the remaining milliseconds into whole seconds;
                        // for example, 45,300 ms left shows "45秒后重发".
                        long sec = millisUntilFinished / 1000;
                        txtMsgSendTips.setText(sec + "秒后重发");
                        txtMsgSendTips.setVisibility(View.VISIBLE);
                        // The get-code button is hidden rather than disabled, so it cannot be
                        // pressed again during the countdown.
                        btnGetCode.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    if (!isFinishing()) {
                        txtMsgSendTips.setVisibility(View.GONE);
                        btnGetCode.setVisibility(View.VISIBLE);
                    }
                }
            };
            countDownTimer.start();
        } else {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancelling, the reference is cleared, so a later startCountDown builds a fresh
        // timer instead of restarting a cancelled one.
        cancelCountDown();
        countDownTimer = null;
    }

    /**
     * 判断参数merchant或account是否有效.<br/>
     * 用于选择不同接口的判断条件
     *
     * @return 任一参数有效返回true,否则false
     */
    private boolean hasAccountInfo() {
        // Either a non-empty merchant or a non-empty account selects the merchant/account
        // endpoints. When both are null or empty, the phone-only getVerifyCode and modifyPassword
        // calls are used.
        return StringUtils.isNotEmpty(merchant) || StringUtils.isNotEmpty(account);
    }
}
