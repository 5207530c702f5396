/*
 * Connects each view field of an OrderListAdapter row holder to its view in the inflated row, and
 * later releases those references. The constructor looks up every field by resource id in the
 * given root view, and unbind clears the same fields again. The two must stay paired: a field
 * added to the holder needs a lookup here and a reset in unbind, or it stays unset or keeps its
 * view after unbinding.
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

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OrderListAdapter.ItemViewHolder target;

  /**
   * Runs on the UI thread against the row's root view. findRequiredViewAsType throws if an id is
   * absent from the layout or the view is not of the requested class, and the quoted field name is
   * what appears in that error.
   */
  @UiThread
  public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.txt_order_label, "field 'label'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.txt_order_time, "field 'time'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'state'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.txt_order_name, "field 'name'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.txt_order_identity, "field 'identity'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.txt_order_phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.txt_order_address, "field 'address'", TextView.class);
    target.consumeTime = Utils.findRequiredViewAsType(source, R.id.txt_consume_time, "field 'consumeTime'", TextView.class);
    // containerTime and llGoodsInfo are looked up as LinearLayout, so the layout must hold
    // LinearLayouts under these ids, not some other ViewGroup.
    target.containerTime = Utils.findRequiredViewAsType(source, R.id.ll_consume_time, "field 'containerTime'", LinearLayout.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'goodsName'", TextView.class);
    target.goodsRemarks = Utils.findRequiredViewAsType(source, R.id.txt_goods_remarks, "field 'goodsRemarks'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'goodsNum'", TextView.class);
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.txt_goods_amount, "field 'goodsAmount'", TextView.class);
    target.goodsDiscount = Utils.findRequiredViewAsType(source, R.id.txt_goods_discount, "field 'goodsDiscount'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.txt_count_amount, "field 'orderCount'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.orderTable = Utils.findRequiredViewAsType(source, R.id.txt_order_table, "field 'orderTable'", TextView.class);
  }

  /**
   * Drops the holder's view references so the views can be released with the row; a second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so later calls see the bindings as gone.
    this.target = null;

    target.label = null;
    target.type = null;
    target.time = null;
    target.state = null;
    target.name = null;
    target.identity = null;
    target.phone = null;
    target.address = null;
    target.consumeTime = null;
    target.containerTime = null;
    target.llGoodsInfo = null;
    target.goodsName = null;
    target.goodsRemarks = null;
    target.goodsNum = null;
    target.goodsAmount = null;
    target.goodsDiscount = null;
    target.orderCount = null;
    target.llUserInfo = null;
    target.orderTable = null;
  }
}
