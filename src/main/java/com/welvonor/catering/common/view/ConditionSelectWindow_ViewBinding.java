/*
 * Connects a ConditionSelectWindow to its layout. The constructor finds the picker and the two
 * buttons by id in the source view and routes the button clicks to the window's complete and
 * cancel methods. unbind clears the click listeners and nulls the field and view references. Each
 * findRequired call fails with the quoted field or method name when its id is absent.
 */
package com.welvonor.catering.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.wheelview.LoopView;

public class ConditionSelectWindow_ViewBinding implements Unbinder {
  private ConditionSelectWindow target;

  private View completeView;

  private View cancelView;

  @UiThread
  public ConditionSelectWindow_ViewBinding(final ConditionSelectWindow target, View source) {
    this.target = target;

    View view;
    target.mLoopView = Utils.findRequiredViewAsType(source, R.id.j_optionspicker, "field 'mLoopView'", LoopView.class);
    view = Utils.findRequiredView(source, R.id.condition_select_complete, "method 'complete'");
    completeView = view;
    // The debouncing listener ignores a rapid second tap, so complete or cancel runs once per
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
    view = Utils.findRequiredView(source, R.id.condition_select_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionSelectWindow target = this.target;
    // The target reference is the only mark of a live binding, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoopView = null;

    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
