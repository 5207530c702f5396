/*
 * Shows withdrawal records in a RecyclerView, one row per record, with day, time, a two-decimal
 * amount, shop name, status text coloured by status code, shop logo and an optional action button.
 * Rows are bound from the adapter's own list, which setItems replaces and appendItems extends,
 * each then redrawing every row. Whether the action button appears depends on the record's status
 * and on the merchant and store types read from SessionManager at bind time. Row and button clicks
 * are passed to the registered WithdrawActionListener, if one is set.
 */
package com.welvonor.catering.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.store.model.WithdrawRec;

import app.session.SessionManager;
import app.net.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItems returns this same instance, so changes made through it only show after one of the
     * notify calls.
     */
    private List<WithdrawRec> withdrawList = new ArrayList<>();
    private Context context;
    /**
     * May stay null, and the click handlers then do nothing.
     */
    private WithdrawActionListener actionListener;

    public WithdrawRecAdapter(Context ctx) {
        context = ctx;
    }

    public void setActionListener(WithdrawActionListener listener) {
        actionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent but not attached, so parent's layout params apply and the
        // RecyclerView attaches the row itself.
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_withdraw_rec_list, parent, false);
        return new WithdrawViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a WithdrawViewHolder, so this check passes for every
        // row the adapter creates.
        if (holder instanceof WithdrawViewHolder) {
            bindItem((WithdrawViewHolder) holder, position);
        }
    }

    /**
     * position is captured as final, so the row click reports the index the row had when it was
     * bound.
     */
    private void bindItem(WithdrawViewHolder h, final int position) {
        final WithdrawRec rec = withdrawList.get(position);
        // For a null entry the holder's views keep whatever they showed last.
        if (rec != null) {
            // The same create_time feeds both the day label and the time label, each with its own
            // pattern.
            long createTime = rec.getCreate_time();
            h.dayView.setText(DateUtils.formatSeconds(createTime, "MM月dd日"));
            h.timeView.setText(DateUtils.formatSeconds(createTime, "HH:mm"));
            // Two decimals in the device locale. For example, 12.5 shows as 12.50, or as 12,50
            // where the comma is the decimal mark.
            h.amountView.setText(String.format(Locale.getDefault(), "%.2f", rec.getAmount()));
            h.nameView.setText(rec.getShop_name());
            String status = rec.getStatus();
            h.statusView.setText(rec.getStatus_value());
            // Status codes outside these branches leave the text colour as the reused view last
            // had it.
            if ("1".equals(status) || "2".equals(status)) {
                h.statusView.setTextColor(context.getResources().getColor(R.color.middle_gray_font));
            } else if ("4".equals(status)) {
                h.statusView.setTextColor(context.getResources().getColor(R.color.common_text_value));
            } else if ("3".equals(status) || "5".equals(status)) {
                h.statusView.setTextColor(context.getResources().getColor(R.color.o2o_gray));
            }
            // A null or empty logo URL falls back to the launcher icon, set as the background.
            if (!TextUtils.isEmpty(rec.getShop_logo())) {
                h.logoView.setImageUrl(rec.getShop_logo());
            } else {
                h.logoView.setBackgroundResource(R.mipmap.ic_launcher);
            }

            String merchantType = SessionManager.getInstance().getMerchantType();
            String storeType = SessionManager.getInstance().getStoreType();

            // The button is shown only for merchant type "1" or "2" with store type "2", and then
            // only for status "1" or "2". For example, merchant "1", store "2" and status "2"
            // shows the second label. Any other combination hides the button.
            if (("1".equals(merchantType) || "2".equals(merchantType)) && "2".equals(storeType)) {
                if ("1".equals(rec.getStatus())) {
                    h.actionButton.setText("同意");
                    h.actionButton.setVisibility(View.VISIBLE);
                } else if ("2".equals(rec.getStatus())) {
                    h.actionButton.setText("完成");
                    h.actionButton.setVisibility(View.VISIBLE);
                } else {
                    h.actionButton.setVisibility(View.GONE);
                }
            } else {
                h.actionButton.setVisibility(View.GONE);
            }

            // Both listeners are set again on every bind, so they refer to this row's record and
            // not to one that an earlier bind of the reused holder captured.
            h.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onActionClick(rec);
                    }
                }
            });

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onItemClick(position, rec);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return withdrawList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. The RecyclerView pools holders by type, so a
        // holder is reused only at the position it was created for.
        return position;
    }

    public void appendItems(List<WithdrawRec> recs) {
        // Null or empty input is ignored and causes no redraw.
        if (recs != null && recs.size() > 0) {
            this.withdrawList.addAll(recs);
            notifyDataSetChanged();
        }
    }

    /**
     * Passing null empties the list and still redraws it.
     */
    public void setItems(List<WithdrawRec> recs) {
        this.withdrawList.clear();
        if (recs != null) {
            this.withdrawList.addAll(recs);
        }
        notifyDataSetChanged();
    }

    public List<WithdrawRec> getItems() {
        return this.withdrawList;
    }

    public class WithdrawViewHolder extends RecyclerView.ViewHolder {
        TextView dayView;
        TextView timeView;
        TextView amountView;
        TextView nameView;
        TextView statusView;
        AsyncCircleImageView logoView;
        Button actionButton;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            dayView = (TextView) itemView.findViewById(R.id.txt_withdraw_day);
            timeView = (TextView) itemView.findViewById(R.id.txt_withdraw_time);
            amountView = (TextView) itemView.findViewById(R.id.txt_withdraw_amount);
            nameView = (TextView) itemView.findViewById(R.id.txt_withdraw_name);
            statusView = (TextView) itemView.findViewById(R.id.txt_withdraw_state);
            actionButton = (Button) itemView.findViewById(R.id.btn_action);
            logoView = (AsyncCircleImageView) itemView.findViewById(R.id.head_iv);
        }
    }

    /**
     * onItemClick gets the position captured at bind and the record. onActionClick gets only the
     * record.
     */
    public interface WithdrawActionListener {
        void onItemClick(int position, WithdrawRec item);

        void onActionClick(WithdrawRec item);
    }
}
