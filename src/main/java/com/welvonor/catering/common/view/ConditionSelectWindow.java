/*
 * Shows a full-width popup with a wheel picker over a list of strings and reports the chosen
 * index. The constructor configures the popup, binds the layout and sets up the wheel with an
 * initially empty list. Callers fill the wheel with setItems and may move it with setPosition. The
 * complete button passes the wheel's current item to the listener and dismisses the popup, while
 * cancel and the back key only dismiss it.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.wheelview.LoopView;
import com.welvonor.catering.common.view.wheelview.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public class ConditionSelectWindow extends PopupWindow {

    private final View contentView;
    private OnSelectListener listener;

    @BindView(R.id.j_optionspicker)
    LoopView mLoopView;

    private ArrayList<String> items = new ArrayList<>();

    public ConditionSelectWindow(Context context, int initPosition) {
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is set because PopupWindow needs one on older platform versions
        // for outside touches and the back key to dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);

        contentView = LayoutInflater.from(context).inflate(R.layout.window_condition_select, null);
        ButterKnife.bind(this, contentView);

        mLoopView.disableLoop();
        // 滚动监听
        mLoopView.setListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {

            }
        });
        mLoopView.setViewPadding(500, 0, 500, 0);
        mLoopView.setItems(items);
        mLoopView.setInitPosition(initPosition);
        // 设置字体大小
        mLoopView.setTextSize(19F);
        mLoopView.setTextSizeSelect(24F);

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                    }
                }
                // Returning false leaves the key event unconsumed, so other handlers still receive
                // it after the dismiss.
                return false;
            }
        });
        setContentView(contentView);
    }

    public void setPosition(int position) {
        if (mLoopView != null) {
            mLoopView.setInitPosition(position);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        if (mLoopView != null) mLoopView.setItems(items);
    }

    public int getSelectedPosition() {
        // Falls back to index 0 when the wheel is not bound.
        return mLoopView == null ? 0 : mLoopView.getSelectedItem();
    }

    @OnClick(R.id.condition_select_complete)
    void complete() {
        if (listener != null) {
            // The index is read from the wheel at the moment of the tap.
            listener.onSelect(mLoopView.getSelectedItem());
        }
        dismiss();
    }

    @OnClick(R.id.condition_select_cancel)
    void cancel() {
        dismiss();
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
