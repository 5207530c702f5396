/*
 * Receives the index that LoopView.getSelectedItem gives when the wheel stops.
 */
package com.welvonor.catering.common.view.wheelview;

/**
 * 滚轮停下时回调选中项的下标
 */
public interface OnItemSelectListener {
    void onItemSelect(int index);
}
