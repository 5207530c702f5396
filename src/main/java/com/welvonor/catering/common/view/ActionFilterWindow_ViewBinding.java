/*
 * Sets the window's list field from the inflated panel when ButterKnife binds it, failing if the
 * layout has no view with that id or the view is not a RecyclerView, and clears the field on
 * unbind.
 */
package com.welvonor.catering.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.welvonor.catering.R;

public class ActionFilterWindow_ViewBinding implements Unbinder {
    private ActionFilterWindow target;

    @UiThread
    public ActionFilterWindow_ViewBinding(ActionFilterWindow target, View source) {
        this.target = target;

        target.mFilterList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionFilterWindow target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterList = null;
    }
}
