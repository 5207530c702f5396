/*
 * Shows a full-screen popup whose dimmed background holds a filter panel on the end side, about
 * half the screen wide, listing items in a two-column grid. The constructor inflates and binds the
 * panel, wraps it in the container and configures the popup. Callers then supply the items through
 * setAdapter. A tap that reaches the dimmed container closes the window.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;

import app.net.DensityUtil;

public class ActionFilterWindow extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.filter_list)
    RecyclerView mFilterList;

    private Context context;

    public ActionFilterWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.window_filter_action, null, false);
        ButterKnife.bind(this, contentView);
        // The panel takes 53% of the screen width, truncated: a 1080-pixel screen gives 572
        // pixels. Its height fills the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((DensityUtil.getScreenWidth() * 0.53)), ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(this.context);
        contentView.setLayoutParams(layoutParams);
        linearLayout.setBackgroundDrawable(new ColorDrawable(Color.argb(127,0,0,0)));
        linearLayout.addView(contentView);
        // The container is the click target that dismisses the window, so the dimmed area beside
        // the panel works as a close area.
        linearLayout.setOnClickListener(this);
        linearLayout.setGravity(Gravity.END);
        ButterKnife.bind(this, contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(linearLayout);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        setFocusable(true);
        initRecyclerView();
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mFilterList.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mFilterList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
