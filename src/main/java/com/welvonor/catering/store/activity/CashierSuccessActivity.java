/*
 * Shows the outcome of a completed cashier payment: the balance deducted and the amount collected,
 * each hidden when not positive, with actions to open the payment detail or go back for another
 * charge. Order id and number come from the launching intent in initViews and are used only by
 * seeDetails; the two amounts are read from the same extras when the layout is bound in
 * initHelper.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import app.net.StringUtils;

public class CashierSuccessActivity extends DWBaseActivity {
    @BindView(R.id.container_cashier_amount)
    LinearLayout mLLContainerCashier;
    @BindView(R.id.txt_balance)
    TextView mTxtBalance;
    @BindView(R.id.txt_gathering_amount)
    TextView mTxtGatheringAmount;



    /**
     * Needed by seeDetails; when it is empty or missing, the details action does nothing.
     */
    private String orderId;
    private String orderNo;
    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_cashier_success);
        setTitleOnly(getString(R.string.cashier_success));
        ButterKnife.bind(this);
        showAmounts();
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            orderId = bundle.getString("order_id");
            orderNo = bundle.getString("order_no");
        }
    }

    private void showAmounts(){
        Bundle bundle = getIntent().getExtras();
        // Both amounts default to 0 when absent, and a value of 0 hides its row below.
        float gathering = bundle.getFloat("cashier_amount", 0);
        float balanceAmount = bundle.getFloat("balance", 0);
        if(balanceAmount > 0){
            mTxtBalance.setVisibility(View.VISIBLE);
            String total = "已扣除余额" + StringUtils.formatAmount(balanceAmount) + "元";
            SpannableString spannableString = new SpannableString(total);
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            // The span starts after the five-character prefix and ends before the trailing unit
            // character, so only the formatted number is bold. For a formatted value such as
            // "12.50" the text is 11 characters long and the span covers [5, 10).
            int amountEnd = spannableString.length() - 1;
            spannableString.setSpan(span,5, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTxtBalance.setText(spannableString);
        }else {
            mTxtBalance.setVisibility(View.GONE);
        }

        if(gathering > 0){
            mLLContainerCashier.setVisibility(View.VISIBLE);
            mTxtGatheringAmount.setText(StringUtils.formatAmount(gathering));
        }else {
            mLLContainerCashier.setVisibility(View.GONE);
        }
    }

    public void seeDetails(View view){
        if(StringUtils.isNotEmpty(orderId)){
            Intent intent = new Intent(this, CashDetailActivity.class);
            // The order id travels under the key cash_id, not order_id, while the order number
            // keeps its own key.
            intent.putExtra("cash_id", orderId);
            intent.putExtra("order_no", orderNo);
            startActivity(intent);
        }
    }

    public void continueCashier(View view){
        // Continuing simply closes this screen and returns to whatever launched it.
        finish();
    }
}
