/*
 * Binds WithdrawRecordListActivity's pull-to-refresh layout and record RecyclerView by id, and
 * clears both on unbind. The one-argument constructor searches the activity's decor view. Lookups
 * throw if an id is missing or of another type, and a second unbind throws IllegalStateException.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawRecordListActivity_ViewBinding implements Unbinder {
  private WithdrawRecordListActivity target;

  @UiThread
  public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordListActivity_ViewBinding(WithdrawRecordListActivity target, View source) {
    this.target = target;

    target.ptrcFrlayout = Utils.findRequiredViewAsType(source, R.id.withdraw_record_ptrcfrlayout, "field 'ptrcFrlayout'", PtrClassicFrameLayout.class);
    target.mWithdrawRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_withdraw_list, "field 'mWithdrawRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.ptrcFrlayout = null;
    target.mWithdrawRecyclerView = null;
  }
}
