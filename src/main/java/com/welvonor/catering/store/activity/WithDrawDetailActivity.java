/*
 * Shows one withdrawal's amount, status, masked bank account, dates and a result line, fetched by
 * the withdraw_id from the launching intent. initHelper inflates the layout and binds the views,
 * initData reads the id and calls requestDetail, and a successful reply goes to bindDetail.
 * bindDetail reads everything from the reply's withdraw object and leaves the status text, its
 * colour and the success test to AmountUtil.
 */
package com.welvonor.catering.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import api.callback.JsonResultCallback;
import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;
import app.net.ToastUtil;
import payutil.AmountUtil;
import api.ApiClient;

// 提现详情
public class WithDrawDetailActivity extends DWBaseActivity {

    @BindView(R.id.withdraw_amount_tv)
    TextView mTxtWithdrawAmount;
    @BindView(R.id.withdraw_status_tv)
    TextView mTxtWithdrawStatus;
    @BindView(R.id.bank_name_tv)
    TextView mBankInfo;
    @BindView(R.id.withdraw_date_tv)
    TextView mTxtDate;
    @BindView(R.id.withdraw_result_lable_tv)
    TextView mWithdrawResult;
    @BindView(R.id.withdraw_result_date_tv)
    TextView mTxtResultTime;


    /**
     * Replaced in initData by the withdraw_id extra, which getStringExtra returns as null when it
     * is absent.
     */
    private String withdrawId = "";

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_withdraw_details);
        setTitleOnly(getString(R.string.title_withdraw_detail));
        // Bound after setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        withdrawId = getIntent().getStringExtra("withdraw_id");
        requestDetail();
    }

    private void requestDetail() {
        ApiClient.getInstance().getWithdrawDetail(withdrawId, new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                // The dialog is shown in onBeginRequest and dismissed in onSuccessCode.
                showDefaultLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Any exception from bindDetail, such as a missing withdraw object, is only
                // logged, so the fields set before it keep their new values and the rest keep
                // their old ones.
                try {
                    bindDetail(json);
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtil.show(WithDrawDetailActivity.this, errMsg);
            }

            @Override
            public void onSuccessCode(int code) {
                dismissLoadingDialog();
            }
        });
    }

    private void bindDetail(JSONObject json) {
        JSONObject item = json.getJSONObject("withdraw");
        long time = StringUtils.toLong(item.getString("create_time"));
        float amount = StringUtils.toFloat(item.getString("amount"));
        mTxtWithdrawAmount.setText(StringUtils.formatAmount(amount));
        mTxtWithdrawStatus.setText(item.getString("status_value"));

        String bank = item.getString("bank_name");
        String account = item.getString("bank_account");
        // A null bank name becomes empty so String.format does not print the word null.
        if (bank == null) {
            bank = "";
        }
        // 只显示卡号后四位
        if (StringUtils.isNotEmpty(account) && account.length() > 4) {
            // For example "6222021234567890" becomes "7890"; an account of four characters or
            // fewer is shown whole.
            account = account.substring(account.length() - 4, account.length());
        }
        mBankInfo.setText(String.format("%s(尾号%s)", bank, account));
        mTxtDate.setText(DateUtils.formatSeconds(time, "yyyy-MM-dd HH:mm"));

        int status = item.getIntValue("status");
        // Only a status that AmountUtil counts as success recolours the two progress views;
        // otherwise they keep their layout colours.
        if (AmountUtil.isSuccess(status)) {
            findViewById(R.id.half_success_iv).setBackgroundResource(R.color.o2o_blue);
            findViewById(R.id.circle_progress_tv).setBackgroundResource(R.drawable.round_green);
        }
        mWithdrawResult.setText(AmountUtil.getStatusText(status));
        mWithdrawResult.setTextColor(android.support.v4.content.res.ResourcesCompat.getColor(getResources(),
                AmountUtil.getStatusColor(status), null));
        // Statuses 5 and 3 hide the result time, 4 shows active_time, and every other status shows
        // end_time.
        if (status == 5 || status == 3) {
            mTxtResultTime.setVisibility(View.GONE);
        } else if (status == 4) {
            mTxtResultTime.setVisibility(View.VISIBLE);

            long resultTime = StringUtils.toLong(
                    item.getString("active_time"));
            mTxtResultTime.setText(DateUtils.formatSeconds(resultTime, "yyyy-MM-dd HH:mm"));
        } else {
            mTxtResultTime.setVisibility(View.VISIBLE);
            long resultTime = StringUtils.toLong(
                    item.getString("end_time"));
            mTxtResultTime.setText(DateUtils.formatSeconds(resultTime, "yyyy-MM-dd HH:mm"));
        }
    }
}
