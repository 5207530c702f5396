/*
 * Shows withdrawal records grouped by month. It keeps the groups as received plus a flat records
 * list, which is what the RecyclerView actually reads. flattenRecords rebuilds that flat list
 * after every setGroups or addGroups, putting a made-up header record before each group's records.
 * Positions, counts, view types and binding all index records, never groups.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.store.model.WithdrawRecordGroup;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_GROUP = 1;

    private Context context;
    /**
     * Source data; records is derived from it and is overwritten on each flatten, so any direct
     * edit to records is lost at the next update.
     */
    private List<WithdrawRecordGroup> groups =
            new ArrayList<>();
    private List<WithdrawRecordGroup.WithdrawCashRecord> records =
            new ArrayList<>();

    public WithdrawRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * groups must already hold at least one group; on an empty list, get(-1) throws
     * IndexOutOfBoundsException, so setGroups must come first. When the page's first group has the
     * same year_month as the last loaded group, its records are appended to that group in place
     * and the group is removed from the caller's list. For example, last group M with 3 records
     * plus a page of M(2) and N(4) leaves M with 5 and adds N.
     */
    public void addGroups(List<WithdrawRecordGroup> list) {
        if (list != null && list.size() > 0) {
            WithdrawRecordGroup firstGroup = list.get(0);
            WithdrawRecordGroup lastGroup = groups.get(groups.size() - 1);
            // Merge the first new group into the last one when both cover the same month
            if (lastGroup.getYear_month().equals(firstGroup.getYear_month())) {
                lastGroup.getList().addAll(firstGroup.getList());
                list.remove(firstGroup);
            }
            groups.addAll(list);
            flattenRecords();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all groups, with null meaning none, then rebuilds the flat list and always
     * notifies.
     */
    public void setGroups(List<WithdrawRecordGroup> list) {
        this.groups.clear();
        if (list != null) {
            this.groups.addAll(list);
        }
        flattenRecords();
        notifyDataSetChanged();
    }

    // Builds the flat list: a header record for each group followed by its records
    private void flattenRecords() {
        records.clear();
        for (WithdrawRecordGroup group : groups) {
            WithdrawRecordGroup.WithdrawCashRecord record =
                    new WithdrawRecordGroup.WithdrawCashRecord();
            // A header carries only the group flag, total and year_month; the day, hour, amount
            // and status fields stay unset.
            record.setGroup(true);
            record.setTotal(group.getTotal());
            record.setYear_month(group.getYear_month());
            records.add(record);
            records.addAll(group.getList());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                View item = inflater.inflate(R.layout.item_withdraw_list, parent, false);
                viewHolder = new WithdrawItemHolder(item);
                break;
            case TYPE_GROUP:
                View group = inflater.inflate(R.layout.item_group_withdraw_list, parent, false);
                viewHolder = new WithdrawGroupHolder(group);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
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
     * Day, hour, amount and status label are shown as received, with no formatting here.
     */
    private void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof WithdrawItemHolder)) {
            return;
        }
        WithdrawItemHolder itemHolder = (WithdrawItemHolder) holder;
        WithdrawRecordGroup.WithdrawCashRecord record = records.get(position);
        if (record == null) {
            return;
        }
        itemHolder.dayView.setText(record.getMonth_day());
        itemHolder.hourView.setText(record.getHour());
        itemHolder.amountView.setText(record.getAmount());
        itemHolder.statusView.setText(record.getStatus_value());
        // Statuses "3" and "5" are drawn in o2o_gray, the others in the layout's o2o_blue.
        if ("3".equals(record.getStatus()) || "5".equals(record.getStatus())) {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.o2o_gray));
        } else {
            itemHolder.statusView.setTextColor(context.getResources().getColor(R.color.o2o_blue));
        }
    }

    /**
     * The total is joined to the yuan sign as a string, so a total of "120.00" shows as "￥120.00".
     * Unlike the item binder, there is no null check on the record.
     */
    private void bindGroupHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof WithdrawGroupHolder)) {
            return;
        }
        WithdrawGroupHolder groupHolder = (WithdrawGroupHolder) holder;
        WithdrawRecordGroup.WithdrawCashRecord record = records.get(position);
        String money = "￥" + record.getTotal();
        groupHolder.totalView.setText(money);
        groupHolder.monthView.setText(record.getYear_month());
    }

    /**
     * A null entry counts as an item row instead of failing here.
     */
    private boolean isGroup(int position) {
        WithdrawRecordGroup.WithdrawCashRecord record = records.get(position);
        return record != null && record.isGroup();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_ITEM;
    }

    /**
     * Returns the live flat list, headers included, so position-based lookups by callers match the
     * rows on screen.
     */
    public List<WithdrawRecordGroup.WithdrawCashRecord> getRecords() {
        return records;
    }

    public class WithdrawGroupHolder extends RecyclerView.ViewHolder {

        TextView monthView;
        TextView totalView;

        public WithdrawGroupHolder(View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(R.id.txt_month);
            totalView = (TextView) itemView.findViewById(R.id.txt_amount);
        }
    }

    public class WithdrawItemHolder extends RecyclerView.ViewHolder {

        TextView dayView;
        TextView hourView;
        TextView amountView;
        TextView statusView;

        public WithdrawItemHolder(View itemView) {
            super(itemView);
            dayView = (TextView) itemView.findViewById(R.id.txt_withdraw_day);
            hourView = (TextView) itemView.findViewById(R.id.txt_withdraw_time);
            amountView = (TextView) itemView.findViewById(R.id.txt_withdraw_amount);
            statusView = (TextView) itemView.findViewById(R.id.txt_withdraw_state);
        }
    }
}
