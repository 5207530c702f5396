/*
 * Shows message list rows in a RecyclerView: content, title, an optional pay-type badge, and a
 * date header on the newest message of each calendar day. setData replaces the list, groups create
 * times by day, picks the newest time per day into latestTimes, and clears the map that records
 * which position shows each header. bindGroupTime shows a header only on a row whose time is in
 * latestTimes and that no other position has already claimed. All rows share one click listener,
 * which finds the row's bean in the item view's tag.
 */
package com.welvonor.catering.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.message.bean.MessageContentBean;
import com.welvonor.catering.message.bean.MessageDataBean;
import com.welvonor.catering.order.bean.OrderDetailBean;

import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;

import payutil.AmountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    private Context context;
    /**
     * Rows in display order; the adapter position indexes this list directly.
     */
    private List<MessageDataBean.MsgListBean> msgs = new ArrayList<>();
    /**
     * Keys are day strings formatted from create_time with yyyy-MM-dd; values are all create times
     * of that day in list order.
     */
    private Map<String, List<Long>> msgsByDate = new HashMap<>();
    /**
     * Newest create time of each day, one entry per key of msgsByDate.
     */
    private List<Long> latestTimes = new ArrayList<>();
    /**
     * One listener for every row; it receives the clicked item view, not a position.
     */
    private View.OnClickListener clickListener;
    /**
     * Maps each header time to the position that first bound it, so each qualifying time sets its
     * header only on that row, each time the row is bound.
     */
    private Map<Long, Integer> shownGroupTimes = new HashMap<>();

    public void setOnItemClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }
    /**
     * The elements are copied into the adapter's own list, and a null or non-numeric create_time
     * makes groupByDate throw out of setData, because only binding catches exceptions.
     */
    public void setData(List<MessageDataBean.MsgListBean> beans){
        msgs.clear();
        msgs.addAll(beans);
        msgsByDate.clear();
        latestTimes.clear();
        // Cleared so that positions recorded for the old list cannot keep a header off a row of
        // the new list.
        shownGroupTimes.clear();

        groupByDate();
        collectLatestTimes();
        notifyDataSetChanged();
    }

    private void groupByDate() {
        for (MessageDataBean.MsgListBean bean : msgs) {
            long createTime = Long.parseLong(bean.getCreate_time());

            // The first message of a day gets a new list and later ones reuse it, so times 1000
            // and 2000 on one day give [1000, 2000].
            List<Long> temp = msgsByDate.get(DateUtils.formatTimestamp(createTime, "yyyy-MM-dd"));
            if(temp == null){
                temp = new ArrayList<>();
            }

            temp.add(createTime);
            msgsByDate.put(DateUtils.formatTimestamp(createTime, "yyyy-MM-dd"), temp);
        }
    }
    // the newest message of each day carries that day's group header
    private void collectLatestTimes() {
        Iterator<String> iterator = msgsByDate.keySet().iterator();
        while (iterator.hasNext()){
            List<Long> temp = msgsByDate.get(iterator.next());
            // Starting at 0, the loop leaves the largest time; for [1500, 1700, 1600] it records
            // 1700.
            long latest = 0;
            for(long time : temp){
                if(latest < time){
                    latest = time;
                }
            }

            // The order follows HashMap key order; only membership matters, because bindGroupTime
            // uses contains.
            latestTimes.add(latest);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new MessageViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Exceptions from binding are logged and swallowed, and the row keeps whatever values were
        // set before the failure.
        try{
            bindItem(holder, position);
        } catch (Exception e){
            LogUtil.logException(e);
        }
    }

    private void bindItem(RecyclerView.ViewHolder holder, final int position){
        MessageDataBean.MsgListBean bean = msgs.get(position);
        if(holder instanceof MessageViewHolder){
            MessageViewHolder itemViewHolder = (MessageViewHolder) holder;
            itemViewHolder.contentView.setText(bean.getMessage());
            bindTitle(bean, itemViewHolder);
            bindPayType(bean, itemViewHolder);
            bindGroupTime(bean, itemViewHolder, position);

            // The tag must hold this bean before any click, because the shared listener can only
            // reach the bean through the view.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    private void bindGroupTime(MessageDataBean.MsgListBean bean, MessageViewHolder holder, int position){
        long createTime = Long.parseLong(bean.getCreate_time());

        Integer shownAt = shownGroupTimes.get(createTime);
        // For two rows at positions 3 and 5 that share a day's newest time, the one bound first
        // records its position and the other shows no header.
        if(latestTimes.contains(createTime) && (shownAt == null || shownAt == position)){
            String createTimestamp = DateUtils.formatTimestamp(createTime, "yyyy-MM-dd HH:mm:ss");
            if (DateUtils.isToday(createTimestamp)) {
                holder.groupTimeView.setVisibility(View.VISIBLE);
                // Today's header shows only HH:mm, without a day label.
                holder.groupTimeView.setText(DateUtils.formatTimestamp(createTime, "HH:mm"));
            } else if (DateUtils.isYesterday(createTimestamp)){
                holder.groupTimeView.setVisibility(View.VISIBLE);
                holder.groupTimeView.setText("昨天 " + DateUtils.formatTimestamp(createTime, "HH:mm"));
            } else {
                holder.groupTimeView.setVisibility(View.VISIBLE);
                holder.groupTimeView.setText(DateUtils.formatTimestamp(createTime, "MM-dd HH:mm"));
            }


            shownGroupTimes.put(createTime, position);
        } else {
            // Hidden explicitly, because a reused holder may still show a header from an earlier
            // bind.
            holder.groupTimeView.setVisibility(View.GONE);
        }
    }

    private void bindPayType(MessageDataBean.MsgListBean bean, MessageViewHolder holder) {
        MessageContentBean messageContentBean = bean.getData();

        // With no data or no order, payTypeLayout is hidden.
        holder.payTypeLayout.setVisibility(View.GONE);
        if(messageContentBean != null){
            OrderDetailBean orderDetailBean = messageContentBean.getOrder();
            if(orderDetailBean != null){
                String payType = orderDetailBean.getPay_type();
                // The badge appears only when AmountUtil maps the pay type to a name that
                // StringUtils.isNotEmpty accepts; the icon comes from the same pay type.
                String payTypeName = AmountUtil.getPayTypeName(payType);
                if(StringUtils.isNotEmpty(payTypeName)){
                    holder.payLabelView.setText(payTypeName);
                    holder.payLogoView.setImageResource(AmountUtil.getPayTypeIcon(payType));

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.payTypeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindTitle(MessageDataBean.MsgListBean bean, MessageViewHolder holder) {
        String title = bean.getTitle();

        // A null title shows as empty text, since TextView treats null as an empty string.
        holder.orderMessageView.setText(title);
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }

    /**
     * Views are found by id; if an id is missing, the field stays null, and the use of that field
     * in bind throws and is logged.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder{

        TextView groupTimeView;
        TextView orderMessageView;
        ImageView payLogoView;
        TextView contentView;
        TextView payLabelView;
        LinearLayout payTypeLayout;

        public MessageViewHolder(View itemView) {
            super(itemView);
            groupTimeView = (TextView) itemView.findViewById(R.id.txt_group_time);
            orderMessageView = (TextView) itemView.findViewById(R.id.txt_order_message);
            payLogoView = (ImageView) itemView.findViewById(R.id.img_pay_logo);
            contentView = (TextView) itemView.findViewById(R.id.txt_message_content);
            payLabelView = (TextView) itemView.findViewById(R.id.txt_pay_label);
            payTypeLayout = (LinearLayout) itemView.findViewById(R.id.ll_pay_type);
        }
    }
}
