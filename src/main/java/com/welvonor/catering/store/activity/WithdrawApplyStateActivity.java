/*
 * Shows the outcome of a withdrawal request from values in the launching intent's extras, with no
 * network call. A withdraw_code of "0" only swaps in the success image and leaves the state and
 * description text as laid out. Any other code shows the failure image, a failure label and the
 * withdraw_msg text.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

// 提现申请状态
public class WithdrawApplyStateActivity extends DWBaseActivity{

    @BindView(R.id.img_withdraw_state)
    ImageView mImgState;
    @BindView(R.id.txt_withdraw_amount)
    TextView mTxtWithdrawAmount;
    @BindView(R.id.txt_withdraw_state)
    TextView mTxtWithdrawState;
    @BindView(R.id.txt_card_num)
    TextView mTxtCardNum;
    @BindView(R.id.txt_withdraw_desc)
    TextView mTxtWithdrawDesc;


    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_withdraw_apply_state);
        // Bound after setContentView, since the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        setTitleWithRight("提现详情", "提现记录");
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = this.getIntent().getExtras();
        float withdrawAmount = extras.getFloat("withdraw_amount");
        String bankName = extras.getString("bank_name");
        String cardNum = extras.getString("card_num");
        String code = extras.getString("withdraw_code");
        extras.getString("withdraw_err");
        String msg = extras.getString("withdraw_msg");

        // String.valueOf on a float keeps at least one decimal, so 100 becomes "￥100.0" and 88.5
        // becomes "￥88.5".
        String amountFmt = "￥" + String.valueOf(withdrawAmount);
        mTxtWithdrawAmount.setText(amountFmt);
        // card_num is shown as passed; no trimming to the last four digits happens here.
        mTxtCardNum.setText(bankName + "(尾号" + cardNum + ")");
        if ("0".equals(code)) {
            mImgState.setImageResource(R.mipmap.cashier_success);
        } else {
            mImgState.setImageResource(R.mipmap.ic_withdraw_fail);
            mTxtWithdrawState.setText("提现失败");
            mTxtWithdrawDesc.setText(msg);
            mTxtWithdrawDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActionBarRightClick() {
        startActivity(new Intent(this, WithdrawRecordListActivity.class));
    }
}
