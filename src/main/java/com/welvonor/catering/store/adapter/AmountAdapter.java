/*
 * Feeds a list widget with rows of number strings followed by one operator row ("+", "-" or "+-"),
 * which appendOperator adds on construction and on replaceItems. Number rows show as buttons whose
 * integer part is larger than the decimals, and they report taps through AmountListener. The
 * operator row shows add and/or remove controls. A remove tap turns on the delete badge of every
 * number row on screen through showBadges. badgeVisible, needsBadgeRefresh and minusMode carry
 * that state between getView calls so that rebuilt rows match it.
 */
package com.welvonor.catering.store.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.BadgeView;

import log.ErrorLogger;
import payutil.AmountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Amount适配器 数量或者金额的适配器
 *
 */

public class AmountAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, create badges and convert dp sizes to pixels.
     */
    private Activity     activity;
    /**
     * After the constructor or replaceItems, the last element is the operator string and every
     * earlier one is an amount string.
     */
    private List<String> items = new ArrayList<>();

    private AmountListener listener;

    /**
     * True while delete badges should show; getView reads it for each new row, and
     * showBadges/hideBadges set it.
     */
    private boolean badgeVisible;

    /**
     * Set by replaceItems so that the next getView call pushes badgeVisible to every row on
     * screen; cleared once that is done.
     */
    private boolean needsBadgeRefresh = false;

    /**
     * The operator is appended to the caller's own list, so that list grows by one; null becomes a
     * new list holding just "+".
     */
    public AmountAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = appendOperator(items);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row on every call rather than reusing convertView, and stores the holder as
     * the row's tag so showBadges and hideBadges can reach its badge.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final String item = items.get(position);
        
        View rowView = LayoutInflater.from(activity).inflate(R.layout.item_set_amont, parent, false); // false不直接添加

        AmountViewHolder viewHolder = new AmountViewHolder();
        viewHolder.rootView = rowView;
        viewHolder.buttonLinear = (LinearLayout) rowView.findViewById(R.id.item_btn_linear);
        viewHolder.amountButton = (Button) rowView.findViewById(R.id.item_btn);
        viewHolder.frameLayout = (FrameLayout) rowView.findViewById(R.id.item_framlayout);
        viewHolder.signalLinear = (LinearLayout) rowView.findViewById(R.id.item_signal_linear);
        viewHolder.plusLinear = (LinearLayout) rowView.findViewById(R.id.plus_linear);
        viewHolder.minusLinear = (LinearLayout) rowView.findViewById(R.id.minus_linear);
        viewHolder.plusButton = (ImageButton) rowView.findViewById(R.id.plus_singnal_btn);
        viewHolder.minusButton = (ImageButton) rowView.findViewById(R.id.minus_singnal_btn);
        // Each row gets a delete badge attached to its button area, shown while the badges are on
        // (never on the operator row).
        BadgeView badge = new BadgeView(activity);
        badge.setTargetView(viewHolder.buttonLinear);
        badge.setBadgeGravity(Gravity.START);
        badge.setText("");
        badge.setBackgroundResource(R.mipmap.delete);
        badge.setVisibility(badgeVisible && !item.contains("+") && !item.contains("-") ? View.VISIBLE : View.GONE);
        viewHolder.badge = badge;
        
        rowView.setTag(viewHolder);
        
        // Any row containing "+" or "-" is treated as the operator row, and "+-" contains both.
        if (item.contains("+") || item.contains("-") || item.contains("+-")) {
            viewHolder.signalLinear.setVisibility(View.VISIBLE);
            viewHolder.buttonLinear.setVisibility(View.GONE);
            // The whole list's toString is searched, not just this row, so the controls depend on
            // the operator string in the list; e.g. [10, 20, +-] contains "+-", so both plus and
            // minus show.
            String value = items.toString();
            if (value.contains("+-")){
                viewHolder.plusLinear.setVisibility(View.VISIBLE);
                viewHolder.minusLinear.setVisibility(View.VISIBLE);
                
            }else if (value.contains("+")){
                viewHolder.plusLinear.setVisibility(View.VISIBLE);
                viewHolder.minusLinear.setVisibility(View.INVISIBLE);
            }else if (value.contains("-")){
                // With "-" alone (five amounts held), the plus slot is reused with the minus
                // image, and minusMode makes its tap show badges instead of adding.
                viewHolder.plusLinear.setVisibility(View.VISIBLE);
                viewHolder.minusLinear.setVisibility(View.INVISIBLE);
                viewHolder.plusButton.setImageResource(R.mipmap.minus);
                minusMode = true;
            }
        } else {
            
            try {
                // Double.valueOf throws on a non-numeric string; the exception is logged and the
                // button text is left unset.
                String s = AmountUtil.formatQuickAmount(Double.valueOf(item));
                if (!TextUtils.isEmpty(item)) {
                    viewHolder.amountButton.setText(buildAmountText(s));
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            viewHolder.signalLinear.setVisibility(View.GONE);
            viewHolder.amountButton.setVisibility(View.VISIBLE);
        }
        
        // Each listener captures this row's position and item at bind time; since rows are rebuilt
        // on each getView, they match the current list.
        viewHolder.amountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAmountClick(position, item);
                }
            }
        });

        // 点击加减号

        viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In minusMode the plus slot carries the minus image, so a tap starts delete mode,
                // but only when a listener is set.
                if (!minusMode) {
                    if (listener!=null) {
                        listener.onPlusClick(position,item);
                    }
                }else {
                    if (listener!=null) {
                       showBadges(parent);
                    }
                }

            }
        });
        viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
                // Unlike the plus path, this shows badges whether or not a listener is set.
                showBadges(parent);
            }
        });

        
        if (viewHolder.badge != null) {
            viewHolder.badge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBadgeClick(position, item);
                    }
                }
            });
            
        }
        
        // Runs on whichever row is bound first after replaceItems. It pushes badge state to all
        // rows already in parent, and rows not yet attached get it from the check above.
        if (needsBadgeRefresh) {
            needsBadgeRefresh = false;
            if (badgeVisible) {
                showBadges(parent);
            } else {
                hideBadges(parent);
            }
        }


        return rowView;
    }

    /**
     * Swaps in the list as is: no operator entry is appended and notifyDataSetChanged is not
     * called.
     */
    public void setItems(List<String> items) {
        if (items!=null) {
            this.items = items;
        }
    }

    /**
     * Sizes the text before the first dot at 18dp and the text from the dot onward at 15dp; e.g.
     * "12.50" shows "12" large and ".50" small.
     */
    private SpannableString buildAmountText(String s) {
        int index = s.indexOf(".");
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan absoluteSizeSpanBigger = new AbsoluteSizeSpan(AmountUtil.dpToPx(activity,18));
        AbsoluteSizeSpan absoluteSizeSpanSmall = new AbsoluteSizeSpan(AmountUtil.dpToPx(activity,15));
        spannableString.setSpan(absoluteSizeSpanBigger, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanSmall, index, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public List<String> getItems() {
        return items;
    }
    
    /**
     * Clears and refills the same list object, so a list obtained from getItems sees the change.
     * It also resets minusMode and flags a badge refresh for the next getView.
     */
    public void replaceItems(List<String> items){
        this.items.clear();
        needsBadgeRefresh = true;
        minusMode = false;
        this.items.addAll(appendOperator(items));
        notifyDataSetChanged();
    }
    
    /**
     * Adds the operator to the given list in place and returns that list: "+" when it is empty or
     * null, "-" at exactly five entries, and "+-" for any other size, e.g. three or six amounts
     * both get "+-".
     */
    private List<String> appendOperator(List<String> list){
        int size = 0;
        if (list==null) {
            list = new ArrayList<>();
        } else {
            size = list.size();
        }
        if (size==0) {
            list.add("+");
        } else if (size==5) {
            list.add("-");
        } else {
            list.add("+-"); 
        }

        return list;
    }
    
    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    public interface AmountListener {
        void onAmountClick(int pos, String value);

        void onPlusClick(int pos, String value);

        void onBadgeClick(int pos, String value);
    }

    /**
     * Walks parent's children by index, taking child i as the row for items[i], and stops at the
     * first missing child; the flag changes even when no rows are on screen.
     */
    public void hideBadges(ViewGroup parent){
        badgeVisible = false;
        int count = items.size();
        for (int i = 0;i<count;i++) {
            View child = parent.getChildAt(i);
            if (child==null) {
                break;
            }
            AmountViewHolder holder= (AmountViewHolder) child.getTag();
            holder.badge.setVisibility(View.GONE);
        }
    }

    /**
     * Same walk as hideBadges; badges turn on only for amount rows.
     */
    public void showBadges(ViewGroup parent){
        badgeVisible = true;
        int count = items.size();
        for (int i = 0;i<count;i++) {
            View child = parent.getChildAt(i);
            if (child==null) {
                break;
            }
            AmountViewHolder holder= (AmountViewHolder) child.getTag();
            String value = items.get(i);
            // The operator row never gets a badge.
            if (value.contains("+") || value.contains("-")) {
                holder.badge.setVisibility(View.GONE);
            } else {
                holder.badge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set when the operator is "-" alone; only replaceItems resets it.
     */
    boolean minusMode = false;
    
    /**
     * Built anew on each getView and kept in the row's tag.
     */
    static class AmountViewHolder {
        public View rootView;
        public Button amountButton;
        public FrameLayout frameLayout;
        public LinearLayout buttonLinear;
        public LinearLayout signalLinear;
        public LinearLayout plusLinear;
        public LinearLayout minusLinear;
        public ImageButton plusButton;
        public ImageButton minusButton;
        public BadgeView badge;
    }

}
