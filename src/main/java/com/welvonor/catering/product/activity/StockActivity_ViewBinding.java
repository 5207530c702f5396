/*
 * Binds StockActivity's annotated view fields and its click handler to the views in its layout,
 * and clears them again. The constructor looks up each view by id, keeps the confirm and cancel
 * views so their listeners can be removed later, and routes both clicks to onViewClicked; unbind
 * nulls every field and removes both listeners.
 */
package com.welvonor.catering.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class StockActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private StockActivity target;

    private View confirmView;
    private View cancelView;

    @UiThread
    public StockActivity_ViewBinding(StockActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StockActivity_ViewBinding(final StockActivity target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException that names the quoted field if the id
        // is absent from the layout.
        target.stockLyt = Utils.findRequiredView(source, R.id.stock_lyt, "field 'stockLyt'");
        target.stockPhoto = Utils.findRequiredViewAsType(source, R.id.stock_photo, "field 'stockPhoto'", ImageView.class);
        target.stockStatus = Utils.findRequiredViewAsType(source, R.id.stock_status, "field 'stockStatus'", TextView.class);
        target.stockName = Utils.findRequiredViewAsType(source, R.id.stock_name, "field 'stockName'", TextView.class);
        target.stockStock = Utils.findRequiredViewAsType(source, R.id.stock_stock, "field 'stockStock'", TextView.class);
        target.stockSold = Utils.findRequiredViewAsType(source, R.id.stock_sold, "field 'stockSold'", TextView.class);
        target.stockOldPrice = Utils.findRequiredViewAsType(source, R.id.stock_old_price, "field 'stockOldPrice'", TextView.class);
        target.stockPrice = Utils.findRequiredViewAsType(source, R.id.stock_price, "field 'stockPrice'", TextView.class);
        target.stockHeaderLyt = Utils.findRequiredViewAsType(source, R.id.stock_header_lyt, "field 'stockHeaderLyt'", LinearLayout.class);
        // stock_confirm is both a bound field and a click source, so one lookup serves both;
        // castView checks that it is a Button.
        View view = Utils.findRequiredView(source, R.id.stock_confirm, "field 'stockConfirm' and method 'onViewClicked'");
        target.stockConfirm = Utils.castView(view, R.id.stock_confirm, "field 'stockConfirm'", Button.class);
        confirmView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // forwarding one to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.stockRv = Utils.findRequiredViewAsType(source, R.id.stock_rv, "field 'stockRv'", RecyclerView.class);
        // stock_cancel has no field; it is looked up only to attach its click.
        view = Utils.findRequiredView(source, R.id.stock_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stockLyt = null;
        target.stockPhoto = null;
        target.stockStatus = null;
        target.stockName = null;
        target.stockStock = null;
        target.stockSold = null;
        target.stockOldPrice = null;
        target.stockPrice = null;
        target.stockHeaderLyt = null;
        target.stockConfirm = null;
        target.stockRv = null;

        // Removing the listeners drops their references to the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
