/*
 * Shows order statuses as buttons in a RecyclerView and tracks a single selected position, drawn
 * with a blue border and blue text while every other button uses the default look. A selection
 * comes either from a tap or from selectStatusById; both store the position, redraw the whole list
 * and notify the OnStatusSelectedListener if one is set. setStatusList replaces the items and
 * appendStatusList adds to them, and neither resets selectedPosition.
 */
package com.welvonor.catering.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.order.bean.OrderStatus;

import app.net.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private OnStatusSelectedListener statusListener;
    private List<OrderStatus.StatusListBean> statusList = new ArrayList<>();
    /**
     * Index into statusList, or -1 when nothing is selected, as set again by clearSelection.
     */
    private int selectedPosition = -1;


    public OrderFilterAdapter(Context context) {
        this.context = context;
    }

    public void setStatusListener(OnStatusSelectedListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setStatusList(List<OrderStatus.StatusListBean> statusList) {
        this.statusList.clear();
        appendStatusList(statusList);
    }

    public void appendStatusList(List<OrderStatus.StatusListBean> statusList) {
        this.statusList.addAll(statusList);
        notifyDataSetChanged();
    }

    /**
     * Walks the whole list and selects each item whose id equals statusId; with duplicate ids the
     * last match stays selected, but the listener is told about every match. No match or an empty
     * list changes nothing, and a null statusId throws.
     */
    public void selectStatusById(String statusId) {
        if (!statusList.isEmpty()) {
            for (OrderStatus.StatusListBean statusBean: statusList) {
                if (statusId.equals(statusBean.getId())) {
                    int position = statusList.indexOf(statusBean);
                    setSelectedPosition(position);
                    if (statusListener != null) {
                        statusListener.onStatusSelected(position, statusBean);
                    }
                }
            }
        }
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_order_filter, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // An exception while binding one row is logged and swallowed, so the rest of the list
            // still draws.
            try {
                bindFilterItem(itemHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    private void bindFilterItem(ItemViewHolder holder, final int position) {
        final OrderStatus.StatusListBean statusBean = statusList.get(position);
        holder.btnFilter.setText(statusBean.getName());
        // Both branches set the background and the text colour, so a recycled button never keeps
        // the highlight from its previous position.
        if (selectedPosition == position) {
            holder.btnFilter.setBackgroundResource(R.drawable.btn_blue_border);
            holder.btnFilter.setTextColor(context.getResources().getColor(R.color.o2o_blue));
        } else {
            holder.btnFilter.setBackgroundResource(R.drawable.radius_bg_selector);
            holder.btnFilter.setTextColor(context.getResources().getColor(R.color.common_text_value));
        }
        // The click handler captures this position and its item at bind time; redrawing the whole
        // list on each tap removes the highlight from the previously selected button.
        holder.btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (statusListener != null) {
                    statusListener.onStatusSelected(position, statusBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    // Each position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_filter)
        Button btnFilter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the list position and its status item whenever a status is selected, either by a
     * tap or by id.
     */
    public interface OnStatusSelectedListener {
        void onStatusSelected(int position, OrderStatus.StatusListBean statusBean);
    }

}
