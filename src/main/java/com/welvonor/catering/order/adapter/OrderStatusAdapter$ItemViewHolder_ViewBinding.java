/*
 * Links the single status TextView of an OrderStatusAdapter row to txt_order_status and clears it
 * on unbind. The constructor throws if that view is missing or is not a TextView, and a second
 * unbind throws IllegalStateException.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class OrderStatusAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderStatusAdapter.ItemViewHolder target;

  @UiThread
  public OrderStatusAdapter$ItemViewHolder_ViewBinding(OrderStatusAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOrderStatus = null;
  }
}
