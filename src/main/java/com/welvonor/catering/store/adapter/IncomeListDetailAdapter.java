/*
 * Lists InCome records in a RecyclerView, one row each, showing time, amount, pay type label and
 * icon, plus optional order type and order method. Every position uses the item_income_details
 * layout, bound through ItemViewHolder, whose fields ButterKnife fills by view id. The list given
 * to the constructor is held and changed in place by setData and addData.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.store.model.InCome;

import payutil.AmountUtil;
import app.net.DateUtils;
import app.net.StringUtils;

import java.util.List;
import java.util.Locale;

public class IncomeListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 定义两个常量表示不同的ViewType
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private Context context;
    private List<InCome> incomes;
    
    public IncomeListDetailAdapter(Context context, List<InCome> incomes) {
        this.context = context;
        this.incomes = incomes;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        // viewType is not read: every holder gets the same layout.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_income_details, parent, false);
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            bindItem((ItemViewHolder) holder, position);
        }
    }
    
    private void bindItem(ItemViewHolder viewHolder, int position) {
        InCome income = incomes.get(position);
        
        if (income != null) {
            double amount     = income.getIncome_price();
            long   createTime = income.getCreate_time();
            final String type       = income.getPay_type();
            
            // create_time is in seconds and shows as HH:mm.
            viewHolder.mTime.setText(DateUtils.formatSeconds(createTime, "HH:mm"));
            // Two decimals in the device locale, so 12.5 shows as "12.50" or, in a locale with a
            // decimal comma, "12,50".
            viewHolder.mAmount.setText(String.format(Locale.getDefault(), "%.2f", amount));
            // mPayType is written again further down, so the text set here is always replaced.
            viewHolder.mPayType.setText(AmountUtil.getPayTypeName(type));
            if (AmountUtil.getPayTypeIcon(type) != -1) {
                viewHolder.incomeTypeLinear.setVisibility(View.VISIBLE);
                viewHolder.mPayLogo.setImageResource(AmountUtil.getPayTypeIcon(type));
            }else {
                viewHolder.incomeTypeLinear.setVisibility(View.GONE);
            }
            // An empty order type hides its view with GONE, so it takes no space, while an empty
            // order method below uses INVISIBLE and keeps its space.
            String orderName = income.getOrder_type_value();
            if (StringUtils.isNotEmpty(orderName)) {
                viewHolder.mTxtOrderType.setText(orderName);
                viewHolder.mTxtOrderType.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTxtOrderType.setVisibility(View.GONE);
            }
            String orderMethod = income.getOrder_method_value();
            if (StringUtils.isNotEmpty(orderMethod)) {
                viewHolder.mTxtOrderMethod.setText(orderMethod);
                viewHolder.mTxtOrderMethod.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTxtOrderMethod.setVisibility(View.INVISIBLE);
            }
            // A non-empty pay_type_value takes priority over the name derived from the pay type
            // code.
            String pay_type_value = income.getPay_type_value();
            if (StringUtils.isNotEmpty(pay_type_value)) {
                viewHolder.mPayType.setText(pay_type_value);
            } else {
                viewHolder.mPayType.setText(AmountUtil.getPayTypeName(type));
            }
        }
    }
    
    @Override
    public int getItemCount() {
        return incomes.size();
    }
    

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setData(List<InCome> data){
        incomes.clear();
        if (data != null) {
            incomes.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends the whole page with no overlap check, unlike CashListAdapter.addData; null or empty
     * input changes nothing and skips the notify.
     */
    public void addData(List<InCome> data){
        if (data!= null && data.size()>0){
            incomes.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<InCome> getData(){
        return incomes;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_income_detail_time)    TextView   mTime;
        @BindView(R.id.txt_income_detail_amount)  TextView   mAmount;
        @BindView(R.id.txt_pay_label)             TextView   mPayType;
        @BindView(R.id.img_pay_logo)   ImageView  mPayLogo;
        @BindView(R.id.income_type_linear)        LinearLayout incomeTypeLinear;
        @BindView(R.id.txt_order_type)            TextView   mTxtOrderType;
        @BindView(R.id.txt_order_method)          TextView   mTxtOrderMethod;
        
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }
    
}
