/*
 * The constructor fills eight view fields from the layout under source; any missing id or wrong
 * widget type makes a Utils lookup throw, so the layout must contain every listed view. The binder
 * keeps the target and both clickable views so that unbind can null those eight fields and detach
 * the two listeners it installed. Construction happens once, and unbind may run only once
 * afterwards.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.asyncimage.AsyncImageView;

/**
 * Binds the withdraw screen's views and wires the submit button to withdrawCash and the withdraw-all
 * control to withdrawAll. unbind undoes both.
 */
public class WithdrawCashActivity_ViewBinding implements Unbinder {
  private WithdrawCashActivity mTarget;

  /**
   * Kept only so that unbind can detach the submit listener.
   */
  private View mWithdrawBtnView;

  /**
   * Kept only so that unbind can detach the withdraw-all listener.
   */
  private View mWithdrawAllView;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(final WithdrawCashActivity target, View source) {
    this.mTarget = target;
    View view;
    target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_tv, "field 'withdrawTv'", TextView.class);
    target.withdrawEt = Utils.findRequiredViewAsType(source, R.id.withdraw_cash_et, "field 'withdrawEt'", ClearEditText.class);
    target.mLLWithdrawTips = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_tips, "field 'mLLWithdrawTips'", LinearLayout.class);
    target.bankIv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bankIv'", AsyncImageView.class);
    // The button is first found as a plain View because it serves as both a field and a click
    // target; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.withdraw_cash_btn, "field 'withdrawCashBtn' and method 'withdrawCash'");
    target.withdrawCashBtn = Utils.castView(view, R.id.withdraw_cash_btn, "field 'withdrawCashBtn'", Button.class);
    mWithdrawBtnView = view;
    // DebouncingOnClickListener ignores a second tap until the first has been handled, which
    // limits repeated withdrawCash calls from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawCash();
      }
    });
    target.mLLWithdrawInput = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_input, "field 'mLLWithdrawInput'", LinearLayout.class);
    target.mTxtApplyTips = Utils.findRequiredViewAsType(source, R.id.txt_apply_tip, "field 'mTxtApplyTips'", TextView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.bank_msg_tv, "field 'mBankInfo'", TextView.class);
    // A tap on the withdraw-all control fills the field with the full balance.
    view = Utils.findRequiredView(source, R.id.withdraw_all_tv, "method 'withdrawAll'");
    // Stored so that unbind can detach this listener as well.
    mWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.withdrawAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.mTarget;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.withdrawTv = null;
    target.withdrawEt = null;
    target.mLLWithdrawTips = null;
    target.bankIv = null;
    target.withdrawCashBtn = null;
    target.mLLWithdrawInput = null;
    target.mTxtApplyTips = null;
    target.mBankInfo = null;

    // Removing the listeners stops the views from holding callbacks that still reference the
    // activity.
    mWithdrawBtnView.setOnClickListener(null);
    mWithdrawBtnView = null;

    mWithdrawAllView.setOnClickListener(null);
    mWithdrawAllView = null;
  }
}
