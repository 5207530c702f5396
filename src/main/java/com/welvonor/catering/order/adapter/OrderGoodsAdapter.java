/*
 * Shows a list of OrderGoodsBean rows in a RecyclerView, each with a name, quoted spec values, a
 * quantity and a line total. replaceData and addData fill the adapter's own goodsList and request
 * a full refresh. RecyclerView then calls onCreateViewHolder, which inflates item_goods_list into
 * a GoodsViewHolder, and onBindViewHolder, which hands each row to bindGoodsViewHolder inside a
 * try block so a failing row is logged instead of propagating. The line total is worked out at
 * bind time as quantity times the nested cost price.
 */
package com.welvonor.catering.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.order.bean.OrderDetailBean;
import com.welvonor.catering.order.bean.OrderGoodsBean;

import app.net.LogUtil;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. addAll copies the elements of a caller's list in, so later changes to
     * that list do not show until replaceData or addData runs again.
     */
    private List<OrderGoodsBean> goodsList = new ArrayList<OrderGoodsBean>();
    private Context context;
    private OnGoodsClickListener listener;
    public interface OnGoodsClickListener {
        void onItemClick(int position,OrderDetailBean goodBean);

    }

    public OrderGoodsAdapter(Context context) {this.context = context;}

    public void setListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }


    /**
     * Clears first and then reuses addData, so only one notifyDataSetChanged runs. A null argument
     * throws from addAll after the list has already been emptied.
     */
    public void replaceData(List<OrderGoodsBean> goods) {
        goodsList.clear();
        addData(goods);
    }

    /**
     * Appends after the existing rows but still requests a full refresh instead of an insert
     * range.
     */
    public void addData(List<OrderGoodsBean> goods) {
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent keeps
        // the layout params declared in the row XML.
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.item_goods_list, parent, false);
        return new GoodsViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Any exception from bindGoodsViewHolder, such as a bad index, a missing goods_prices
            // or an unparsable number, is only logged through LogUtil.
            try {
                bindGoodsViewHolder(goodsViewHolder, position);
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

    private void bindGoodsViewHolder(final GoodsViewHolder holder, final int position) {
        OrderGoodsBean goodsBean = goodsList.get(position);
        if(goodsBean != null){
            String name = goodsBean.getName();
            // Both parses run before any view is touched, so a failure leaves the holder's views
            // as they were. Example: goods_num "3" and cost price "12.5" give 37.5. An empty cost
            // price reads as "0", so the total becomes 0.
            int goodsCount = Integer.parseInt(goodsBean.getGoods_num());
            float goodsPrice = Float.parseFloat(goodsBean.getGoods_prices().getCost_price());
            float goodsAmount = goodsCount * goodsPrice;
            List<String> goods_attr_value = goodsBean.getGoods_attr_value();
            // Each value is wrapped in double quotes and followed by two spaces, trailing spaces
            // included: values Large and Hot become "Large"  "Hot"  . A null or empty list hides
            // the view with GONE, so it takes no space.
            if(goods_attr_value!=null && goods_attr_value.size()>0){
                StringBuilder specText = new StringBuilder();
                for(String specTextFragment:goods_attr_value){
                    specText.append("\"").append(specTextFragment).append("\"")
                            .append("  ");
                }
                holder.specText.setText(specText.toString());
                // VISIBLE is set explicitly because a holder that is bound again may have been set
                // to GONE earlier.
                holder.specText.setVisibility(View.VISIBLE);
            }else{
                holder.specText.setVisibility(View.GONE);
            }
            holder.nameText.setText(name);
            holder.numText.setText(String.valueOf(goodsCount));
            holder.amountText.setText(StringUtils.formatAmount(goodsAmount));
        }

    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Returns the position itself, so every row has its own view type and the pool only hands back
     * a holder for the same position. onCreateViewHolder ignores viewType and always inflates the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up its four TextViews once by id in the constructor, so binding never searches the
     * view tree.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView specText;
        TextView numText;
        TextView amountText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.goods_name);
            specText = itemView.findViewById(R.id.goods_spec);
            numText = itemView.findViewById(R.id.goods_num);
            amountText = itemView.findViewById(R.id.goods_amount);
        }
    }

}
