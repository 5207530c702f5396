/*
 * Binds SearchHistoryFragment's history list and pay-type grid to its fields. The constructor
 * finds both RecyclerViews by id, and unbind clears those fields and the target reference. Binding
 * is single-use: a second unbind throws IllegalStateException.
 */
package com.welvonor.catering.order.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    private SearchHistoryFragment target;

    @UiThread
    public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the inflated layout or is not a
        // RecyclerView, and the quoted field name is used in the error message.
        target.searchHistoryList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'searchHistoryList'",
                RecyclerView.class);
        target.payTypeList = Utils.findRequiredViewAsType(source, R.id.list_pay_type, "field 'payTypeList'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchHistoryList = null;
        target.payTypeList = null;
    }
}
