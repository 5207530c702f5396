/*
 * Shows a list of order records as RecyclerView rows, each inflated from item_order_list. The
 * caller fills the list through replaceOrders, appendOrders or clearOrders, and each of these
 * redraws the whole list. onBindViewHolder hands each row to bindItem, which runs a fixed series
 * of bind helpers: header, customer, appointment time, totals, last-row margin, then either a
 * spending summary or the first goods entry. Row taps pass a fast-click check and then go to the
 * listener set with setListener.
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
import com.welvonor.catering.order.bean.OrderInfoBean;

import app.net.DateUtils;
import app.net.DensityUtil;
import app.net.FastClickUtils;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单适配器
 */
public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Backing list read by position in bindItem; created here and only cleared or extended, never
     * reassigned.
     */
    private List<OrderInfoBean> orderList = new ArrayList<>();
    /**
     * May stay null; taps are then ignored.
     */
    private OnOrderClickListener listener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * 替换订单数据
     */
    public void replaceOrders(List<OrderInfoBean> list) {
        // Clearing first and then reusing appendOrders gives a single notifyDataSetChanged for the
        // replacement. list must not be null, because ArrayList.addAll rejects null.
        orderList.clear();
        appendOrders(list);
    }

    /**
     * 追加订单数据
     */
    public void appendOrders(List<OrderInfoBean> list) {
        orderList.addAll(list);
        // The whole data set is reported changed, so every visible row is rebound, even when rows
        // were only added at the end.
        notifyDataSetChanged();
    }

    public void clearOrders() {
        orderList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands a holder back for the
        // position it was created for. onCreateViewHolder ignores the type and always inflates the
        // same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_order_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }

    /**
     * 最后一项设置间距
     */
    private void applyLastItemMargin(int position, ItemViewHolder holder) {
        // Only the row at the last index gets new params: a full-width, wrap-content
        // LinearLayout.LayoutParams with 10dp, converted by DensityUtil, above and below. With 5
        // orders that is position 4. Other rows keep the params from inflation.
        if (position == orderList.size() - 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(10.0F);
            params.setMargins(0, margin, 0, margin);
            holder.itemView.setLayoutParams(params);
        }
    }

    private void bindItem(final ItemViewHolder holder, final int position) {
        // A null entry skips all binding and leaves the row's views as they were. It still gets
        // the click handler below, which passes null to the listener.
        final OrderInfoBean bean = orderList.get(position);
        if (bean != null) {
            bindOrderHeader(holder, bean);
            bindUserInfo(holder, bean);
            bindAppointmentTime(holder, bean);
            bindOrderCount(holder, bean);
            applyLastItemMargin(position, holder);
            // 消费总额订单
            if ("8".equals(bean.getOrder_type())) {
                bindSummary(holder, bean);
            } else {
                bindGoodsInfo(holder, bean);
            }
        }

        // position and bean are captured when the row is bound; the full rebind after every data
        // change keeps them in step with the list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickUtils reports as too close to an earlier one are dropped
                // before the listener sees them.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onPositionClick(position, bean);
                }
            }
        });
    }

    /**
     * 消费总额订单
     */
    private void bindSummary(ItemViewHolder holder, OrderInfoBean bean) {
        holder.llGoodsInfo.setVisibility(View.VISIBLE);
        String costPrice = StringUtils.formatAmount(bean.getTotal_cost_price());
        float additionalAmount = StringUtils.toFloat(bean.getAdditional_amount());
        // The amount excluded from discounts is shown only when positive. The float is appended as
        // is, so 12.5 prints as ￥12.5 and 10 as ￥10.0.
        if (additionalAmount > 0) {
            holder.goodsRemarks.setVisibility(View.VISIBLE);
            holder.goodsRemarks.setText("含不参与优惠金额￥" + additionalAmount);
        } else {
            holder.goodsRemarks.setVisibility(View.GONE);
        }
        holder.goodsDiscount.setVisibility(View.GONE);
        holder.goodsName.setText("消费总额");
        holder.goodsAmount.setText(costPrice);
        holder.goodsNum.setVisibility(View.GONE);
    }

    /**
     * 商品信息
     */
    private void bindGoodsInfo(ItemViewHolder holder, OrderInfoBean bean) {
        List<OrderInfoBean.GoodsInfo> goodsList = bean.getList();
        // A null or empty goods list hides the whole goods block.
        if (goodsList == null || goodsList.isEmpty()) {
            holder.llGoodsInfo.setVisibility(View.GONE);
            return;
        }
        holder.llGoodsInfo.setVisibility(View.VISIBLE);
        // Only the first entry is shown, however many goods the order holds.
        OrderInfoBean.GoodsInfo goodsInfo = goodsList.get(0);
        if (goodsInfo != null) {
            holder.goodsName.setText(goodsInfo.getName());
            holder.goodsAmount.setText(StringUtils.formatAmount(goodsInfo.getGoods_prices()));
            holder.goodsNum.setText("x" + goodsInfo.getItem_num());
            // bindSummary hides the quantity, so a holder that showed a summary shows it again
            holder.goodsNum.setVisibility(View.VISIBLE);
            // The parsed rate is printed as a float, so 8.5 becomes 8.5折; zero or a negative value
            // hides the discount label.
            float discount = StringUtils.toFloat(goodsInfo.getDiscount_rate());
            if (discount > 0) {
                holder.goodsDiscount.setText(discount + "折");
                holder.goodsDiscount.setVisibility(View.VISIBLE);
            } else {
                holder.goodsDiscount.setVisibility(View.GONE);
            }
            bindGoodsRemarks(holder, goodsInfo, bean);
        }
    }

    /**
     * 商品备注
     */
    private void bindGoodsRemarks(ItemViewHolder holder, OrderInfoBean.GoodsInfo goodsInfo, OrderInfoBean bean) {
        // 服务订单
        if ("2".equals(bean.getOrder_type())) {
            // For order type "2" the remark is the worker's name or nothing; the spec values below
            // are never used for it.
            String worker = goodsInfo.getWorker();
            if (StringUtils.isNotEmpty(worker)) {
                holder.goodsRemarks.setVisibility(View.VISIBLE);
                holder.goodsRemarks.setText("手艺人: " + worker);
            } else {
                holder.goodsRemarks.setVisibility(View.GONE);
            }
            return;
        }
        // 规格
        String attrValue = goodsInfo.getGoods_attr_value();
        if (StringUtils.isNotEmpty(attrValue)) {
            // Values are split on semicolons, and each is wrapped in double quotes and followed by
            // two spaces. For "red;L" the text is "red", two spaces, "L", two spaces, with the
            // trailing spaces kept.
            String[] values = attrValue.split(";");
            StringBuilder sb = new StringBuilder();
            for (String value : values) {
                sb.append("\"").append(value).append("\"").append("  ");
            }
            holder.goodsRemarks.setVisibility(View.VISIBLE);
            holder.goodsRemarks.setText(sb.toString());
        } else {
            holder.goodsRemarks.setVisibility(View.GONE);
        }
    }


    /**
     * 预约时间
     */
    private void bindAppointmentTime(ItemViewHolder holder, OrderInfoBean bean) {
        String appointmentTime = bean.getAppointment_time();
        // A StringUtils.toLong result above zero counts as an appointment; otherwise the whole
        // time row is hidden.
        long time = StringUtils.toLong(appointmentTime);
        if (time > 0) {
            String date = DateUtils.formatTimestamp(time, "yyyy-MM-dd");
            String hours = DateUtils.formatTimestamp(time, "HH:mm");
            String week = DateUtils.getWeekdayName(time);
            // Date, weekday name, then hour and minute, all from the same timestamp and joined by
            // single spaces.
            String value = date + " " + week + " " + hours;
            holder.consumeTime.setText(value);
            holder.containerTime.setVisibility(View.VISIBLE);
        } else {
            holder.containerTime.setVisibility(View.GONE);
        }
    }

    /**
     * 订单合计
     */
    private void bindOrderCount(ItemViewHolder holder, OrderInfoBean bean) {
        int num = bean.getNum();
        String amount = StringUtils.formatAmount(bean.getTotal_amount());
        String postAmount = StringUtils.formatAmount(bean.getPost_amount());
        String type = bean.getOrder_type();
        String orderMethod = bean.getOrder_method();
        String content;
        // Type 2 counts services, types 7 and 8 show only the total, types 3 and 4 count dishes,
        // and every other type counts goods. For example, num 3 with type 3 gives 共3件菜品，合计: ￥
        // followed by the formatted total.
        if ("2".equals(type)) {
            content = "共" + num + "项服务，合计: ￥" + amount;
        } else if ("7".equals(type) || "8".equals(type)) {
            content = "合计: ￥" + amount;
        } else if ("3".equals(type) || "4".equals(type)) {
            content = "共" + num + "件菜品，合计: ￥" + amount;
        } else {
            content = "共" + num + "件商品，合计: ￥" + amount;
        }
        // Order methods "2" and "5" add the formatted post_amount in brackets after the total,
        // whatever the order type.
        if ("2".equals(orderMethod) || "5".equals(orderMethod)) {
            content += "（含上门费￥" + postAmount + "）";
        }
        holder.orderCount.setText(content);
    }

    /**
     * 用户信息
     */
    private void bindUserInfo(ItemViewHolder holder, OrderInfoBean bean) {

        String type = bean.getOrder_type();
        // Type "7" hides the user block with name, table, phone and card. The address below is
        // handled outside this branch for every type.
        if ("7".equals(type)) {
            holder.llUserInfo.setVisibility(View.GONE);
        } else {
            holder.llUserInfo.setVisibility(View.VISIBLE);
            holder.name.setText(bean.getConsignee_name());
            String phone = bean.getConsignee_phone();
            // Name and table are set even when empty; only phone and card name hide themselves
            // when empty.
            holder.orderTable.setText(bean.getTable());
            if (StringUtils.isNotEmpty(phone)) {
                holder.phone.setText(phone);
                holder.phone.setVisibility(View.VISIBLE);
            } else {
                holder.phone.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(bean.getCard_name())) {
                holder.identity.setText(bean.getCard_name());
                holder.identity.setVisibility(View.VISIBLE);
            } else {
                holder.identity.setVisibility(View.GONE);
            }
        }

        String address = bean.getConsignee_address();
        if (StringUtils.isNotEmpty(address)) {
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
        } else {
            holder.address.setVisibility(View.GONE);
        }
    }

    /**
     * 订单头部信息
     */
    private void bindOrderHeader(ItemViewHolder holder, OrderInfoBean bean) {
        // Label and status text are set without checks, while the type text hides when empty.
        holder.label.setText(bean.getTag());
        String type = bean.getOrder_type_value();
        if (StringUtils.isNotEmpty(type)) {
            holder.type.setText(type);
            holder.type.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.GONE);
        }
        holder.state.setText(bean.getOrder_status_value());
        String timestamp = bean.getCreate_time();
        // create_time is parsed only when StringUtils.isNumeric accepts it; otherwise the time
        // view keeps the text it already had.
        if (StringUtils.isNotEmpty(timestamp) && StringUtils.isNumeric(timestamp)) {
            long time = Long.parseLong(timestamp);
            String timeText = DateUtils.formatTimestamp(time, "yyyy-MM-dd HH:mm");
            holder.time.setText(timeText);
        }
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * Inner holder whose fields ButterKnife.bind fills through
     * OrderListAdapter$ItemViewHolder_ViewBinding when the holder is constructed.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_label)
        TextView label;
        @BindView(R.id.txt_order_type)
        TextView type;
        @BindView(R.id.txt_order_time)
        TextView time;
        @BindView(R.id.txt_order_state)
        TextView state;
        @BindView(R.id.txt_order_name)
        TextView name;
        @BindView(R.id.txt_order_identity)
        TextView identity;
        @BindView(R.id.txt_order_phone)
        TextView phone;
        @BindView(R.id.txt_order_address)
        TextView address;

        @BindView(R.id.txt_consume_time)
        TextView consumeTime;
        @BindView(R.id.ll_consume_time)
        LinearLayout containerTime;

        @BindView(R.id.ll_goods_info)
        LinearLayout llGoodsInfo;
        @BindView(R.id.txt_goods_name)
        TextView goodsName;
        @BindView(R.id.txt_goods_remarks)
        TextView goodsRemarks;
        @BindView(R.id.txt_goods_num)
        TextView goodsNum;
        @BindView(R.id.txt_goods_amount)
        TextView goodsAmount;
        @BindView(R.id.txt_goods_discount)
        TextView goodsDiscount;

        @BindView(R.id.txt_count_amount)
        TextView orderCount;

        @BindView(R.id.ll_user_info)
        LinearLayout llUserInfo;
        @BindView(R.id.txt_order_table)
        TextView orderTable;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by whoever calls setListener; bindItem calls onPositionClick with the tapped
     * row's position and order.
     */
    public interface OnOrderClickListener {
        void onKeyClick(String operateKey, OrderInfoBean bean);

        void onPositionClick(int position, OrderInfoBean bean);
    }
}
