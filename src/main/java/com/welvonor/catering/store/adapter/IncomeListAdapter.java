/*
 * Shows income history as one flat list of MonthDayIncome entries. Each entry is either a month
 * header with its total or a single day's income row. getItemViewType reads each entry's group
 * flag to pick the row kind. onCreateViewHolder and onBindViewHolder then pick the matching layout
 * and binder. setItems replaces the whole list and addItems appends a page; both notify the
 * RecyclerView.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.store.activity.IncomeListActivity;

import app.net.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IncomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder switch
     * on the same two values.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_GROUP = 1;

    private List<IncomeListActivity.MonthDayIncome> items = new ArrayList<>();
    private Context context;

    /**
     * The passed list is kept by reference, not copied, so setItems and addItems also change the
     * caller's list.
     */
    public IncomeListAdapter(Context context, List<IncomeListActivity.MonthDayIncome> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                ViewGroup item = (ViewGroup) inflater
                        .inflate(R.layout.item_income_list, parent, false);
                viewHolder = new IncomeItemHolder(item);
                break;
            case TYPE_GROUP:
                ViewGroup group = (ViewGroup) inflater
                        .inflate(R.layout.item_group_income_list, parent, false);
                viewHolder = new IncomeGroupHolder(group);
                break;
            // getItemViewType only yields TYPE_ITEM or TYPE_GROUP, so this null branch is reached
            // only for a type code from elsewhere.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * Returns false for an empty list before calling get. Otherwise an entry is a month header
     * only when getIsGroup() is exactly 1; any other value makes it a day row.
     */
    private boolean isGroup(int position) {
        return items.size() > 0 && items.get(position).getIsGroup() == 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_ITEM:
                bindItemHolder(holder, position);
                break;
            case TYPE_GROUP:
                bindGroupHolder(holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Binds a month header: the month is formatted as year-month from getMonth(), and the total is
     * prefixed with the yuan sign to two decimals. For example, a total of 1234.5 shows as
     * "￥1234.50".
     */
    private void bindGroupHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.size() == 0 || !(holder instanceof IncomeGroupHolder)) {
            return;
        }
        IncomeGroupHolder groupHolder = (IncomeGroupHolder) holder;
        groupHolder.monthView.setText(DateUtils.formatSeconds(items.get(position).getMonth(), "yyyy-MM"));
        // A month matching the current month overwrites the formatted text with the "this month"
        // label.
        if (DateUtils.isThisMonth(items.get(position).getMonth())) {
            groupHolder.monthView.setText("本月");
        }
        // Formats with the device's default locale, so the decimal separator follows the user's
        // settings.
        String total = "￥" + String.format(Locale.getDefault(), "%.2f", items.get(position).getTotal());
        groupHolder.amountView.setText(total);
    }

    /**
     * Binds a day row: the amount goes to two decimals (88.5 shows as "88.50"), the date as month
     * and day, and the weekday in parentheses.
     */
    private void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.size() == 0 || !(holder instanceof IncomeItemHolder)) {
            return;
        }
        IncomeItemHolder itemHolder = (IncomeItemHolder) holder;
        itemHolder.amountView.setText(String.format("%.2f", items.get(position).getIncome()));
        long date = items.get(position).getDate();
        itemHolder.timeView.setText(DateUtils.formatSeconds(date, "MM月dd日"));
        // Today and yesterday replace the formatted date with relative labels. Every other date
        // keeps the month-day text set just above.
        if (DateUtils.isToday(date)) {
            itemHolder.timeView.setText("今天");
        } else if (DateUtils.isYesterday(date)) {
            itemHolder.timeView.setText("昨天");
        }
        // date is multiplied by 1000 only for the weekday lookup; formatSeconds and the
        // today/yesterday checks receive it unchanged.
        itemHolder.weekView.setText(String.format("(%s)", DateUtils.getWeekdayNameOfMillis(date * 1000)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_ITEM;
    }

    public class IncomeItemHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView weekView;
        TextView amountView;

        public IncomeItemHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.txt_income_time);
            weekView = (TextView) itemView.findViewById(R.id.txt_income_week);
            amountView = (TextView) itemView.findViewById(R.id.txt_income_amount);
        }
    }

    public class IncomeGroupHolder extends RecyclerView.ViewHolder {

        TextView monthView;
        TextView amountView;

        public IncomeGroupHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.txt_month);
            amountView = (TextView) itemView.findViewById(R.id.txt_amount);
        }
    }

    /**
     * Clears and refills the same list object rather than swapping references, so a null argument
     * leaves an empty list. It always notifies, even when nothing changed.
     */
    public void setItems(List<IncomeListActivity.MonthDayIncome> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored with no redraw. Otherwise entries are appended as given,
     * with no merging of a repeated month header.
     */
    public void addItems(List<IncomeListActivity.MonthDayIncome> list) {
        if (list != null && list.size() > 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, so changes made through it bypass the adapter's notify calls.
     */
    public List<IncomeListActivity.MonthDayIncome> getItems() {
        return items;
    }
}
