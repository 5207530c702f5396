/*
 * Links the pay type Button of a PayTypeListAdapter row to btn_pay_type and clears it on unbind. A
 * missing view, or one that is not a Button, makes the constructor throw, and unbinding twice
 * throws IllegalStateException.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class PayTypeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PayTypeListAdapter.ItemViewHolder target;

  @UiThread
  public PayTypeListAdapter$ItemViewHolder_ViewBinding(PayTypeListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.btnPayType = Utils.findRequiredViewAsType(source, R.id.btn_pay_type, "field 'btnPayType'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPayType = null;
  }
}
