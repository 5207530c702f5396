/*
 * Connects WithdrawManagerDetailActivity's annotated fields to views in its layout and routes the
 * agree and refuse buttons to its agree() and refuse() methods. The constructor looks up each id
 * under a source view and fails if a view is missing or of the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind sets every target field to
 * null and may run only once.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class WithdrawManagerDetailActivity_ViewBinding implements Unbinder {
  private WithdrawManagerDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed here.
   */
  private View agreeView;
  private View refuseView;

  @UiThread
  public WithdrawManagerDetailActivity_ViewBinding(WithdrawManagerDetailActivity target) {
    // With no source given, views are searched from the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawManagerDetailActivity_ViewBinding(final WithdrawManagerDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.mLLWithdrawState = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_state, "field 'mLLWithdrawState'", LinearLayout.class);
    target.mTxtWithdrawState = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_state, "field 'mTxtWithdrawState'", TextView.class);
    target.mTxtStoreType = Utils.findRequiredViewAsType(source, R.id.txt_store_type, "field 'mTxtStoreType'", TextView.class);
    target.mTxtStoreName = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'mTxtStoreName'", TextView.class);
    target.mTxtWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_amount, "field 'mTxtWithdrawAmount'", TextView.class);
    target.mTxtWithdrawTime = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_time, "field 'mTxtWithdrawTime'", TextView.class);
    target.mTxtUseName = Utils.findRequiredViewAsType(source, R.id.txt_use_name, "field 'mTxtUseName'", TextView.class);
    target.mTxtUsePhone = Utils.findRequiredViewAsType(source, R.id.txt_use_phone, "field 'mTxtUsePhone'", TextView.class);
    target.mTxtWithdrawBank = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_bank, "field 'mTxtWithdrawBank'", TextView.class);
    target.mTxtWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_account, "field 'mTxtWithdrawAccount'", TextView.class);
    target.mLlWithdrawComplete = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_complete, "field 'mLlWithdrawComplete'", LinearLayout.class);
    target.mLlWithdrawRefuse = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_refuse, "field 'mLlWithdrawRefuse'", LinearLayout.class);
    target.mRlWithdrawAction = Utils.findRequiredViewAsType(source, R.id.rl_withdraw_action, "field 'mRlWithdrawAction'", RelativeLayout.class);
    target.mTxtCompleteTime = Utils.findRequiredViewAsType(source, R.id.txt_complete_time, "field 'mTxtCompleteTime'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'mTxtRemarks'", TextView.class);
    target.mTxtRefuseTime = Utils.findRequiredViewAsType(source, R.id.txt_refuse_time, "field 'mTxtRefuseTime'", TextView.class);
    target.mTxtRefuseReason = Utils.findRequiredViewAsType(source, R.id.txt_refuse_reason, "field 'mTxtRefuseReason'", TextView.class);
    View view;
    // The button is fetched once as a plain View, cast for the field, and reused as the click
    // source. Its message names both the field and the method, so a missing id points at both.
    view = Utils.findRequiredView(source, R.id.btn_agree_withdraw, "field 'mBtnAgree' and method 'agree'");
    target.mBtnAgree = Utils.castView(view, R.id.btn_agree_withdraw, "field 'mBtnAgree'", Button.class);
    agreeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches agree() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse_withdraw, "field 'mBtnRefuse' and method 'refuse'");
    target.mBtnRefuse = Utils.castView(view, R.id.btn_refuse_withdraw, "field 'mBtnRefuse'", Button.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refuse();
      }
    });
    target.mLLWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_info, "field 'mLLWithdrawInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawManagerDetailActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLWithdrawState = null;
    target.mTxtWithdrawState = null;
    target.mTxtStoreType = null;
    target.mTxtStoreName = null;
    target.mTxtWithdrawAmount = null;
    target.mTxtWithdrawTime = null;
    target.mTxtUseName = null;
    target.mTxtUsePhone = null;
    target.mTxtWithdrawBank = null;
    target.mTxtWithdrawAccount = null;
    target.mLlWithdrawComplete = null;
    target.mLlWithdrawRefuse = null;
    target.mRlWithdrawAction = null;
    target.mTxtCompleteTime = null;
    target.mTxtRemarks = null;
    target.mTxtRefuseTime = null;
    target.mTxtRefuseReason = null;
    target.mBtnAgree = null;
    target.mBtnRefuse = null;
    target.mLLWithdrawInfo = null;

    // Listeners are removed so that the views stop holding the anonymous listeners, which
    // reference the activity.
    agreeView.setOnClickListener(null);
    agreeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
