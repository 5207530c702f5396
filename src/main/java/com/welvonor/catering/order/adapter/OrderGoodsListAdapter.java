/*
 * Shows the goods of an order in a RecyclerView, one row per OrderDetail.OrderGoods, with its
 * name, an x-prefixed quantity, a formatted price and an optional remarks line. setGoodsList
 * replaces the rows and appendGoodsList adds to them, and each call redraws the full list. Each
 * row is bound inside a try block that logs failures, and a null entry leaves its row unbound.
 */
package com.welvonor.catering.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.order.bean.OrderDetail;

import app.net.LogUtil;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<OrderDetail.OrderGoods> goodsList = new ArrayList<>();
    private OnGoodsClickListener goodsListener;


    public OrderGoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setGoodsListener(OnGoodsClickListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    /**
     * The caller's elements are copied into this adapter's own list, so later changes to the
     * caller's list are not shown until this is called again.
     */
    public void setGoodsList(List<OrderDetail.OrderGoods> goodsList) {
        this.goodsList.clear();
        appendGoodsList(goodsList);
    }

    public void appendGoodsList(List<OrderDetail.OrderGoods> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_order_goods_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            try {
                bindGoodsItem(itemHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    private void bindGoodsItem(ItemViewHolder holder, int position) {
        OrderDetail.OrderGoods orderGoods = goodsList.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (orderGoods != null) {
            bindGoodsRemarks(holder, orderGoods);
            holder.name.setText(orderGoods.getName());
            // For example, a num of 3 is shown as x3.
            holder.num.setText("x" + orderGoods.getNum());
            // The price is first converted to a float by StringUtils.toFloat and then formatted
            // for display.
            float amount = StringUtils.toFloat(orderGoods.getPrice());
            holder.amount.setText(StringUtils.formatAmount(amount));
        }
    }

    // Shows the worker or the quoted attributes; the attributes take precedence when both are set
    private void bindGoodsRemarks(ItemViewHolder holder, OrderDetail.OrderGoods orderGoods) {
        String worker = orderGoods.getWorker();
        String attr = orderGoods.getAttr();
        // The remarks line is hidden only when both values are empty; otherwise it is made visible
        // again, which restores a recycled row that was hidden before.
        if (StringUtils.isEmpty(worker) && StringUtils.isEmpty(attr)) {
            holder.remarks.setVisibility(View.GONE);
        } else {
            if (StringUtils.isNotEmpty(worker)) {
                holder.remarks.setText("手艺人: " + worker);
            }
            if (StringUtils.isNotEmpty(attr)) {
                // Each attribute separated by ';' is wrapped in double quotes and followed by two
                // spaces; for example, an attr of large;spicy shows as "large"  "spicy"  with the
                // trailing spaces kept.
                String[] attrList = attr.split(";");
                StringBuilder sb = new StringBuilder();
                for (String s: attrList) {
                    sb.append("\"").append(s).append("\"").append("  ");
                }
                holder.remarks.setText(sb.toString());
            }
            holder.remarks.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_goods_name)
        TextView name;
        @BindView(R.id.txt_goods_remarks)
        TextView remarks;
        @BindView(R.id.txt_goods_num)
        TextView num;
        @BindView(R.id.txt_goods_amount)
        TextView amount;
        @BindView(R.id.txt_goods_discount)
        TextView discount;
        @BindView(R.id.ll_group_title)
        LinearLayout llGroupTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares a tap callback that takes the row position and its goods item.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(int position, OrderDetail.OrderGoods orderGoods);
    }

}
