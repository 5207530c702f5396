/*
 * Binds the five views of the withdrawal-state screen (state icon, state text, description, card
 * number and amount) into the activity's fields, and clears them again on unbind. The two-argument
 * constructor looks each view up by id under the source view and casts it to the expected widget
 * type, while unbind nulls the same fields. One instance binds once and unbinds once; a second
 * unbind throws.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class WithdrawApplyStateActivity_ViewBinding implements Unbinder {
  private WithdrawApplyStateActivity mTarget;

  @UiThread
  public WithdrawApplyStateActivity_ViewBinding(WithdrawApplyStateActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawApplyStateActivity_ViewBinding(WithdrawApplyStateActivity target, View source) {
    this.mTarget = target;

    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_withdraw_state, "field 'mImgState'", ImageView.class);
    target.mTxtWithdrawState = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_state, "field 'mTxtWithdrawState'", TextView.class);
    target.mTxtWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_desc, "field 'mTxtWithdrawDesc'", TextView.class);
    target.mTxtCardNum = Utils.findRequiredViewAsType(source, R.id.txt_card_num, "field 'mTxtCardNum'", TextView.class);
    target.mTxtWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_amount, "field 'mTxtWithdrawAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawApplyStateActivity target = this.mTarget;
    // mTarget doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.mTarget = null;

    target.mImgState = null;
    target.mTxtWithdrawState = null;
    target.mTxtWithdrawDesc = null;
    target.mTxtCardNum = null;
    target.mTxtWithdrawAmount = null;
  }
}
