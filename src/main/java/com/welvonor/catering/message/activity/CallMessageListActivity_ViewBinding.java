/*
 * Connects CallMessageListActivity's two view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.welvonor.catering.message.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CallMessageListActivity_ViewBinding implements Unbinder {
    private CallMessageListActivity target;

    @UiThread
    public CallMessageListActivity_ViewBinding(CallMessageListActivity target) {
        // Without an explicit source, views are looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallMessageListActivity_ViewBinding(CallMessageListActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing or wrongly typed view fails with the field name in
        // the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_view_frame_account, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is set to null after the first one.
        CallMessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
