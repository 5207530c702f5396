/*
 * Shows search history strings as rows followed by one footer holding a clear-all button, and
 * reports taps to a SearchListener. historyList is filled by replaceData and addData. getItemCount
 * adds one slot, and getItemViewType maps positions past the history to footerType, which
 * onCreateViewHolder uses to choose the footer or the item layout. Row and delete taps pass the
 * bound position and the string found at that position at click time. The footer's button calls
 * onClearAll. Nothing is removed from historyList here, so a delete or clear shows only after new
 * data is passed in.
 */
package com.welvonor.catering.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;

import app.net.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Constant values, so they can serve as case labels in the switch in onCreateViewHolder.
     */
    private final int itemType =  1;
    private final int footerType = 2;
    private List<String > historyList = new ArrayList<String>();
    private Context context;
    private SearchListener listener;

    public interface SearchListener {
        void onClearAll();
        void onDeleteClick(int position,String content);
        void onItemClick(int position,String content);
    }

    public SearchListAdapter(Context context) {this.context = context;}

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the list, then refills it. A null list throws after clearing and before any refresh
     * is requested.
     */
    public void replaceData(List<String> history) {
        historyList.clear();
        addData(history);
    }

    public void addData(List<String> history) {
        historyList.addAll(history);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case footerType:
                viewHolder = new FootViewHolder(layoutInflater.inflate(R.layout.view_search_footer, parent, false));
                break;
            default:
                // Handles itemType and any other value, so every position gets a holder.
                viewHolder = new ItemViewHolder(layoutInflater.inflate(R.layout.item_search_list, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            try {
                bindItemViewHolder(itemViewHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            bindFootViewHolder(footViewHolder);
        }
    }

    private void bindFootViewHolder(FootViewHolder holder) {
        holder.btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onClearAll();
                }
            }
        });
    }

    private void bindItemViewHolder(ItemViewHolder holder, final int position) {
        // Hides the divider under the last history row, which sits directly above the footer. With
        // 3 entries, only position 2 has no divider. Both branches set visibility because holders
        // are recycled.
        if (position == historyList.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.searchContent.setText(historyList.get(position));
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    // position is fixed when the row is bound, and the string is read again at
                    // click time. Taps do nothing until setListener has been called.
                    listener.onDeleteClick(position,historyList.get(position));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClick(position,historyList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. An empty history still gives a count of 1: the footer alone
        // at position 0.
        return historyList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, positions 0 to 2 are itemType and position 3 is footerType.
        if (position < historyList.size()) {
            return itemType;
        } else {
            return footerType;
        }
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_search_content)
        TextView searchContent;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.divider)
        View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SearchListAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_clear_history)
        Button btnClearAll;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
