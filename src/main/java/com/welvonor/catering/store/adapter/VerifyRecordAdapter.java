/*
 * Shows verification records in one flat list where some records are day headers and the rest are
 * single verifications. getIsGroup picks between them. Headers show the day and weekday; item rows
 * show amount, name, time and sub-name. setRecords replaces the list; addRecords appends a page,
 * first dropping its leading entry when that entry falls on the same day as the last record
 * already shown.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.store.model.VerifyRecord;

import app.net.DateUtils;

import java.util.List;

public class VerifyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_GROUP = 1;

    private Context context;
    private List<VerifyRecord> records;

    /**
     * The passed list is kept by reference, so setRecords and addRecords change the caller's list.
     * It must not be null, because getItemCount reads its size directly.
     */
    public VerifyRecordAdapter(Context context, List<VerifyRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                ViewGroup item = (ViewGroup) inflater.
                        inflate(R.layout.item_verify_detail, parent, false);
                viewHolder = new VerifyItemHolder(item);
                break;
            case TYPE_GROUP:
                ViewGroup group = (ViewGroup) inflater.
                        inflate(R.layout.item_group_verify_list, parent, false);
                viewHolder = new VerifyGroupHolder(group);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    /**
     * A record counts as a day header only when getIsGroup() is exactly 1.
     */
    private boolean isGroup(int position) {
        return records.get(position).getIsGroup() == 1;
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
     * Binds a day header: the date is shown as month and day, replaced by the today or yesterday
     * label when it matches.
     */
    private void bindGroupHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof VerifyGroupHolder)) {
            return;
        }
        VerifyGroupHolder groupHolder = (VerifyGroupHolder) holder;
        VerifyRecord record = records.get(position);
        if (record == null) {
            return;
        }
        long time = record.getVerify_time();
        groupHolder.dayView.setText(DateUtils.formatSeconds(time, "MM月dd日"));
        if (DateUtils.isToday(time)) {
            groupHolder.dayView.setText("今天");
        } else if (DateUtils.isYesterday(time)) {
            groupHolder.dayView.setText("昨天");
        }
        // The weekday lookup gets time times 1000, while formatSeconds and the day checks take time
        // as stored. The holder's amountView is never set here.
        groupHolder.weekView.setText(String.format("(%s)", DateUtils.getWeekdayNameOfMillis(time * 1000)));
    }

    /**
     * Binds one verification: pay amount to two decimals (12.5 shows as "12.50"), the record name,
     * the time of day as hours and minutes, and the sub-name.
     */
    private void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof VerifyItemHolder)) {
            return;
        }
        VerifyItemHolder itemHolder = (VerifyItemHolder) holder;
        VerifyRecord record = records.get(position);
        if (record == null) {
            return;
        }
        itemHolder.amountView.setText(String.format("%.2f", record.getPay_amount()));
        itemHolder.nameView.setText(record.getName());
        itemHolder.timeView.setText(String.format("%s", DateUtils.formatSeconds(record.getVerify_time(), "HH:mm")));
        itemHolder.verifyNameView.setText(record.getSub_name());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_ITEM;
    }

    public List<VerifyRecord> getRecords() {
        return records;
    }

    /**
     * Clears and refills the shared list, so a null argument leaves it empty. It always notifies.
     */
    public void setRecords(List<VerifyRecord> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Only the first entry of the page is compared. When nothing is loaded yet, lastDay is null
     * and equals returns false, so nothing is dropped. The removal mutates the caller's list, and
     * a one-entry page that is dropped still triggers a redraw.
     */
    public void addRecords(List<VerifyRecord> list) {
        if (list != null && list.size() > 0) {
            // Skip the first entry when it falls on the same day as the last loaded record, if any
            String lastDay = records.isEmpty() ? null : DateUtils.formatSeconds(records.get(records.size() - 1).getVerify_time(), "yyyy-MM-dd");
            String firstNewDay = DateUtils.formatSeconds(list.get(0).getVerify_time(), "yyyy-MM-dd");
            if (firstNewDay.equals(lastDay)) {
                list.remove(0);
            }
            records.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the day, weekday and amount views of a day-header row, looked up once per inflation.
     */
    public class VerifyGroupHolder extends RecyclerView.ViewHolder {

        TextView dayView;
        TextView weekView;
        TextView amountView;

        public VerifyGroupHolder(View itemView) {
            super(itemView);
            dayView = (TextView) itemView.findViewById(R.id.txt_cash_day);
            weekView = (TextView) itemView.findViewById(R.id.txt_cash_week);
            amountView = (TextView) itemView.findViewById(R.id.txt_cash_amount);
        }
    }

    public class VerifyItemHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView nameView;
        TextView amountView;
        TextView verifyNameView;

        public VerifyItemHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.txt_cash_time);
            nameView = (TextView) itemView.findViewById(R.id.txt_cash_name);
            amountView = (TextView) itemView.findViewById(R.id.txt_cash_amount);
            verifyNameView = (TextView) itemView.findViewById(R.id.verify_name_tv);
        }
    }
}
