/*
 * Connects OrderCancelActivity's reason field and confirm button to views found by id in its
 * layout. It routes taps on the confirm button to confirm() and taps on the reason row to
 * select(). unbind reverses this once.
 */
package com.welvonor.catering.order.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ClearEditText;

public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  private View viewSelectReason;

  private View viewConfirm;

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    this.target = target;

    View view;
    target.edtCancelReason = Utils.findRequiredViewAsType(source, R.id.edt_cancel_reason, "field 'edtCancelReason'", ClearEditText.class);
    // The confirm button is both stored in mBtnConfirm and kept here so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'confirm'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two cancel
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // The reason row is bound for its click only; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ll_select_reason, "method 'select'");
    viewSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCancelReason = null;
    target.mBtnConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewSelectReason.setOnClickListener(null);
    viewSelectReason = null;
  }
}
