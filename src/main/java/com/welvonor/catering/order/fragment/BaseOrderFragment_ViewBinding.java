/*
 * Binds BaseOrderFragment's pull-to-refresh layout and order RecyclerView to its fields. The
 * constructor looks up both views by id and expected type, and unbind nulls those fields and drops
 * the target reference, so a second unbind throws IllegalStateException.
 */
package com.welvonor.catering.order.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BaseOrderFragment_ViewBinding implements Unbinder {
    private BaseOrderFragment target;

    @UiThread
    public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the inflated layout or is of
        // another type, and the quoted field name is used in that error message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_refresh_layout, "field 'mRefreshLayout'",
                PtrClassicFrameLayout.class);
        target.mOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec_order_list, "field 'mOrderRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mOrderRecyclerView = null;
    }
}
