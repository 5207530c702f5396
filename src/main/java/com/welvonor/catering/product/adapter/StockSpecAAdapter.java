/*
 * Shows one row per spec group for stock management, each with the group label and its own nested
 * RecyclerView of specs. Binding a row goes through bindHolder to the holder's bindGroup.
 * bindGroup sets the label and calls bindNestedList, which builds a new StockSpecBAdapter over
 * that group's spec list. The groups list is kept by reference, so getGroups returns the same list
 * the adapter reads from.
 */
package com.welvonor.catering.product.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.product.model.SpecGroup;

import java.util.List;

/**
 * 库存管理规格adapter
 */
public class StockSpecAAdapter extends RecyclerView.Adapter {
    /**
     * This list is shared with the caller, and getItemCount reads its size, so it must not be
     * null.
     */
    private List<SpecGroup> groups;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return inflateViewHolder(parent, viewType);
    }

    public StockSpecAAdapter(List<SpecGroup> specGroups){
        this.groups = specGroups;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_spec_a,parent,false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder,int position){
        SpecGroup specGroup = groups.get(position);
        holder.bindGroup(specGroup);
    }

    @Override
    public int getItemCount(){
        return groups.size();
    }

    public List<SpecGroup> getGroups(){
        return groups;
    }

    /**
     * A new inner adapter and layout manager are set each time a row is bound. A recycled row
     * therefore shows only the newly bound group's specs, never the previous ones.
     */
    private void bindNestedList(RecyclerView rv,SpecGroup specGroup){
        StockSpecBAdapter specBAdapter = new StockSpecBAdapter(specGroup.getSpecs());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(specBAdapter);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ssa_name)
        TextView ssaName;
        @BindView(R.id.ssa_rv)
        RecyclerView ssaRv;
        private SpecGroup currentGroup;
        /**
         * create ViewHolder
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindGroup(SpecGroup specGroup){
            this.currentGroup = specGroup;
            ssaName.setText(specGroup.getLabel());
            bindNestedList(ssaRv,specGroup);
        }
    }

}
