/*
 * Shows a category list beside a content list and keeps the two lists in step. setData passes the
 * list to the RecyclerIndexBar, takes back the bar's index list as the rows, and resets the
 * selection. Clicking a row scrolls the content list to that category's first entry through the
 * bar's reverse position map. onIndexChanged moves the highlight when the bar reports a new
 * category.
 */
package com.welvonor.catering.product.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.index.RecyclerIndexBar;
import com.welvonor.catering.product.model.Index;
import com.welvonor.catering.product.model.ItemType;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements
        RecyclerIndexBar.OnIndexChangeListener {

    /**
     * lastPosition holds the row highlighted before, so onIndexChanged can redraw it without the
     * highlight.
     */
    private int lastPosition, selectedPosition;

    private List<ItemType> items;
    private LinearLayoutManager layoutManager;
    private RecyclerIndexBar<ItemType> indexBar;

    public CategoryAdapter(RecyclerIndexBar<ItemType> indexBar) {
        this.indexBar = indexBar;
        // Kept for onIndexChanged; the cast needs the bar's layout manager to be linear.
        this.layoutManager = (LinearLayoutManager) indexBar.getLayoutManager();
        items = new ArrayList<>();
    }

    public void setData(List<ItemType> list) {
        selectedPosition = 0;
        lastPosition = 0;
        // Rows come from the bar's derived index list, not from list itself; a null list leaves no
        // rows.
        indexBar.setDataList(list);
        items.clear();
        if (list != null) {
            items.addAll(indexBar.getIndexList());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each row is cast to Index, so the index list must hold only Index entries.
        final Index index = (Index) items.get(position);
        holder.mdName.setText(index.getSubText());
        // Only the selected row shows the icon and a white background; INVISIBLE keeps the icon's
        // space, so the row layout does not shift.
        if (selectedPosition == position) {
            holder.mcIc.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.mcIc.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(0xfff1f3f6);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // scroll the content list to the first entry of the clicked category
                int targetPosition = indexBar.getReversePosMap().get(position);
                ((LinearLayoutManager) indexBar.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(targetPosition, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mc_ic)
        ImageView mcIc;
        @BindView(R.id.md_name)
        TextView mdName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onIndexChanged(int position) {
        layoutManager.scrollToPosition(position);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        notifyItemChanged(lastPosition);
        lastPosition = position;
    }
}
