/*
 * Lets a store request a withdrawal of its balance and shows the outcome. Setup binds the views,
 * adapts them to the session's account pay type, watches the amount field and loads bank details
 * and the available balance from the server. A tap on the submit button validates the amount, asks
 * for confirmation in a dialog and sends applyWithdraw; the response opens
 * WithdrawApplyStateActivity and the bank info is reloaded. When the pay type is "3", the whole
 * balance is withdrawn with type 2 and the input is hidden; otherwise the typed amount is sent
 * with type 1. mBalance, mHasBankInfo, mBankName and mBankAccount are shared between the loaders,
 * the validators and the result screen.
 */
package com.welvonor.catering.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.DialogHelper;
import com.welvonor.catering.common.view.asyncimage.AsyncImageView;

import api.ApiClient;
import api.callback.JsonResultCallback;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import dialog.DialogButtonListener;
import res.ResourceUtils;
import app.session.SessionManager;
import payutil.AmountUtil;
import helper.BaseTextWatcher;
import app.net.StringUtils;
import app.net.ToastUtil;

import java.util.Locale;

/**
 * 提现申请
 */
public class WithdrawCashActivity extends DWBaseActivity {
    @BindView(value = R.id.ll_withdraw_input)
    LinearLayout mLLWithdrawInput;
    @BindView(value = R.id.ll_withdraw_tips)
    LinearLayout mLLWithdrawTips;
    @BindView(value = R.id.bank_msg_tv)
    TextView mBankInfo;
    @BindView(value = R.id.txt_apply_tip)
    TextView mTxtApplyTips;
    @BindView(value = R.id.withdraw_cash_tv)
    TextView withdrawTv;
    @BindView(value = R.id.withdraw_cash_et)
    ClearEditText withdrawEt;
    @BindView(value = R.id.withdraw_cash_btn)
    Button withdrawCashBtn;
    @BindView(value = R.id.bank_iv)
    AsyncImageView bankIv;

    /**
     * Sent as the withdraw type in applyWithdraw; stays 1 unless setupViews finds pay type "3" and
     * switches it to 2.
     */
    private int mWithdrawType = 1;
    /**
     * Starts from the "balance" intent extra and is overwritten by the server's available_balance
     * whenever loadBankInfo succeeds.
     */
    private float mBalance = 0;
    /**
     * Becomes true only after a successful bank-info load; while false the text watcher keeps the
     * submit button disabled.
     */
    private boolean mHasBankInfo = false;
    private String mBankName;
    private String mBankAccount;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_withdraw_cash);
        // Binding needs the layout set first because the views are looked up by id; setupViews and
        // the watcher then use those bound fields.
        ButterKnife.bind(this);
        setTitleWithRight(getString(R.string.store_withdraw),
                getString(R.string.withdraw_record_label));
        setupViews();
        setupInputWatcher();
        // Runs last so the server's balance replaces the text that setupViews wrote.
        loadBankInfo();
    }

    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // Falls back to 0 when the starter passed no "balance" extra.
        mBalance = intent.getFloatExtra("balance", 0);
    }

    /**
     * 申请提现
     */
    @OnClick(value = R.id.withdraw_cash_btn)
    void withdrawCash() {
        // With pay type "3" the input row is hidden, so the whole balance is confirmed without
        // reading the field.
        if ("3".equals(SessionManager.getInstance().getAccountPayType())) {
            showConfirmDialog(mBalance);
        } else {
            double amount = AmountUtil.parseAmount(this, withdrawEt.getText().toString().trim());
            // Amounts of 1 or less are dropped without a message: "0.5" or "1" does nothing, while
            // "1.01" goes on to the balance check. This is the same threshold the text watcher
            // uses.
            if (amount > 1) {
                if (amount > mBalance) {
                    ToastUtil.show(WithdrawCashActivity.this, "提现金额超过账户余额");
                } else {
                    showConfirmDialog(amount);
                }
            }
        }
    }

    /**
     * 全部提现
     */
    @OnClick(value = R.id.withdraw_all_tv)
    void withdrawAll() {
        // Locale.US keeps a dot as the decimal separator so that the watcher's Double.valueOf can
        // parse the text; for example, a balance of 123.456 becomes "123.46".
        withdrawEt.setText(String.format(Locale.US, "%.2f", mBalance));
    }

    private void setupViews() {
        // For pay type "3", the amount input and the apply tip are hidden and the alternate tips
        // are shown. The button becomes "全部提现" and is enabled only for a positive balance, and the
        // request type changes to 2.
        if ("3".equals(SessionManager.getInstance().getAccountPayType())) {
            mLLWithdrawInput.setVisibility(View.GONE);
            withdrawCashBtn.setText("全部提现");
            if (mBalance > 0) {
                withdrawCashBtn.setEnabled(true);
            }
            mTxtApplyTips.setVisibility(View.GONE);
            mLLWithdrawTips.setVisibility(View.VISIBLE);
            mWithdrawType = 2;
        }
        // Display strings use the default locale, unlike the field text written by withdrawAll.
        withdrawTv.setText(String.format(Locale.getDefault(), "%.2f", mBalance));
        withdrawEt.setHint(String.format(Locale.getDefault(), "最多可转出%.2f", mBalance));
    }

    /**
     * 提现确认
     */
    private void showConfirmDialog(final double amount) {
        String confirm = getString(R.string.withdraw_cash_confirm);
        // Pay type "3" gets its own confirmation wording, since it withdraws the full balance.
        if ("3".equals(SessionManager.getInstance().getAccountPayType())) {
            confirm = getString(R.string.withdraw_cash_confirm_cash);
        }
        // One listener only cancels the dialog; the other dismisses it and submits the amount
        // captured when this dialog was built.
        new DialogHelper().showDialog(WithdrawCashActivity.this, "提现", null,
                "提交申请", confirm, new DialogButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.cancel();
                    }
                }, new DialogButtonListener() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        dialog.dismiss();
                        submitWithdraw(amount);
                    }
                });
    }

    /**
     * 监听输入框
     */
    private void setupInputWatcher() {
        BaseTextWatcher textWatcher = new BaseTextWatcher(withdrawEt) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // Empty or unparseable text leaves curVal at 0, which disables the button.
                double curVal = 0;
                try {
                    curVal = Double.valueOf(withdrawEt.getText().toString().trim());
                } catch (Exception e) {
                }
                // The button is enabled only when the balance is nonzero, the value exceeds 1 and
                // bank info is loaded. For example, "12.5" with balance 100 and bank info loaded
                // enables it, and "" disables it. The comparison with the balance happens later,
                // in withdrawCash.
                if (mBalance == 0 || curVal <= 1 || !mHasBankInfo) {
                    withdrawCashBtn.setEnabled(false);
                } else {
                    withdrawCashBtn.setEnabled(true);
                    updateWithdrawButtonColor();
                }
            }
        };
        withdrawEt.addTextChangedListener(textWatcher);
    }

    /**
     * 更新按钮颜色
     */
    private void updateWithdrawButtonColor() {
        double curVal = 0;
        try {
            curVal = Double.valueOf(withdrawEt.getText().toString().trim());
        } catch (Exception e) {
        }

        // Gray is set first and replaced by white for positive values. Because it is called only
        // from the enabled branch, where the value exceeds 1, the text ends up white there.
        withdrawCashBtn.setTextColor(ResourceUtils.getColor(getResources(),
                R.color.gray, null));
        if (curVal > 0) {
            withdrawCashBtn.setTextColor(ResourceUtils.getColor(getResources(),
                    android.R.color.white, null));
        }
    }

    private void loadBankInfo() {
        ApiClient.getInstance().getBankInfo(new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onSuccess(JSONObject jResult) {
                // Marked before the fields are read, so the watcher allows submission on its next
                // text change.
                mHasBankInfo = true;

                mBankName = jResult.getString("bank_name");
                mBankAccount = jResult.getString("bank_account");

                // Shows the bank name followed by the account in the form "name(尾号account)".
                mBankInfo.setText(mBankName + "(尾号" + mBankAccount + ")");
                mBankInfo.setTextColor(ResourceUtils.getColor(getResources(), R.color.o2o_black, null));
                mBankInfo.setVisibility(View.VISIBLE);

                // The server's available balance replaces the intent value and feeds both the
                // display and later over-balance checks.
                mBalance = StringUtils.toFloat(jResult.getString("available_balance"));
                withdrawTv.setText(String.format(Locale.getDefault(), "%.2f", mBalance));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ToastUtil.show(WithdrawCashActivity.this, errMsg);
                // Keeps the submit button disabled through the watcher until a later load
                // succeeds.
                mHasBankInfo = false;
            }

            @Override
            public void onSuccessCode(int code) {
                // The loading indicator shown in onBeginRequest is dismissed only in this
                // callback.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 提交提现申请
     */
    private void submitWithdraw(double amount) {
        // Negative amounts are ignored; zero still passes this guard.
        if (amount < 0) {
            return;
        }
        ApiClient.getInstance().applyWithdraw(amount, mWithdrawType, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                // A null response opens no result screen; the loading indicator is still dismissed
                // in onEnd.
                if (response != null) {
                    openApplyState(response);
                }
            }

            @Override
            public void onError(int errCode) {
                // Error codes are mapped to text through WITHDRAW_ERRORS before being shown.
                ToastUtil.show(WithdrawCashActivity.this,
                        ErrorMessages.WITHDRAW_ERRORS.get(errCode));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void openApplyState(JSONObject jResult) {
        Intent intent = new Intent(WithdrawCashActivity.this, WithdrawApplyStateActivity.class);
        // 提现金额
        float amount;
        // The amount is derived again at response time, from mBalance for pay type "3" and
        // otherwise by parsing the current field text, instead of using the submitted value.
        if ("3".equals(SessionManager.getInstance().getAccountPayType())) {
            amount = mBalance;
        } else {
            amount = Float.valueOf(withdrawEt.getText().toString().trim());
        }

        // The server's code, err and msg are passed through as strings, together with the amount
        // and bank details, for the state screen to display.
        String code = jResult.getString("code");
        String err = jResult.getString("err");
        String msg = jResult.getString("msg");
        intent.putExtra("withdraw_code", code);
        intent.putExtra("withdraw_err", err);
        intent.putExtra("withdraw_msg", msg);
        intent.putExtra("withdraw_amount", amount);
        intent.putExtra("card_num", mBankAccount);
        intent.putExtra("bank_name", mBankName);
        startActivity(intent);

        // Reloading refreshes the balance shown here after the withdrawal request.
        loadBankInfo();
    }

    @Override
    public void onActionBarRightClick() {
        Intent intent = new Intent(WithdrawCashActivity.this,
                WithdrawRecordListActivity.class);
        startActivity(intent);
    }
}
