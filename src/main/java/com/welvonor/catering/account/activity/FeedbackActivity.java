/*
 * Collects free-text feedback and sends it through AccountApi. A text watcher updates the
 * character counter and enables the send button only while the box is not empty. On a response
 * with code 0 the screen shows a success toast and closes. Otherwise it shows the server's
 * message, or a message looked up from the error code.
 */
package com.welvonor.catering.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.account.AccountApi;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.ToastUtil;
import com.welvonor.catering.base.activity.DWBaseActivity;

/**
 * 意见反馈
 */
public class FeedbackActivity extends DWBaseActivity{

    private EditText feedbackEdit;

    private TextView inputCountView;

    private Button sendButton;

    /**
     * Runs after every edit, so the counter and the button state always match the current text.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter is built from the current length and the fixed figure 200, for example
            // "37/200".
            inputCountView.setText(s.length() + "/" + 200);
            if(s.length() > 0) {
                sendButton.setEnabled(true);
            }else{
                sendButton.setEnabled(false);
            }
        }
    };

    @Override
    public void initViews() {
        setContentView(R.layout.activity_feedback);
        setTitleOnly(getString(R.string.title_feedback));
        feedbackEdit = (EditText) findViewById(R.id.edt_feedback);
        inputCountView = (TextView) findViewById(R.id.txt_input_num);
        sendButton = (Button) findViewById(R.id.btn_send);

        feedbackEdit.addTextChangedListener(inputWatcher);
    }

    /**
     * Only the send button is handled; clicks from any other view id are ignored.
     */
    public void onViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                submitFeedback();
                break;
        }
    }

    /**
     * 意见反馈
     */
    private void submitFeedback(){
        String feedbackContent = feedbackEdit.getText().toString();

        // onBegin shows the loading dialog, and onResponse, onError and onEnd each dismiss it, so
        // it closes whichever path ends the request.
        AccountApi.getInstance().submitFeedback(feedbackContent, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();
                // A null response only dismisses the loading dialog and leaves the screen as it
                // was.
                if (jsonObject != null){
                    if (jsonObject.getIntValue("code") == 0){
                        ToastUtil.show(FeedbackActivity.this,"反馈成功");
                        finish();
                    }else{
                        String msg = jsonObject.getString("msg");
                        ToastUtil.show(FeedbackActivity.this,msg);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                dismissLoadingDialog();
                // The toast text is looked up from the ErrorMessages table by errorCode.
                ToastUtil.show(FeedbackActivity.this,ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });

    }

}
