/*
 * Shows Cash entries in a RecyclerView. Entries with getIsGroup()==1 show as day headers (date,
 * weekday, day total), and the rest show as payment rows (avatar, payer name, amount, time, pay
 * type). getItemViewType picks the type per entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder hands off to bindDayHeader or bindCashItem. The list passed to the
 * constructor is held and changed in place by setData and addData, so the caller shares it.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.store.model.Cash;

import payutil.AmountUtil;
import app.net.DateUtils;

import java.util.List;

/**
 * 收银列表适配器
 *
 */

public class CashListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int TYPE_CASH = 0;
    private static final int TYPE_GROUP = 1;
    private Context        context;
    private List<Cash>     cashList;

    public CashListAdapter(Context context, List<Cash> cashList) {
        this.context = context;
        this.cashList = cashList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        ViewGroup      view;
        switch (viewType) {
            case TYPE_CASH:
                view = (ViewGroup) inflater.inflate(R.layout.item_cash_details, parent, false);
                viewHolder = new CashViewHolder(view);
                break;
            case TYPE_GROUP:
                view = (ViewGroup) inflater.inflate(R.layout.item_group_cash_list, parent, false);
                viewHolder = new DayViewHolder(view);
                break;
        }
        
        
        return viewHolder;
    }

    /**
     * An entry counts as a day header only when getIsGroup() is exactly 1.
     */
    private boolean isGroupAt(int position){
        return cashList.get(position).getIsGroup()==1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_CASH:            
                bindCashItem(holder, position);
                break;
            case TYPE_GROUP:
                bindDayHeader(holder,position);
                break;
        }
    }

    private void bindDayHeader(RecyclerView.ViewHolder holder, int position){
        if (holder instanceof DayViewHolder) {
            DayViewHolder dayViewHolder = (DayViewHolder) holder;
            Cash          groupCash     = cashList.get(position);
            // pay_time is in seconds: formatSeconds takes it as is, while the weekday lookup takes
            // millis, hence the *1000.
            long seconds = groupCash.getPay_time();
            double totalAmount = groupCash.getTotal_amount();
            
            dayViewHolder.dayText.setText(DateUtils.formatSeconds(seconds, "MM月dd日"));
            dayViewHolder.weekText.setText(String.format("(%s)", DateUtils.getWeekdayNameOfMillis(seconds*1000)));
            dayViewHolder.amountText.setText(String.format("%.2f", totalAmount));
            // Today and yesterday replace the MM月dd日 text set above, and the weekday view keeps
            // its text; e.g. a header for the current day shows 今天 beside its weekday in
            // parentheses.
            if (DateUtils.isToday(seconds)) {
                dayViewHolder.dayText.setText("今天");
            } else if (DateUtils.isYesterday(seconds)) {
                dayViewHolder.dayText.setText("昨天");
            }
        }
    }

    private void bindCashItem(RecyclerView.ViewHolder holder, int position){
      if (holder instanceof CashViewHolder) {
            CashViewHolder cashViewHolder = (CashViewHolder) holder;
          Cash cash = cashList.get(position);
            if (cash != null) {

                String url = cash.getLogo();
                cashViewHolder.headPic.setPlaceholder(R.mipmap.head_pic_default);
                // The URL becomes the tag just before the check, so the check passes for any
                // non-null URL; a null URL skips setImageUrl.
                cashViewHolder.headPic.setTag(url);
                if (cashViewHolder.headPic.getTag() != null && cashViewHolder.headPic.getTag().equals(url)) {
                    cashViewHolder.headPic.setImageUrl(url);
                }
                cashViewHolder.headPic.setErrorImage(R.mipmap.head_pic_default);
                cashViewHolder.amountText.setText(String.format("%.2f",cash.getPay_amount()));
                cashViewHolder.nameText.setText(cash.getUser_name());
                cashViewHolder.timeText.setText(String.format("%s",DateUtils.formatSeconds(cash.getPay_time(),"HH:mm")));
                // When getPayTypeIcon returns -1, the whole pay-type row is hidden, although
                // payLabel still gets its text below.
                if (AmountUtil.getPayTypeIcon(cash.getPay_type()) != -1) {
                    cashViewHolder.payTypeLinear.setVisibility(View.VISIBLE);
                    cashViewHolder.payLogo.setImageResource(AmountUtil.getPayTypeIcon(cash.getPay_type()));
                }else {
                    cashViewHolder.payTypeLinear.setVisibility(View.GONE);
                }
                cashViewHolder.payLabel.setText(AmountUtil.getPayTypeName(cash.getPay_type()));
          }
      }
    }

    @Override
    public int getItemCount() {
        return cashList.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        return isGroupAt(position)?TYPE_GROUP:TYPE_CASH;
    }
    public class DayViewHolder extends RecyclerView.ViewHolder {
        TextView               dayText;
        TextView               weekText;
        TextView               amountText;
        
        public DayViewHolder(View view) {
            super(view);
            dayText = (TextView) view.findViewById(R.id.txt_cash_day);
            weekText = (TextView) view.findViewById(R.id.txt_cash_week);
            amountText = (TextView) view.findViewById(R.id.txt_cash_amount);
        }
    }


    /**
     * Empties and refills the held list instead of replacing it, so the caller's list from the
     * constructor changes too; null leaves the list empty.
     */
    public void setData(List<Cash> data){
        cashList.clear();
        if (data!= null) {
            cashList.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * The first new entry is compared with the last one held, when cashList holds any.
     */
    public void addData(List<Cash> data){
        if (data != null && data.size() >0) {

            //  如果下一组的第一条等于当前组最后一条，则从中排除掉
            if (!cashList.isEmpty() && cashList.get(cashList.size()-1).getTime().equals(data.get(0).getTime())) {
                // remove(0) changes the caller's data list. Only the first new entry is checked,
                // so a match further into the page stays.
                data.remove(0);
            }
            cashList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<Cash> getData(){
        return cashList;
    }

    /**
     * Views are looked up once per inflated row and reused on each bind.
     */
    public class CashViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView nameText;
        TextView amountText;
        AsyncCircleImageView headPic;
        ImageView payLogo;
        TextView  payLabel;
        LinearLayout payTypeLinear;

        public CashViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.txt_cash_time);
            nameText = (TextView) view.findViewById(R.id.txt_cash_name);
            amountText = (TextView) view.findViewById(R.id.txt_cash_amount);
            headPic = (AsyncCircleImageView) view.findViewById(R.id.img_cash_head_pic);
            payLogo   = (ImageView) view.findViewById(R.id.img_pay_logo);
            payLabel  = (TextView)  view.findViewById(R.id.txt_pay_label);
            payTypeLinear = (LinearLayout) view.findViewById(R.id.payt_type_linear);
        }
    }
    
}
