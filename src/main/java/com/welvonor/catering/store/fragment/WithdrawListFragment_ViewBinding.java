/*
 * Fills WithdrawListFragment's RecyclerView and pull-to-refresh layout from the views under a
 * given root. unbind clears both fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.welvonor.catering.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WithdrawListFragment_ViewBinding implements Unbinder {
    private WithdrawListFragment target;

    @UiThread
    public WithdrawListFragment_ViewBinding(WithdrawListFragment target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type. The string names
        // the field in that error.
        target.mWithdrawList = Utils.findRequiredViewAsType(source, R.id.withdraw_list, "field 'mWithdrawList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_refresh_layout, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind fails at the check above.
        this.target = null;
        target.mWithdrawList = null;
        target.mRefreshLayout = null;
    }
}
