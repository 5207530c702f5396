/*
 * Shows one withdrawal request, fetched by the id passed in the "withdraw_id" extra, and lets a
 * manager act on it. requestDetail loads the record and bindDetail parses its "withdraw" object
 * into details. fillDetails, updateStateText and updateActions then paint the fields, the state
 * banner and the buttons from its status string. Clicking agree or refuse reads
 * details.getStatus() again: status "1" approves at once or opens a reject dialog, and status "2"
 * opens a completion dialog whose confirmed text comes back through onResult. Every successful
 * action posts a TotalBean on the EventBus and closes the screen.
 */
package com.welvonor.catering.store.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.fragment.ResultDialogFragment;
import com.welvonor.catering.store.fragment.InputWithdrawInfoDialog;
import com.welvonor.catering.store.model.WithdrawDetails;

import api.ApiClient;
import app.bean.TotalBean;
import api.callback.ResultCallback;
import app.session.SessionManager;
import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;
import app.net.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WithdrawManagerDetailActivity extends DWBaseActivity implements ResultDialogFragment.ResultCallback {

    @BindView(R.id.rl_withdraw_state)
    LinearLayout mLLWithdrawState;
    @BindView(R.id.txt_withdraw_state)
    TextView mTxtWithdrawState;
    @BindView(R.id.txt_store_type)
    TextView mTxtStoreType;
    @BindView(R.id.txt_store_name)
    TextView mTxtStoreName;
    @BindView(R.id.txt_withdraw_amount)
    TextView mTxtWithdrawAmount;
    @BindView(R.id.txt_withdraw_time)
    TextView mTxtWithdrawTime;
    @BindView(R.id.txt_use_name)
    TextView mTxtUseName;
    @BindView(R.id.txt_use_phone)
    TextView mTxtUsePhone;
    @BindView(R.id.txt_withdraw_bank)
    TextView mTxtWithdrawBank;
    @BindView(R.id.txt_withdraw_account)
    TextView mTxtWithdrawAccount;
    @BindView(R.id.ll_withdraw_complete)
    LinearLayout mLlWithdrawComplete;
    @BindView(R.id.ll_withdraw_refuse)
    LinearLayout mLlWithdrawRefuse;
    @BindView(R.id.rl_withdraw_action)
    RelativeLayout mRlWithdrawAction;

    @BindView(R.id.txt_complete_time)
    TextView mTxtCompleteTime;
    @BindView(R.id.txt_remarks)
    TextView mTxtRemarks;

    @BindView(R.id.txt_refuse_time)
    TextView mTxtRefuseTime;
    @BindView(R.id.txt_refuse_reason)
    TextView mTxtRefuseReason;

    @BindView(R.id.btn_agree_withdraw)
    Button mBtnAgree;
    @BindView(R.id.btn_refuse_withdraw)
    Button mBtnRefuse;
    @BindView(R.id.ll_withdraw_info)
    LinearLayout mLLWithdrawInfo;

    /**
     * Id of the withdrawal request, read from the launching intent and sent with every API call on
     * this screen.
     */
    private String withdrawId;
    /**
     * Record parsed by the last successful detail load; it stays null until then, and both click
     * handlers do nothing while it is null.
     */
    private WithdrawDetails details;

    @Override
    public void initHelper() {
        super.initHelper();
        // Views are bound before requestDetail so that its callbacks can toggle the bound layouts.
        setContentView(R.layout.activity_withdraw_manager_detail);
        setTitleOnly("提现详情");
        ButterKnife.bind(this);
        requestDetail();
    }

    @Override
    public void initViews() {
        super.initViews();
        withdrawId = getIntent().getStringExtra("withdraw_id");
    }

    /**
     * One button serves two steps. For status "1" it approves at once with no input. For status
     * "2", where updateActions relabels it, it asks for a completion remark through the dialog.
     * Any other status does nothing.
     */
    @OnClick(R.id.btn_agree_withdraw)
    void agree() {
        if (details != null) {
            String status = details.getStatus();
            if ("1".equals(status)) {//apply
                approveWithdraw();
            } else if ("2".equals(status)) {//underway
                showInputDialog(InputWithdrawInfoDialog.TYPE_COMPLETE);
            }

        }
    }

    /**
     * Rejection is offered only while the request is in status "1"; the dialog collects the
     * reason, and onResult sends it.
     */
    @OnClick(R.id.btn_refuse_withdraw)
    void refuse() {
        if (details != null && "1".equals(details.getStatus())) {
            showInputDialog(InputWithdrawInfoDialog.TYPE_REJECT);
        }
    }


    /**
     * Approves the request on the server, with the loading dialog shown from onBegin to onEnd. A
     * response code of "0" shows a toast, posts a TotalBean so listeners can refresh totals, and
     * finishes the activity. Any other code shows the server's "msg" text and keeps the screen
     * open.
     */
    private void approveWithdraw() {
        ApiClient.getInstance().agreeWithdraw(withdrawId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if ("0".equals(response.getString("code"))) {
                        ToastUtil.show(WithdrawManagerDetailActivity.this, "已同意提现");
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new TotalBean());
                            }
                        });
                        WithdrawManagerDetailActivity.this.finish();
                    }else{
                        String errmsg = response.getString("msg");
                        ToastUtil.show(WithdrawManagerDetailActivity.this,errmsg);
                    }
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends the typed reason with the rejection; on code "0" it runs the same toast, TotalBean
     * post and finish sequence as approveWithdraw.
     */
    private void rejectWithdraw(String reason) {
        ApiClient.getInstance().rejectWithdraw(withdrawId, reason, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if ("0".equals(response.getString("code"))) {
                        ToastUtil.show(WithdrawManagerDetailActivity.this, "已拒绝提现");
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new TotalBean());
                            }
                        });
                        WithdrawManagerDetailActivity.this.finish();
                    }else{
                        String errmsg = response.getString("msg");
                        ToastUtil.show(WithdrawManagerDetailActivity.this,errmsg);
                    }

                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Marks a status "2" request as done, sending the typed remark; on success it ends the same
     * way as the other two actions.
     */
    private void completeWithdraw(String remark) {
        ApiClient.getInstance().completeWithdraw(withdrawId, remark, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    if ("0".equals(response.getString("code"))) {
                        ToastUtil.show(WithdrawManagerDetailActivity.this, "已完成提现");
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new TotalBean());
                            }
                        });
                        WithdrawManagerDetailActivity.this.finish();
                    } else{
                        String errmsg = response.getString("msg");
                        ToastUtil.show(WithdrawManagerDetailActivity.this, errmsg);
                    }
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * The type constant tells the dialog whether it collects a completion remark or a rejection
     * reason. Its answer arrives in onResult because this activity implements
     * ResultDialogFragment.ResultCallback.
     */
    private void showInputDialog(String type) {
        InputWithdrawInfoDialog dialog = InputWithdrawInfoDialog.newInstance(type);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onResult(ResultDialogFragment dialog, int which, Object data) {
        // a confirm result carries the text entered in the dialog
        if (which == InputWithdrawInfoDialog.CODE_CONFIRM) {
            String inputText = (String) data;
            // The action is chosen from the record's current status, not from the dialog type: "2"
            // means the text is a completion remark and "1" means it is a rejection reason. For
            // example, pressing refuse on a status "1" record ends in rejectWithdraw.
            String status = details.getStatus();
            if ("2".equals(status)) {
                completeWithdraw(inputText);
            } else if ("1".equals(status)) {
                rejectWithdraw(inputText);
            }
        }
    }

    /**
     * Loads the record for withdrawId. A null response, a missing "data" object, or a missing
     * "withdraw" inside it all end in showLoadError. An exception thrown while binding is only
     * logged, so any views already set keep their values.
     */
    private void requestDetail() {
        ApiClient.getInstance().getWithdrawDetail(withdrawId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                // -14002110 is reported when the response carries no usable data
                if (response == null) {
                    showLoadError(-14002110);
                } else {
                    JSONObject result = response.getJSONObject("data");
                    if (result != null) {
                        try {
                            bindDetail(result);
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    } else {
                        showLoadError(-14002110);
                    }
                }
            }

            @Override
            public void onError(int code) {
                // A failed request hides the panels in the same way as an empty response.
                showLoadError(code);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows the message resource for the code, then hides the state banner, the info block and the
     * action bar so that no half-filled record is displayed.
     */
    private void showLoadError(int code) {
        showToastRes(code);
        mLLWithdrawState.setVisibility(View.GONE);
        mLLWithdrawInfo.setVisibility(View.GONE);
        mRlWithdrawAction.setVisibility(View.GONE);
    }

    /**
     * The panels are made visible before the fill methods run, because updateActions may hide the
     * action bar again depending on role and status.
     */
    private void bindDetail(JSONObject data) {
        details = JSON.toJavaObject(data.getJSONObject("withdraw"), WithdrawDetails.class);
        if (details != null) {
            mLLWithdrawState.setVisibility(View.VISIBLE);
            mLLWithdrawInfo.setVisibility(View.VISIBLE);
            mRlWithdrawAction.setVisibility(View.VISIBLE);
            fillDetails();
            updateStateText();
            updateActions();
        } else {
            showLoadError(-14002110);
        }
    }

    private void fillDetails() {
        String status = details.getStatus();
        mTxtStoreType.setText(details.getShop_type_value());
        mTxtStoreName.setText(details.getShop_name());
        mTxtWithdrawAmount.setText(details.getAmount());
        String createTime = DateUtils.formatTimestamp(StringUtils.toLong(details.getCreate_time()), "yyyy-MM-dd HH:mm");
        mTxtWithdrawTime.setText(createTime);
        mTxtWithdrawBank.setText(details.getBank_name());
        mTxtUseName.setText(details.getApply_user_name());
        mTxtUsePhone.setText(details.getPhone());
        mTxtWithdrawAccount.setText(details.getBank_account());
        // Statuses "4" and "3" both use active_time and remarks: for "4" they fill the completion
        // time and remark, and for "3" the refusal time and reason. Any other status leaves both
        // sections as the layout declares them.
        if ("4".equals(status)) {
            mLlWithdrawComplete.setVisibility(View.VISIBLE);
            String completeTime = DateUtils.formatTimestamp(StringUtils.toLong(details.getActive_time()), "yyyy-MM-dd HH:mm");
            mTxtCompleteTime.setText(completeTime);
            mTxtRemarks.setText(details.getRemarks());
        }
        if ("3".equals(status)) {
            mLlWithdrawRefuse.setVisibility(View.VISIBLE);
            String refuseTime = DateUtils.formatTimestamp(StringUtils.toLong(details.getActive_time()), "yyyy-MM-dd HH:mm");
            mTxtRefuseTime.setText(refuseTime);
            mTxtRefuseReason.setText(details.getRemarks());
        }

    }

    /**
     * Buttons appear only when the session's merchant type is "1" or "2" and its store type is
     * "2"; any other role hides the whole action bar. Within that role, status "1" shows both
     * buttons, status "2" hides refuse and relabels agree, and any other status hides the bar.
     */
    private void updateActions() {
        SessionManager session = SessionManager.getInstance();
        String merchantType = session.getMerchantType();
        String storeType = session.getStoreType();
        if ("1".equals(merchantType) || "2".equals(merchantType)) {
            if ("2".equals(storeType)) {
                String status = details.getStatus();
                if ("1".equals(status)) {//apply
                    mBtnRefuse.setVisibility(View.VISIBLE);
                    mBtnAgree.setVisibility(View.VISIBLE);
                } else if ("2".equals(status)) {//underway
                    mBtnRefuse.setVisibility(View.GONE);
                    mBtnAgree.setText("完成");
                } else {
                    mRlWithdrawAction.setVisibility(View.GONE);
                }
            } else {
                mRlWithdrawAction.setVisibility(View.GONE);
            }
        } else {
            mRlWithdrawAction.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status to the banner text. Refused ("3") and any unrecognised status also turn the
     * banner background grey, while "1", "2" and "4" keep the layout's color.
     */
    private void updateStateText() {
        String status = details.getStatus();
        if ("1".equals(status)) {//apply
            mTxtWithdrawState.setText(getString(R.string.withdraw_state_apply));
        } else if ("2".equals(status)) {//underway
            mTxtWithdrawState.setText(getString(R.string.withdraw_state_underway));
        } else if ("3".equals(status)) {
            mLLWithdrawState.setBackgroundColor(getResources().getColor(R.color.o2o_gray));
            mTxtWithdrawState.setText(getString(R.string.withdraw_state_refuse));
        } else if ("4".equals(status)) {
            mTxtWithdrawState.setText(getString(R.string.withdraw_state_success));
        } else {
            mLLWithdrawState.setBackgroundColor(getResources().getColor(R.color.o2o_gray));
            mTxtWithdrawState.setText(getString(R.string.withdraw_state_fail));
        }
    }
}
