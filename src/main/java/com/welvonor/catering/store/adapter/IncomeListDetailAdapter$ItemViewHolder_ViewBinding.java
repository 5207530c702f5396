/*
 * Fills the view fields of an IncomeListDetailAdapter.ItemViewHolder from a row view, and clears
 * them again in unbind. The constructor looks up each view by id in source and casts it to the
 * field's type. Utils.findRequiredViewAsType throws an IllegalStateException naming the field when
 * the id is missing or the view has another type.
 */
package com.welvonor.catering.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class IncomeListDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private IncomeListDetailAdapter.ItemViewHolder target;

  @UiThread
  public IncomeListDetailAdapter$ItemViewHolder_ViewBinding(IncomeListDetailAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when a lookup fails.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.txt_income_detail_time, "field 'mTime'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.txt_income_detail_amount, "field 'mAmount'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_label, "field 'mPayType'", TextView.class);
    target.mPayLogo = Utils.findRequiredViewAsType(source, R.id.img_pay_logo, "field 'mPayLogo'", ImageView.class);
    target.incomeTypeLinear = Utils.findRequiredViewAsType(source, R.id.income_type_linear, "field 'incomeTypeLinear'", LinearLayout.class);
    target.mTxtOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mTxtOrderType'", TextView.class);
    target.mTxtOrderMethod = Utils.findRequiredViewAsType(source, R.id.txt_order_method, "field 'mTxtOrderMethod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListDetailAdapter.ItemViewHolder target = this.target;
    // A second unbind on the same binding throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mAmount = null;
    target.mPayType = null;
    target.mPayLogo = null;
    target.incomeTypeLinear = null;
    target.mTxtOrderType = null;
    target.mTxtOrderMethod = null;
  }
}
