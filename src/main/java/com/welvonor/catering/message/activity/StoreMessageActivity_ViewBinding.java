/*
 * Binds StoreMessageActivity's list and refresh-layout fields to views under a root view, and
 * unbind nulls them again, only once.
 */
package com.welvonor.catering.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreMessageActivity_ViewBinding implements Unbinder {
  private StoreMessageActivity target;

  @UiThread
  public StoreMessageActivity_ViewBinding(StoreMessageActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMessageActivity_ViewBinding(StoreMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.mStoreListView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreListView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_refresh_layout, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMessageActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreListView = null;
    target.mRefreshLayout = null;
  }
}
