package com.welvonor.catering.common.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds a 1dp gap, truncated to whole pixels (density 2.0 gives 2px, 1.5 gives 1px). It goes below
 * each item when the layout manager's canScrollVertically() is true, and to the right otherwise.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getLayoutManager().canScrollVertically()) {
            outRect.set(0, 0, 0, (int) view.getResources().getDisplayMetrics().density);
        }else{
            outRect.set(0, 0, (int) view.getResources().getDisplayMetrics().density, 0);
        }
    }
}
