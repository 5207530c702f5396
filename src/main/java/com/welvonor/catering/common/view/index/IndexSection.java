/*
 * Draws a pinned copy of the current section title over the top of a RecyclerView. On each
 * onDrawOver it walks back from the first visible row to the nearest title row, then binds the
 * single kept title holder to that row's item from the adapter's ItemsProvider list. It draws that
 * holder, pushed up by the next visible title. Title view types are learned once per type and
 * cached, and a change of section is reported to the listener that RecyclerIndexBar installs.
 */
package com.welvonor.catering.common.view.index;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表的悬停分组标题：把当前可见的第一行所属的分组标题画在列表顶部，下一个标题到来时把它顶上去。
 * 分组标题是adapter中ViewHolder实现IndexItemHolder的行；adapter需实现ItemsProvider。
 */
public class IndexSection<T> extends RecyclerView.ItemDecoration {

    private final RecyclerView recyclerView;
    /** view type to 1 (title holder) or 0 (other row) */
    private final SparseIntArray titleTypes = new SparseIntArray();
    /**
     * The one holder used for every pinned title; it comes from the first title type met, so all
     * title types are drawn with it.
     */
    private IndexItemHolder header;
    /**
     * Adapter position last bound to header; -1 forces a rebind and re-measure on the next draw.
     */
    private int sectionPosition = -1;
    private RecyclerIndexBar.OnIndexChangeListener sectionListener;

    public IndexSection(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void attach() {
        recyclerView.addItemDecoration(this);
    }

    /**
     * Forgets the current section, e.g. before the list gets new data.
     */
    public void reset() {
        sectionPosition = -1;
        recyclerView.invalidate();
    }

    /**
     * Told the adapter position of the section title whenever the pinned section changes.
     */
    void setOnSectionChangeListener(RecyclerIndexBar.OnIndexChangeListener listener) {
        this.sectionListener = listener;
    }

    private boolean isTitle(RecyclerView.Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        int known = titleTypes.get(type, -1);
        if (known == -1) {
            // One holder per view type is built to learn whether that type is a section title;
            // the first title holder is kept to draw the pinned header.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, type);
            known = holder instanceof IndexItemHolder ? 1 : 0;
            titleTypes.put(type, known);
            if (known == 1 && header == null) {
                header = (IndexItemHolder) holder;
            }
        }
        return known == 1;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof ItemsProvider) || parent.getChildCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int section = firstPosition;
        // Walks back to a title row; with the first visible row at 7 and titles at 0 and 5,
        // section is 5. Types not seen before get a holder created here.
        while (section >= 0 && !isTitle(adapter, section)) {
            section--;
        }
        // Rows before the first title have no section, so nothing is pinned.
        if (section < 0 || header == null) {
            return;
        }
        View view = header.getView();
        // Binding, measuring and notifying happen only when the section changes, not on every
        // frame.
        if (section != sectionPosition) {
            sectionPosition = section;
            header.bindItem(((ItemsProvider) adapter).getItems().get(section));
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The width is always the list's width; a fixed layout height is used exactly, and
            // otherwise the view measures to its content.
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            if (sectionListener != null) {
                sectionListener.onIndexChanged(section);
            }
        }
        // The next visible title pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isTitle(adapter, position)) {
                // A header 60 pixels high and a next title whose top is at 40 give -20, so the
                // pinned header slides up 20; a title lower than the header height gives 0.
                offset = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        canvas.save();
        canvas.translate(0, offset);
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * 列表的数据，与adapter的行一一对应
     */
    public interface ItemsProvider {
        List getItems();
    }

    /**
     * 分组标题行的ViewHolder
     */
    public interface IndexItemHolder {
        View getView();

        void bindItem(Object item);

        Object getItem();
    }
}
