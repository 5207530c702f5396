/*
 * Lists payment types as RecyclerView rows, each holding a Button from the item_pay_type layout
 * labelled with the type's name. replacePayTypes swaps in a new list and redraws all rows. A tap
 * on a row reports its position and PayTypeBean to the listener, when one is set.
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
import com.welvonor.catering.order.bean.PayTypeBean;

import app.net.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PayTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PayTypeBean> payTypes = new ArrayList<>();
    private OnPayTypeClickListener listener;

    public PayTypeListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnPayTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clearing before copying means the adapter never holds entries from two lists. list must not
     * be null, since ArrayList.addAll rejects it.
     */
    public void replacePayTypes(List<PayTypeBean> list) {
        payTypes.clear();
        payTypes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ItemViewHolder(inflater.inflate(R.layout.item_pay_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Binding errors are logged rather than thrown, so one bad entry does not stop the
            // list from drawing; that row keeps what it showed before.
            try {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                bindItem(itemHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    private void bindItem(final ItemViewHolder holder, final int position) {
        final PayTypeBean bean = payTypes.get(position);
        holder.btnPayType.setText(bean.getName());
        // position and bean are fixed at bind time and refreshed by the full rebind after
        // replacePayTypes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayTypeClick(position, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payTypes.size();
    }

    /**
     * Static nested holder; ButterKnife.bind fills btnPayType through
     * PayTypeListAdapter$ItemViewHolder_ViewBinding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_pay_type)
        Button btnPayType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPayTypeClickListener {
        void onPayTypeClick(int position, PayTypeBean bean);
    }
}
