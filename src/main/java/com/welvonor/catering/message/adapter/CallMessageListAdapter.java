/*
 * Shows call messages in a RecyclerView with one row per CallMessageBean: table code, content,
 * elapsed time, a handle button or a handled label, and a date header on the newest message of
 * each calendar day. setData replaces the list, groups create times by day, picks the newest time
 * per day into latestTimes, and clears the record of which position shows each header.
 * bindGroupTime then shows a header only on a row whose create time is in latestTimes and that no
 * other position has already claimed. A click on the handle button passes the row's bean to the
 * OnHandleClickListener, if one is set.
 */
package com.welvonor.catering.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.message.bean.CallMessageBean;

import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CallMessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; the adapter position indexes this list directly.
     */
    private List<CallMessageBean> beans = new ArrayList<>();
    /**
     * Keys are day strings formatted from create_time with yyyy-MM-dd; values are all create times
     * of that day in list order.
     */
    private Map<String, List<Long>> beansByDate = new HashMap<>();
    /**
     * Newest create time of each day, one entry per key of beansByDate.
     */
    private List<Long> latestTimes = new ArrayList<>();
    /**
     * Maps each header time to the position that first bound it, so a time in latestTimes sets its
     * header only on that row, each time the row is bound.
     */
    private Map<Long, Integer> shownGroupTimes = new HashMap<>();

    public CallMessageListAdapter(Context context) {
        this.context = context;
    }

    private Context context;
    public void setOnHandleClickListener(OnHandleClickListener listener){
        this.handleListener = listener;
    }
    /**
     * The elements are copied into the adapter's own list, so later changes to msgs are not seen
     * until setData runs again. A null or non-numeric create_time makes Long.parseLong in
     * groupByDate throw out of setData, because only binding catches exceptions.
     */
    public void setData(List<CallMessageBean> msgs){
        beans.clear();
        beans.addAll(msgs);
        beansByDate.clear();
        latestTimes.clear();
        // Cleared so that positions recorded for the old list cannot keep a header off a row of
        // the new list.
        shownGroupTimes.clear();

        groupByDate();
        collectLatestTimes();
        notifyDataSetChanged();
    }

    private void groupByDate() {
        for (CallMessageBean bean : beans) {
            long createTime = Long.parseLong(bean.getCreate_time());

            // The first message of a day gets a new list and later ones reuse it; for times 1000
            // and 2000 on one day the entry becomes [1000, 2000].
            List<Long> temp = beansByDate.get(DateUtils.formatTimestamp(createTime, "yyyy-MM-dd"));
            if(temp == null){
                temp = new ArrayList<>();
            }

            temp.add(createTime);
            // The put is needed to store a new list; for a list that already exists it only stores
            // the same list again.
            beansByDate.put(DateUtils.formatTimestamp(createTime, "yyyy-MM-dd"), temp);
        }
    }

    // the newest message of each day carries that day's group header
    private void collectLatestTimes() {
        Iterator<String> iterator = beansByDate.keySet().iterator();
        while (iterator.hasNext()){
            List<Long> temp = beansByDate.get(iterator.next());
            // Starting at 0 means a day whose times are all zero or negative records 0. For [1500,
            // 1700, 1600] the loop leaves 1700.
            long latest = 0;
            for(long time : temp){
                if(latest < time){
                    latest = time;
                }
            }

            // The order follows HashMap key order, not the dates; only membership matters, since
            // bindGroupTime uses contains.
            latestTimes.add(latest);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_call_message_list, parent, false);
        return new CallMessageListAdapter.ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding, such as a parse failure, is logged and swallowed, and the
        // row keeps whatever values were set before the failure.
        try {
            bindItem(holder, position);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    private void bindItem(RecyclerView.ViewHolder holder, final int position){
        final CallMessageBean bean = beans.get(position);
        if(holder instanceof ItemViewHolder){
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            bindGroupTime(bean, viewHolder, position);
            viewHolder.txtContent.setText(bean.getMessage());

            CallMessageBean.DataBean dataBean = bean.getData();
            // With null data, txtTable is not set and keeps any text it had before.
            if(dataBean != null){
                viewHolder.txtTable.setText(dataBean.getTable());
            }

            // Status "2" hides the button and shows txtHandled. Any other status, including
            // null, shows the button.
            if("2".equals(bean.getStatus())){
                viewHolder.btnHandle.setVisibility(View.GONE);
                viewHolder.txtHandled.setVisibility(View.VISIBLE);
            } else {
                viewHolder.btnHandle.setVisibility(View.VISIBLE);
                viewHolder.txtHandled.setVisibility(View.GONE);
            }
            bindTime(bean, viewHolder);

            // A new listener is set on each bind, so a click reports the bean of the most recent
            // binding.
            viewHolder.btnHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(handleListener != null){
                        handleListener.onHandle(bean);
                    }
                }
            });
        }
    }

    private void bindTime(CallMessageBean bean, ItemViewHolder viewHolder){
        // Elapsed time uses StringUtils.toLong, while grouping parses create_time with
        // Long.parseLong.
        long createTime = StringUtils.toLong(bean.getCreate_time());
        long systemTime = StringUtils.toLong(bean.getSys_time());
        // The elapsed-time text is computed from both create_time and sys_time, with each
        // converted by StringUtils.toLong.
        viewHolder.txtTime.setText(DateUtils.formatElapsedMinutes(createTime, systemTime));
    }

    private void bindGroupTime(CallMessageBean bean, ItemViewHolder viewHolder, int position){
        long createTime = Long.parseLong(bean.getCreate_time());

        Integer shownAt = shownGroupTimes.get(createTime);
        // The header shows only when this time is a day's newest and is unclaimed or already
        // claimed by this position. If two rows at positions 3 and 5 share a day's newest time of
        // 1700, whichever binds first claims it and the other gets no header, so the result
        // depends on bind order.
        if(latestTimes.contains(createTime) && (shownAt == null || shownAt == position)){
            String createTimestamp = DateUtils.formatTimestamp(createTime, "yyyy-MM-dd HH:mm:ss");
            if (DateUtils.isToday(createTimestamp)) {
                viewHolder.txtGroupTime.setVisibility(View.VISIBLE);
                // Today's header is a fixed label with no clock time, unlike the other two cases.
                viewHolder.txtGroupTime.setText("今天");
            } else if (DateUtils.isYesterday(createTimestamp)){
                viewHolder.txtGroupTime.setVisibility(View.VISIBLE);
                viewHolder.txtGroupTime.setText("昨天 " + DateUtils.formatTimestamp(createTime, "HH:mm"));
            }else {
                viewHolder.txtGroupTime.setVisibility(View.VISIBLE);
                viewHolder.txtGroupTime.setText(DateUtils.formatTimestamp(createTime, "MM-dd HH:mm"));
            }


            // Claims the header for this position until the next setData clears the map.
            shownGroupTimes.put(createTime, position);
        } else {
            // Hidden explicitly, because a reused holder may still show a header from an earlier
            // bind.
            viewHolder.txtGroupTime.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was created for; onCreateViewHolder ignores the type.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txt_group_time)
        TextView txtGroupTime;
        @BindView(R.id.txt_table_code)
        TextView txtTable;
        @BindView(R.id.txt_message_time)
        TextView txtTime;
        @BindView(R.id.txt_message_content)
        TextView txtContent;
        @BindView(R.id.btn_handle)
        Button btnHandle;
        @BindView(R.id.txt_unhandle)
        TextView txtHandled;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // The views are filled through the ViewBinding class; the returned Unbinder is
            // discarded, so unbind is never called from here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean of the row whose handle button was clicked.
     */
    public interface OnHandleClickListener{
        public void onHandle(CallMessageBean bean);
    }

    private OnHandleClickListener handleListener;
}
