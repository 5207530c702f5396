/*
 * Binds WithDrawDetailActivity's six TextView fields to their layout views for ButterKnife and can
 * clear them again. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. unbind nulls the activity reference before the six fields, so a second
 * call throws IllegalStateException.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class WithDrawDetailActivity_ViewBinding implements Unbinder {
  private WithDrawDetailActivity target;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view is
    // not a TextView.
    target.mTxtWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_tv, "field 'mTxtWithdrawAmount'", TextView.class);
    target.mTxtWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.withdraw_status_tv, "field 'mTxtWithdrawStatus'", TextView.class);
    target.mBankInfo = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mBankInfo'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.withdraw_date_tv, "field 'mTxtDate'", TextView.class);
    target.mWithdrawResult = Utils.findRequiredViewAsType(source, R.id.withdraw_result_lable_tv, "field 'mWithdrawResult'", TextView.class);
    target.mTxtResultTime = Utils.findRequiredViewAsType(source, R.id.withdraw_result_date_tv, "field 'mTxtResultTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtWithdrawAmount = null;
    target.mTxtWithdrawStatus = null;
    target.mBankInfo = null;
    target.mTxtDate = null;
    target.mWithdrawResult = null;
    target.mTxtResultTime = null;
  }
}
