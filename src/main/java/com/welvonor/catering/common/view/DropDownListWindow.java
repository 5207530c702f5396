/*
 * Pops up a white ListView that passes an item click to the caller's listener and then closes
 * itself. The context-only constructor builds the list through init. After the width/height
 * constructor, the caller has to call init before setAdapter, because the list exists only once
 * init has run.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 下拉列表弹窗：一个ListView，点击某项后通知监听并关闭
 */
public class DropDownListWindow extends PopupWindow {

    private final Context context;
    private ListView listView;
    private AdapterView.OnItemClickListener itemClickListener;

    public DropDownListWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // init runs after the delegated constructor, so the context field is already set when the
        // ListView is created.
        init();
    }

    public DropDownListWindow(Context context, int width, int height) {
        super(width, height);
        this.context = context;
    }

    /**
     * 创建列表视图
     */
    public void init() {
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                // Closing happens after the listener and also when there is no listener, so every
                // pick closes the list.
                dismiss();
            }
        });
        setContentView(listView);
        // A background lets a touch outside the focusable popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Being focusable also lets the popup take the back key, which dismisses it.
        setFocusable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
