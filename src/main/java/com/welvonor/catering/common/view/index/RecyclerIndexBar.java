/*
 * A RecyclerView that lists the Index entries of the content list's data. setDataList records, in
 * two maps, each entry's content position and its number among the entries. setupWith connects to
 * an IndexSection so that, when the pinned section changes, its content position is turned into an
 * index number. That number goes to this bar's adapter if the adapter implements
 * OnIndexChangeListener.
 */
package com.welvonor.catering.common.view.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.welvonor.catering.product.model.Index;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组索引栏：列出数据中的分组（Index）项，跟随内容列表当前的分组。
 * 它的adapter若实现OnIndexChangeListener，内容列表换分组时会收到分组序号。
 */
public class RecyclerIndexBar<T> extends RecyclerView {

    private final List<T> indexList = new ArrayList<>();
    /** content list position to index number */
    private final SparseIntArray posMap = new SparseIntArray();
    /** index number to content list position */
    private final SparseIntArray reversePosMap = new SparseIntArray();
    private RecyclerView recyclerView;

    public RecyclerIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param recyclerView 内容列表
     * @param section      已attach到内容列表的悬停标题
     */
    public void setupWith(RecyclerView recyclerView, IndexSection<T> section) {
        this.recyclerView = recyclerView;
        section.setOnSectionChangeListener(new OnIndexChangeListener() {
            @Override
            public void onIndexChanged(int position) {
                // Positions that are not Index entries are ignored; with Index entries at content
                // positions 0, 4 and 9, position 4 is reported as index 1.
                if (posMap.indexOfKey(position) >= 0 && getAdapter() instanceof OnIndexChangeListener) {
                    ((OnIndexChangeListener) getAdapter()).onIndexChanged(posMap.get(position));
                }
            }
        });
    }

    /**
     * Takes the content list's data and keeps its Index entries, in order, with their positions.
     */
    public void setDataList(List<T> list) {
        // All three are cleared first, so a null list leaves the bar empty and no stale mapping
        // remains.
        indexList.clear();
        posMap.clear();
        reversePosMap.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof Index) {
                    posMap.put(i, indexList.size());
                    reversePosMap.put(indexList.size(), i);
                    indexList.add(list.get(i));
                }
            }
        }
    }

    /**
     * This is the live list, which the next setDataList clears and refills in place.
     */
    public List<T> getIndexList() {
        return indexList;
    }

    public SparseIntArray getReversePosMap() {
        return reversePosMap;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public interface OnIndexChangeListener {
        void onIndexChanged(int position);
    }
}
