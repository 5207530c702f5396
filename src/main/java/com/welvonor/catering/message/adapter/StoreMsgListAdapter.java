/*
 * Shows store message rows in a RecyclerView: content, a title chosen from category and sub type
 * codes, a pay-type badge for five known codes, and a date header on the newest message of each
 * calendar day. setData replaces the list, groups create times by day, picks the newest time per
 * day into latestTimes, and clears the map of positions that show headers. bindGroupTime shows a
 * header only on a row whose time is in latestTimes and that no other position has already
 * claimed. A single shared click listener finds each row's bean through the item view's tag.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StoreMsgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public StoreMsgListAdapter(Context context) {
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
     * One listener for every row; it receives the item view, whose tag holds the bean.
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
            // and 2000 on one day give [1000, 2000]; the put stores a new list and stores an
            // existing one again.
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
            // Starting at 0, the loop leaves the largest time, so [1500, 1700, 1600] records 1700,
            // and a day with only zero or negative times records 0.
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
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_store_msg_list, parent, false);
        return new StoreMsgViewHolder(itemView);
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
        if(holder instanceof StoreMsgViewHolder){
            StoreMsgViewHolder itemViewHolder = (StoreMsgViewHolder) holder;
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

    private void bindGroupTime(MessageDataBean.MsgListBean bean, StoreMsgViewHolder holder, int position){
        long createTime = Long.parseLong(bean.getCreate_time());

        Integer shownAt = shownGroupTimes.get(createTime);
        // For two rows at positions 3 and 5 that share a day's newest time, the one bound first
        // records its position and the other shows no header; scrolling order can change which one
        // that is.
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


            // Claims the header for this position until the next setData clears the map.
            shownGroupTimes.put(createTime, position);
        } else {
            // Hidden explicitly, because a reused holder may still show a header from an earlier
            // bind.
            holder.groupTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * With no data or no order, payTypeLayout is hidden.
     */
    private void bindPayType(MessageDataBean.MsgListBean bean, StoreMsgViewHolder holder) {
        MessageContentBean messageContentBean = bean.getData();
        // Hidden before any checks, so the badge becomes visible only in one of the five
        // recognised branches.
        holder.payTypeLayout.setVisibility(View.GONE);

        if(messageContentBean != null){
            OrderDetailBean orderDetailBean = messageContentBean.getOrder();
            if(orderDetailBean != null){
                String payType = orderDetailBean.getPay_type();
                // Codes are compared as constant.equals(payType), so a null pay type matches none
                // of them and falls through to the final branch. Each of the codes "1" to "5" sets
                // its own label, mipmap icon and visibility together.
                if("1".equals(payType)){
                    holder.payLabelView.setText("微信支付");
                    holder.payLogoView.setImageResource(R.mipmap.pay_wechat);

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else if("2".equals(payType)){
                    holder.payLabelView.setText("支付宝");
                    holder.payLogoView.setImageResource(R.mipmap.pay_alipay);

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else if("3".equals(payType)){
                    holder.payLabelView.setText("银行卡");
                    holder.payLogoView.setImageResource(R.mipmap.pay_unionpay);

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else if("4".equals(payType)) {
                    holder.payLabelView.setText("货到付款");
                    holder.payLogoView.setImageResource(R.mipmap.pay_delivery);

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else if("5".equals(payType)){
                    holder.payLabelView.setText("线下支付");
                    holder.payLogoView.setImageResource(R.mipmap.pay_offine);

                    holder.payTypeLayout.setVisibility(View.VISIBLE);
                } else{
                    // Any other code, including null, keeps the badge hidden.
                    holder.payTypeLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindTitle(MessageDataBean.MsgListBean bean, StoreMsgViewHolder holder) {
        // A cate_id of "1" picks the two order titles, and any other value, including null, picks
        // the two wallet titles. Within each group, a msg_sub_type of "1" picks the first string
        // and anything else the second, so unknown codes still get a title.
        String msgSubType = bean.getMsg_sub_type();
        // 用户订单消息
        if("1".equals(bean.getCate_id())){
            // 新订单
            if("1".equals(msgSubType)){
                holder.orderMessageView.setText(context.getString(R.string.message_new_order));
            } else { // 退单
                holder.orderMessageView.setText(context.getString(R.string.message_back_order));
            }
        } else { // 钱包消息
            // 收入
            if("1".equals(msgSubType)){
                holder.orderMessageView.setText(context.getString(R.string.message_income));
            } else { // 提现
                holder.orderMessageView.setText(context.getString(R.string.message_withdraw));
            }
        }
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for; onCreateViewHolder ignores the type.
        return position;
    }

    /**
     * Views are found by id; if an id is missing, the field stays null, and the use of that field
     * in bind throws and is logged.
     */
    public class StoreMsgViewHolder extends RecyclerView.ViewHolder{

        TextView groupTimeView;
        TextView orderMessageView;
        ImageView payLogoView;
        TextView contentView;
        TextView payLabelView;
        LinearLayout payTypeLayout;

        public StoreMsgViewHolder(View itemView) {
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
