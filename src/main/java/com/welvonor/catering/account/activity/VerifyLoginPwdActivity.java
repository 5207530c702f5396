/*
 * Asks for the current login password before the bound phone number can be changed. The verify
 * button is enabled once at least 6 characters are typed. The text is sent to
 * AccountApi.verifyLoginPwd, and a response code of "0" opens BindPhoneNumActivity in modify-phone
 * mode and finishes this screen; any other code shows the server's msg.
 */
package com.welvonor.catering.account.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;

import api.account.AccountApi;
import api.callback.ResultCallback;
import app.net.ToastUtil;

/**
 * 用于验证登录密码
 */
public class VerifyLoginPwdActivity extends DWBaseActivity {

    private ClearEditText edtPassword;
    private Button btnVerifyPassword;

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_verify_login_pwd);
        setTitleOnly(getString(R.string.title_verify_login_pwd));

        edtPassword = (ClearEditText) findViewById(R.id.edt_password);
        btnVerifyPassword = (Button) findViewById(R.id.btn_verify_password);

        edtPassword.addTextChangedListener(textWatcher);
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
            // The length is read straight from the edited text. For example, "12345" keeps the
            // button disabled and "123456" enables it.
            if (s.length() >= 6) {
                btnVerifyPassword.setEnabled(true);
            } else {
                btnVerifyPassword.setEnabled(false);
            }
        }
    };

    /**
     * This View overload serves as the click handler: it reads the field text and passes it to the
     * private request method.
     */
    public void verifyLoginPwd(View v) {
        String pwd = edtPassword.getText().toString();
        verifyLoginPwd(pwd);
    }

    private void verifyLoginPwd(final String password) {

        AccountApi.getInstance().verifyLoginPwd(password, new ResultCallback() {

            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject obj) {
                dismissLoadingDialog();
                // A null response only closes the loading dialog, and the user stays on this
                // screen.
                if (obj != null) {
                    String code = obj.getString("code");
                    if ("0".equals(code)) { // 密码正确
                        gotoBindPhone();
                        return;
                    } else {
                        String message = obj.getString("msg");
                        ToastUtil.show(VerifyLoginPwdActivity.this, message);
                        return;
                    }
                }
            }

            @Override
            public void onError(int error) {
                // On error the dialog is closed without any message, so the user can simply try
                // again.
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void gotoBindPhone() {
        Intent intent = new Intent(VerifyLoginPwdActivity.this, BindPhoneNumActivity.class);
        intent.putExtra(BindPhoneNumActivity.EXTRA_MODIFY_PHONE_TYPE, BindPhoneNumActivity.TYPE_MODIFY_PHONE);
        startActivity(intent);
        // Finishing here removes the verification screen from the back stack once the phone screen
        // opens.
        finish();
    }
}
