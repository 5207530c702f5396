/*
 * Looks up the filter button in an OrderFilterAdapter item view and assigns it to the holder's
 * btnFilter, clearing that field again in unbind. unbind may be called only once; a second call
 * throws IllegalStateException, because the first call sets target to null.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class OrderFilterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderFilterAdapter.ItemViewHolder target;

  @UiThread
  public OrderFilterAdapter$ItemViewHolder_ViewBinding(OrderFilterAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFilterAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFilter = null;
  }
}
