/*
 * Shows order statuses as selectable RecyclerView rows, one TextView each, with the row at the
 * selected index drawn in a highlight colour. The selection changes by a tap, setSelectedIndex or
 * selectById, and clearSelection removes it; each change redraws the whole list. A tap and
 * selectById also report the chosen position and status to the listener.
 */
package com.welvonor.catering.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.order.bean.OrderStatus;

import app.net.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderStatus.StatusListBean> statusList = new ArrayList<>();
    private OnStatusClickListener listener;
    /**
     * Starts at 0, so the first status is highlighted before any selection. -1 from
     * clearSelection, or any index outside the list, matches no row.
     */
    private int selectedIndex = 0;

    public OrderStatusAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnStatusClickListener listener) {
        this.listener = listener;
    }

    /**
     * 替换订单状态列表
     */
    public void replaceStatuses(List<OrderStatus.StatusListBean> list) {
        statusList.clear();
        appendStatuses(list);
    }

    /**
     * 追加订单状态列表
     */
    public void appendStatuses(List<OrderStatus.StatusListBean> list) {
        statusList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    /**
     * 设置选中状态
     *
     * @param index 选中状态位置
     */
    public void setSelectedIndex(int index) {
        // No range check: an out-of-range index simply highlights nothing.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * id must not be null. Each status whose id equals it is selected and reported, so with
     * duplicates the listener fires once per match and the last match stays selected. An unmatched
     * id or an empty list changes nothing.
     */
    public void selectById(String id) {
        if (!statusList.isEmpty()) {
            for (OrderStatus.StatusListBean bean : statusList) {
                if (id.equals(bean.getId())) {
                    int index = statusList.indexOf(bean);
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onStatusClick(index, bean);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_order_status, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // An exception while binding is logged and swallowed, leaving that row with its
            // previous content.
            try {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                bindItem(itemHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    private void bindItem(final ItemViewHolder holder, final int position) {
        final OrderStatus.StatusListBean bean = statusList.get(position);
        holder.txtOrderStatus.setText(bean.getName());
        // Colours come from resources on each bind, so the highlight follows selectedIndex after
        // every full rebind.
        if (position == selectedIndex) {
            holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.o2o_blue));
        } else {
            holder.txtOrderStatus.setTextColor(context.getResources().getColor(R.color.common_text_value));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full rebind repaints the previously selected row in the normal colour.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStatusClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_order_status)
        TextView txtOrderStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnStatusClickListener {
        void onStatusClick(int position, OrderStatus.StatusListBean bean);
    }
}
