/*
 * Looks up six views of an OrderGoodsListAdapter item by id (name, remarks, num, amount, discount
 * and llGroupTitle) and assigns them to the matching holder fields. Each lookup is required, so a
 * missing id or a view of a different type fails while binding. unbind sets the same fields to
 * null and throws IllegalStateException if called a second time, since the first call clears
 * target.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class OrderGoodsListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsListAdapter.ItemViewHolder target;

  @UiThread
  public OrderGoodsListAdapter$ItemViewHolder_ViewBinding(OrderGoodsListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'name'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'remarks'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'num'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.txt_goods_amount, "field 'amount'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.txt_goods_discount, "field 'discount'", TextView.class);
    target.llGroupTitle = Utils.findRequiredViewAsType(source, R.id.ll_group_title, "field 'llGroupTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderGoodsListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.remarks = null;
    target.num = null;
    target.amount = null;
    target.discount = null;
    target.llGroupTitle = null;
  }
}
