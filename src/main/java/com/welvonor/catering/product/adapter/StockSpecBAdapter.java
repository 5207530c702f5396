/*
 * Lists the specs of one group, each with a name, a price and an editable stock number capped at
 * 9999 with no decimals. bindSpec fills a row, writes any clamped stock back to the spec, and adds
 * a watcher that toggles the hosting StockActivity's confirm button. That button is enabled when
 * the field differs from the stock shown at bind time. Typed text is copied into the spec by
 * onSsbNumTextChanged, which also flags the spec as modified. The clear button sets the field to
 * 0, which goes through the same path.
 */
package com.welvonor.catering.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.DecimalInputFilter;
import com.welvonor.catering.product.activity.StockActivity;
import com.welvonor.catering.product.model.Spec;

import app.net.StringUtils;

import java.util.List;

public class StockSpecBAdapter extends RecyclerView.Adapter {
    private List<Spec> specs;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return inflateViewHolder(parent, viewType);
    }

    public StockSpecBAdapter(List<Spec> specs){
        this.specs = specs;
    }

    /**
     * Clears and refills the list passed to the constructor in place, so anyone holding that list
     * sees the change too. A null argument leaves the list empty.
     */
    public void replaceSpecs(List<Spec> newSpecs){
        this.specs.clear();
        if(newSpecs != null){
            this.specs.addAll(newSpecs);
        }
        this.notifyDataSetChanged();
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_spec_b,parent,false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder,int position){
        Spec spec = specs.get(position);
        holder.bindSpec(spec);
    }

    @Override
    public int getItemCount(){
        return specs.size();
    }

    public List<Spec> getSpecs(){
        return specs;
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ssb_name)
        TextView ssbName;
        @BindView(R.id.ssb_price)
        TextView ssbPrice;
        @BindView(R.id.ssb_clear)
        Button ssbClear;
        @BindView(R.id.ssb_num)
        EditText ssbNum;
        private Spec currentSpec;
        /** The watcher of the spec bound now; a rebind replaces it. */
        private TextWatcher stockWatcher;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindSpec(Spec spec){
            this.currentSpec = spec;
            // The old watcher is removed first so the setText calls below do not toggle the
            // confirm button for the previous spec. On the first bind stockWatcher is still null.
            ssbNum.removeTextChangedListener(stockWatcher);
            ssbName.setText(spec.getAttribute_value());

            if(spec.getPresent_price().contains("-")){
                ssbPrice.setText(spec.getOriginal_price());
            }else {
                ssbPrice.setText(spec.getPresent_price());
            }

            DecimalInputFilter numFilter = new DecimalInputFilter();
            numFilter.setMaxValue(9999.0);
            numFilter.setMaxDecimalPlaces(0);
            ssbNum.setFilters(new InputFilter[]{numFilter});
            if(!TextUtils.isEmpty(spec.getStock())){
              // Stock above 9999 is clamped in the spec itself, so the field and the spec agree.
              // For example, "12000" becomes "9999".
              if(StringUtils.toInt(spec.getStock())>9999){
                  spec.setStock("9999");
              }
              // currentSpec already points at this spec, so the change this setText reports to
              // onSsbNumTextChanged matches the stock and does not set the modified flag.
              ssbNum.setText(spec.getStock());
              ssbNum.setSelection(spec.getStock().length());
            }else {
              ssbNum.setText("");
            }

            // Captured after clamping and before any edit, so the watcher compares typed text with
            // the value shown at bind time.
            final String initialStock = spec.getStock();
            final StockActivity activity = (StockActivity)ssbNum.getContext();
            ssbNum.addTextChangedListener(stockWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every row's watcher drives the same button, so the row edited last decides
                    // its state. For example, with "5" bound, typing "7" enables confirm, and
                    // changing it back to "5" or clearing it disables confirm.
                    if(TextUtils.isEmpty(s.toString()) || initialStock.equals(s.toString())){
                        activity.stockConfirm.setEnabled(false);
                    }else {
                        activity.stockConfirm.setEnabled(true);
                    }
                }
            });
        }

        @OnClick(R.id.ssb_clear)
        void onSsbClearClicked(View view) {
            // setText goes through onSsbNumTextChanged, so the spec's stock becomes "0" and is
            // marked modified unless it was already "0".
            ssbNum.setText("0");
        }

        @OnTextChanged(R.id.ssb_num)
        public void onSsbNumTextChanged(Editable s) {
            // Only a real difference marks the spec, so rebinding with its own stock leaves the
            // modified flag untouched.
            if(!currentSpec.getStock().equals(s.toString())){
                currentSpec.setStock(s.toString());
                currentSpec.setModified(true);
            }
        }
    }

}
