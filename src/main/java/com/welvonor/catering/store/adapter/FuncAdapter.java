/*
 * Shows a list of MenuItem entries, one row each with the item's icon and title, and reports taps
 * to an OnFuncClickListener. Rows build up only through addItems. onCreateViewHolder inflates one
 * shared row layout, and onBindViewHolder fills it from the item at that position. The click
 * handler then passes that same position and item back to the listener.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.store.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the rows; it only grows, because nothing here removes or replaces entries.
     */
    private List<MenuItem> items = new ArrayList<>();
    private Context context;
    private OnFuncClickListener listener;

    public FuncAdapter(Context context) {
        this.context = context;
    }

    public void setOnFuncClickListener(OnFuncClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends without calling any notify method, so rows added after the list is on screen appear
     * only once the caller notifies the adapter.
     */
    public void addItems(List<MenuItem> list) {
        items.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_index_func, parent, false);
        return new FuncHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates FuncHolder, so this check passes for every holder
        // this adapter makes.
        if (holder instanceof FuncHolder) {
            bindHolder((FuncHolder) holder, position);
        }
    }

    /**
     * position and item are captured final for the click handler. setOnFuncClickListener must be
     * called before any row is tapped, because onClick calls listener without a null check.
     */
    private void bindHolder(FuncHolder holder, final int position) {
        final MenuItem item = items.get(position);
        holder.iconView.setImageResource(item.getIconRes());
        holder.labelView.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFuncClick(position, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the label and icon views once per inflated row, so rebinding a recycled row only
     * sets the image and text.
     */
    static class FuncHolder extends RecyclerView.ViewHolder {

        TextView labelView;
        ImageView iconView;

        FuncHolder(View itemView) {
            super(itemView);
            labelView = (TextView) itemView.findViewById(R.id.label_func);
            iconView = (ImageView) itemView.findViewById(R.id.img_func);
        }
    }

    public interface OnFuncClickListener {
        void onFuncClick(int position, MenuItem item);
    }

}
