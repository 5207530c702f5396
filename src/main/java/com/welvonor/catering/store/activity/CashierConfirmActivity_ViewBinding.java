/*
 * Binds the views of CashierConfirmActivity to its fields by id, and clears them all again on
 * unbind.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;

/**
 * Holds the activity between bind and unbind; null means the bindings are already cleared.
 */
public class CashierConfirmActivity_ViewBinding implements Unbinder {
  private CashierConfirmActivity target;

  @UiThread
  public CashierConfirmActivity_ViewBinding(CashierConfirmActivity target) {
    // Looks up views under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierConfirmActivity_ViewBinding(CashierConfirmActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mCkbBalance = Utils.findRequiredViewAsType(source, R.id.checkbox_balance, "field 'mCkbBalance'", CheckBox.class);
    target.mContainerRandom = Utils.findRequiredViewAsType(source, R.id.container_random_subtract, "field 'mContainerRandom'", RelativeLayout.class);
    target.mContainerUserType = Utils.findRequiredViewAsType(source, R.id.pay_type_user, "field 'mContainerUserType'", LinearLayout.class);
    target.mTxtCashierAmount = Utils.findRequiredViewAsType(source, R.id.txt_cashier_amount, "field 'mTxtCashierAmount'", TextView.class);
    target.mTxtRandomAmount = Utils.findRequiredViewAsType(source, R.id.txt_random_amount, "field 'mTxtRandomAmount'", TextView.class);
    target.mTxtConsume = Utils.findRequiredViewAsType(source, R.id.txt_consume_amount, "field 'mTxtConsume'", TextView.class);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance_amount, "field 'mTxtBalance'", TextView.class);
    target.mLabelBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance_label, "field 'mLabelBalance'", TextView.class);
    target.mTxtUserNickName = Utils.findRequiredViewAsType(source, R.id.txt_user_nickname, "field 'mTxtUserNickName'", TextView.class);
    target.mTxtUserType = Utils.findRequiredViewAsType(source, R.id.user_type_label, "field 'mTxtUserType'", TextView.class);
    target.mTxtBalanceTips = Utils.findRequiredViewAsType(source, R.id.txt_balance_tips, "field 'mTxtBalanceTips'", TextView.class);
    target.mImgHeadPic = Utils.findRequiredViewAsType(source, R.id.img_account_head, "field 'mImgHeadPic'", AsyncCircleImageView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_set_amount, "field 'mBtnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierConfirmActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link to the activity is dropped before the fields are cleared.
    this.target = null;

    // Setting every bound field to null stops the activity from holding its old views.
    target.mCkbBalance = null;
    target.mContainerRandom = null;
    target.mContainerUserType = null;
    target.mTxtCashierAmount = null;
    target.mTxtRandomAmount = null;
    target.mTxtConsume = null;
    target.mTxtBalance = null;
    target.mLabelBalance = null;
    target.mTxtUserNickName = null;
    target.mTxtUserType = null;
    target.mTxtBalanceTips = null;
    target.mImgHeadPic = null;
    target.mBtnConfirm = null;
  }
}
