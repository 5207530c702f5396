/*
 * Binds VoucherDetailsActivity's TextView fields to their layout views and clears them again, as
 * the Unbinder that ButterKnife returns. The constructor looks each id up under a source view and
 * assigns the result straight into the activity's package-visible fields. unbind drops the
 * activity reference and nulls the same ten fields. VoucherDetailsActivity keeps this instance
 * from ButterKnife.bind(this) and unbinds it in onDestroy.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
  private VoucherDetailsActivity target;

  @UiThread
  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view is not a TextView.
    target.mTxtCheckState = Utils.findRequiredViewAsType(source, R.id.txt_check_state, "field 'mTxtCheckState'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_use_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'mTxtUserType'", TextView.class);
    target.mTxtUserPhone = Utils.findRequiredViewAsType(source, R.id.txt_use_phone, "field 'mTxtUserPhone'", TextView.class);
    target.mTxtReceiveTime = Utils.findRequiredViewAsType(source, R.id.txt_receive_time, "field 'mTxtReceiveTime'", TextView.class);
    target.mTxtCheckTime = Utils.findRequiredViewAsType(source, R.id.txt_check_time, "field 'mTxtCheckTime'", TextView.class);
    target.mTxtCheckName = Utils.findRequiredViewAsType(source, R.id.txt_check_name, "field 'mTxtCheckName'", TextView.class);
    target.mTxtVoucherName = Utils.findRequiredViewAsType(source, R.id.txt_voucher_name, "field 'mTxtVoucherName'", TextView.class);
    target.mTxtVoucherNum = Utils.findRequiredViewAsType(source, R.id.txt_voucher_num, "field 'mTxtVoucherNum'", TextView.class);
    target.mTxtVoucherAmount = Utils.findRequiredViewAsType(source, R.id.txt_voucher_amount, "field 'mTxtVoucherAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailsActivity target = this.target;
    // The reference is checked and cleared before the fields, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCheckState = null;
    target.mTxtUserName = null;
    target.mTxtUserType = null;
    target.mTxtUserPhone = null;
    target.mTxtReceiveTime = null;
    target.mTxtCheckTime = null;
    target.mTxtCheckName = null;
    target.mTxtVoucherName = null;
    target.mTxtVoucherNum = null;
    target.mTxtVoucherAmount = null;
  }
}
