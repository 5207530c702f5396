/*
 * Wires the three views of CashierSuccessActivity into its fields by id and clears them again on
 * unbind. The one-argument constructor binds against the activity window's decor view. Each lookup
 * names its field in the message it reports when a view is missing or has the wrong type.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class CashierSuccessActivity_ViewBinding implements Unbinder {
  private CashierSuccessActivity target;

  @UiThread
  public CashierSuccessActivity_ViewBinding(CashierSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierSuccessActivity_ViewBinding(CashierSuccessActivity target, View source) {
    this.target = target;

    target.mLLContainerCashier = Utils.findRequiredViewAsType(source, R.id.container_cashier_amount, "field 'mLLContainerCashier'", LinearLayout.class);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtGatheringAmount = Utils.findRequiredViewAsType(source, R.id.txt_gathering_amount, "field 'mTxtGatheringAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierSuccessActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call; the fields are cleared
    // through a local copy taken before that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLContainerCashier = null;
    target.mTxtBalance = null;
    target.mTxtGatheringAmount = null;
  }
}
