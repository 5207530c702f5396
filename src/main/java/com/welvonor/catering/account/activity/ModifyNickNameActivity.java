/*
 * Lets the user change their nickname. The submit button is enabled only while the field is not
 * empty. The new name goes to AccountApi, and on code "0" it is written to the session, posted as
 * a DescriptionBean event and the screen closes. Request errors only dismiss the loading dialog,
 * without a message.
 */
package com.welvonor.catering.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.account.AccountApi;
import api.callback.ResultCallback;
import app.bean.DescriptionBean;
import app.session.SessionManager;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称页面
 */

public class ModifyNickNameActivity extends DWBaseActivity{

    private ClearEditText nicknameEdit;

    private Button submitButton;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_modify_nickname);
        setTitleOnly(getString(R.string.title_modify_nickname));
        nicknameEdit = (ClearEditText) findViewById(R.id.edt_nickname);
        submitButton = (Button) findViewById(R.id.btn_modify_nickname);

        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps an empty nickname from being submitted by disabling the button.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_modify_nickname:
                submitNickname();
                break;
        }
    }

    /**
     * 提交昵称
     */
    private void submitNickname(){
        // Captured once as final so the callback stores and posts exactly the submitted text, even
        // if the field changes while the request runs.
        final String nickname = nicknameEdit.getText().toString();
        AccountApi.getInstance().updateNickname(nickname, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                if (jsonObject != null){
                    // Any response other than code "0", including null, leaves the screen open
                    // without a message.
                    if ("0".equals(jsonObject.getString("code"))){
                        // The session is updated before the event is posted, so a subscriber
                        // reading the session gets the new name.
                        SessionManager.getInstance().updateNickname(nickname);
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                // The event is posted from runInBackground rather than directly in
                                // the callback.
                                EventBus.getDefault().post(new DescriptionBean(nickname));
                            }
                        });
                        finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // Failures only close the loading dialog; the entered text stays so the user can
                // retry.
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });

    }
}
