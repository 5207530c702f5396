/*
 * Backs a drop-down list of strings. setData copies the given strings into the adapter's own list,
 * and setSelectedPosition records one row; both then call notifyDataSetChanged so the list
 * redraws. getView builds each row in code as a centred TextView, reusing the recycled view when
 * one is passed in, and colours only the selected row blue.
 */
package com.welvonor.catering.order.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉列表的文字项，选中项高亮。行视图在代码中创建
 */
public class DropDownListAdapter extends BaseAdapter {

    private final List<String> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted before any call. A position outside 0 to count
     * minus 1 matches no row, so nothing is highlighted.
     */
    private int selectedPosition = 0;

    /**
     * 替换列表内容
     */
    public void setData(List<String> data) {
        // Copies rather than keeps the caller's list, so later changes to that list never reach
        // the adapter. A null argument leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置选中项
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns TextViews, so any recycled view is
        // one of them.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // Row height is 44 dp turned into pixels: at a density of 2.0, 44 × 2.0 gives 88 px,
            // and the int cast drops any fraction.
            float density = parent.getResources().getDisplayMetrics().density;
            textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
        }
        textView.setText(items.get(position));
        textView.setTextColor(position == selectedPosition ? 0xFF3A8EF6 : 0xFF333333);
        return textView;
    }
}
