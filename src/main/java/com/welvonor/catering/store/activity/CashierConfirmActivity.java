/*
 * Confirmation screen for a scanned customer, built from the scan info, the cashier's amount and
 * the scan code passed in the Intent. A random discount is taken off the amount first. If the
 * balance checkbox is on, the customer's balance is taken off next, and the confirm button text
 * and the deducted-balance text follow the checkbox. Confirming sends the scan code and the
 * checkbox flag to the server, then opens the success screen with the amounts worked out here.
 * Cancelling posts CashRefreshEvent so the amount screen closes too.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.store.model.ScanInfoBean;

import api.callback.JsonResultCallback;

import app.bean.CashRefreshEvent;

import app.net.DensityUtil;
import app.net.LogUtil;
import app.net.StringUtils;
import app.net.ToastUtil;

import api.ApiClient;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 收银确认
 */
public class CashierConfirmActivity extends DWBaseActivity {


    @BindView(R.id.checkbox_balance) CheckBox mCkbBalance;  //余额抵扣
    @BindView(R.id.container_random_subtract) RelativeLayout mContainerRandom;
    @BindView(R.id.pay_type_user) LinearLayout mContainerUserType;
    @BindView(R.id.txt_cashier_amount) TextView mTxtCashierAmount;
    @BindView(R.id.txt_random_amount) TextView mTxtRandomAmount;
    @BindView(R.id.txt_consume_amount) TextView mTxtConsume;
    @BindView(R.id.txt_balance_amount) TextView mTxtBalance;
    @BindView(R.id.txt_balance_label) TextView mLabelBalance;
    @BindView(R.id.txt_user_nickname) TextView mTxtUserNickName;
    @BindView(R.id.user_type_label) TextView mTxtUserType;
    @BindView(R.id.txt_balance_tips) TextView mTxtBalanceTips;
    @BindView(R.id.img_account_head) AsyncCircleImageView mImgHeadPic;
    @BindView(R.id.btn_set_amount) Button mBtnConfirm;

    private ScanInfoBean scanInfo;
    private String scanCode;
    /**
     * The cashier's amount minus the random discount, worked out once in initViews.
     */
    private float amountAfterRandom = 0; //金额-随机金额
    /**
     * Read from the scan info's consumption field.
     */
    private float balanceAmount = 0;  //用户余额
    private float randomAmount = 0;  //随机金额
    private float amount = 0;   //收银员输入金额


    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_cashier_confirm);
        ButterKnife.bind(this);
        setListeners();
    }

    @Override
    public void initViews() {
        super.initViews();
        try{
            Bundle extras = getIntent().getExtras();
            // If any extra or field fails to parse, the error is only logged. The fields not yet
            // set stay 0, and refreshView does nothing when scanInfo is null.
            this.scanInfo = (ScanInfoBean) extras.getSerializable("scan_info");
            this.amount = Float.parseFloat(extras.getString("amount"));
            this.scanCode = extras.getString("scan_code");
            this.balanceAmount = Float.parseFloat(this.scanInfo.getConsumption());
            this.randomAmount = Float.parseFloat(this.scanInfo.getRandom());
            // For example, amount 100 and random 2.5 give 97.5.
            this.amountAfterRandom = this.amount - this.randomAmount;
        } catch (Exception e){
            LogUtil.logException(e);
        }
    }

    @Override
    public void initData() {
        super.initData();
        refreshView();
    }

    private void refreshView() {
        // Without scan info the screen keeps its layout defaults.
        if(this.scanInfo != null) {
            showAmount();
            showUserInfo();
            updateConfirmButton();
        }
    }

    private void showAmount() {
        SpannableString value = new SpannableString("￥" + StringUtils.formatAmount(this.amount));
        AbsoluteSizeSpan amountSize = new AbsoluteSizeSpan(DensityUtil.spToPx(16F));
        // The 16sp size applies only to the first character, the "￥".
        value.setSpan(amountSize, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTxtCashierAmount.setText(value);
        mLabelBalance.setText(String.format(getString(R.string.cashier_balance_amount), StringUtils.formatAmount(this.balanceAmount)));
        // With no positive balance the checkbox is turned off, locked and its tips are hidden.
        if(this.balanceAmount <= 0){
            mCkbBalance.setChecked(false);
            mCkbBalance.setEnabled(false);
            mTxtBalanceTips.setVisibility(View.GONE);
        } else{// 有余额
            mTxtBalanceTips.setVisibility(View.VISIBLE);
        }
        updateBalanceDisplay();
        showRandomAmount();
    }

    private void showRandomAmount() {
        // A random amount of zero or less hides the whole random row.
        if(this.randomAmount > 0){
            mTxtRandomAmount.setText(StringUtils.formatAmount(this.randomAmount));
        } else{ //0.00 随机金额不显示
            mContainerRandom.setVisibility(View.GONE);
        }
    }

    private float getBalanceUsed() {
        // Balance actually used is the smaller of balance and amountAfterRandom. With 97.5 after
        // random, a balance of 30 gives 30 and a balance of 120 gives 97.5.
        return (this.balanceAmount >= this.amountAfterRandom) ? this.amountAfterRandom : this.balanceAmount;
    }

    private void showUserInfo() {
        String headPic = this.scanInfo.getImg();
        mImgHeadPic.setPlaceholder(R.mipmap.head_pic_default)
                .setErrorImage(R.mipmap.head_pic_default)
                .setImageUrl(headPic);
        mTxtUserNickName.setText(this.scanInfo.getName());
        String cardName = this.scanInfo.getCard_name();
        // An empty card name hides the user type container.
        if(StringUtils.isNotEmpty(cardName))
            mTxtUserType.setText(cardName);
        else
            mContainerUserType.setVisibility(View.GONE);
    }

    private void setListeners() {
        mCkbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Button text and deducted-balance text are both recomputed from the new checkbox
                // state.
                updateConfirmButton();
                updateBalanceDisplay();
                if(isChecked) {
                    mTxtBalance.setVisibility(View.VISIBLE);
                } else {
                    mTxtBalance.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateConfirmButton() {
        // When the balance covers the whole amount (result zero or below), the button shows plain
        // confirm text instead of an amount due.
        if(getGatheringAmount() <= 0)
            mBtnConfirm.setText("确认收款");
        else//需收款**
            mBtnConfirm.setText("需收款" + StringUtils.formatAmount(getGatheringAmount()) + "元");
    }


    /**需收款金额：金额-随机金额，勾选余额抵扣时再减去余额*/
    private float getGatheringAmount() {
        // With 97.5 after random and the box checked, a balance of 30 gives 67.5 and a balance of
        // 120 gives -22.5.
        return mCkbBalance.isChecked() ? (this.amountAfterRandom - this.balanceAmount) : this.amountAfterRandom;
    }

    //余额金额已抵扣显示
    private void updateBalanceDisplay() {
        showBalanceText();
    }

    private void showBalanceText() {
        if(mCkbBalance.isChecked()) {
            mTxtBalance.setText(StringUtils.formatAmount(getBalanceUsed()));
        } else {
            mTxtBalance.setText(StringUtils.formatAmount(0F));
        }
    }

    /**
     * 取消收银
     */
    public void cancelCashier(View view) {
        // CashierActivity's subscriber finishes itself on this event, so cancelling leaves both
        // screens.
        runInBackground(new Runnable() {

            @Override
            public void run() {
                EventBus.getDefault().post(new CashRefreshEvent());
            }
        });
        finish();
    }

    /**
     * 确认收款
     */
    public void confirmGathering(View view) {
        submitGathering();
    }

    private void submitGathering() {
        // The server gets "1" when the balance is to be used and "0" when it is not.
        String ckb_balance_check = mCkbBalance.isChecked() ? "1" : "0";
        ApiClient.getInstance().submitPayment(this.scanCode, ckb_balance_check, new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onFailure(int responseCode, String error_msg) {
                ToastUtil.show(CashierConfirmActivity.this, error_msg);
            }

            @Override
            public void onSuccess(JSONObject dataObject) {
                String orderId = dataObject.getString("order_id");
                String orderNo = dataObject.getString("order_no");
                // On success the confirm screen is replaced by the success screen.
                jumpToSuccess(orderId, orderNo);
            }

            @Override
            public void onSuccessCode(int responseCode) {
                dismissLoadingDialog();
            }
        });
    }


    private void jumpToSuccess(String orderId, String orderNo) {
        Intent intent = new Intent(this, CashierSuccessActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_no", orderNo);
        // Both values are floats worked out from the current checkbox state, matching what the
        // button showed.
        intent.putExtra("cashier_amount", getGatheringAmount());
        intent.putExtra("balance", getBalanceDeducted());
        startActivity(intent);
        finish();
    }

    private float getBalanceDeducted() {
        if(!mCkbBalance.isChecked() || this.balanceAmount <= 0){
            return 0;
        } else{
            // Same smaller-of rule as getBalanceUsed, but 0 when the box is off or there is no
            // balance.
            return (this.amountAfterRandom >= this.balanceAmount) ? this.balanceAmount : this.amountAfterRandom;
        }
    }


    public void closeCashierConfirm(View view) {
        finish();
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }


}
