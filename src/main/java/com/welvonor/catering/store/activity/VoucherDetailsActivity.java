/*
 * Loads one voucher verification record by the pay_code passed in the launching intent and fills a
 * set of text views with it. initViews reads pay_code, initHelper inflates the layout and binds
 * the views through ButterKnife, and initData issues the request; loadVoucherDetail needs payCode,
 * so initViews must have run before initData. fillDetails maps the reply's data object to
 * VoucherDetailsBean. A non-zero code, onError and a null bean all show the same toast resource.
 */
package com.welvonor.catering.store.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.store.model.VoucherDetailsBean;

import api.callback.ResultCallback;
import app.net.DateUtils;
import app.net.StringUtils;
import api.ApiClient;

// 优惠券核销详情
public class VoucherDetailsActivity extends DWBaseActivity {

    @BindView(R.id.txt_check_state)
    TextView mTxtCheckState;
    @BindView(R.id.txt_use_name)
    TextView mTxtUserName;
    @BindView(R.id.txt_user_type)
    TextView mTxtUserType;
    @BindView(R.id.txt_use_phone)
    TextView mTxtUserPhone;
    @BindView(R.id.txt_receive_time)
    TextView mTxtReceiveTime;
    @BindView(R.id.txt_check_time)
    TextView mTxtCheckTime;
    @BindView(R.id.txt_check_name)
    TextView mTxtCheckName;
    @BindView(R.id.txt_voucher_name)
    TextView mTxtVoucherName;
    @BindView(R.id.txt_voucher_num)
    TextView mTxtVoucherNum;
    @BindView(R.id.txt_voucher_amount)
    TextView mTxtVoucherAmount;

    private Unbinder unbinder;
    private String payCode;

    @Override
    public void initViews() {
        super.initViews();
        // Both launchers in this package, VerificationByHandActivity and VerifyRecordListActivity,
        // put pay_code in the extras.
        payCode = getIntent().getExtras().getString("pay_code");
    }

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_voucher_detail);
        setTitleOnly("核销");
        // Binding must follow setContentView because the generated binding looks the views up in
        // the window's decor view; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        loadVoucherDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; a second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void loadVoucherDetail() {
        ApiClient.getInstance().getVoucherDetail(payCode, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                // Only a code of "0" counts as success; any other value gets the failure toast.
                boolean isSuccess = "0".equals(json.getString("code"));
                if (isSuccess) {
                    JSONObject data = json.getJSONObject("data");
                    fillDetails(data);
                } else {
                    showToastRes(-14002110);
                }
            }

            @Override
            public void onError(int error) {
                showToastRes(-14002110);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void fillDetails(JSONObject data) {
        VoucherDetailsBean voucher = JSON.toJavaObject(data, VoucherDetailsBean.class);
        if (null != voucher) {
            mTxtUserName.setText(voucher.getNick_name());
            String typeName = voucher.getCard_name();
            // An empty card name hides the user-type view instead of leaving a blank line; nothing
            // here makes it visible again.
            if (StringUtils.isNotEmpty(typeName)) {
                mTxtUserType.setText(typeName);
            } else {
                mTxtUserType.setVisibility(View.GONE);
            }
            mTxtUserPhone.setText(voucher.getPhone());
            // Receive and verify times arrive as strings and go through StringUtils.toLong before
            // DateUtils.formatTimestamp.
            mTxtReceiveTime.setText(DateUtils.formatTimestamp(StringUtils.toLong(
                    voucher.getReceive_time())));
            mTxtCheckTime.setText(DateUtils.formatTimestamp(StringUtils.toLong(
                    voucher.getVerify_time())));
            mTxtCheckName.setText(voucher.getVerify_account());
            mTxtVoucherName.setText(voucher.getConpon_name());
            mTxtVoucherNum.setText(voucher.getNum());
            mTxtVoucherAmount.setText(voucher.getCoupon_money());
        } else {
            showToastRes(-14002110);
        }
    }
}
