/*
 * Connects OrderFragment's annotated fields and click methods to views found under a root view,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches click listeners that call filterOrder for the filter row and
 * onOrderFilter for the title. unbind may run only once: it clears the fragment's view fields and
 * removes both listeners, and a second call throws.
 */
package com.welvonor.catering.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.PagerSlidingTabStrip;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * The filter row and title views are kept here so unbind can remove their click listeners.
   */
  private View viewOrderFilter;

  private View viewTitle;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, naming the field
    // in the message.
    target.mViewPagerOrder = Utils.findRequiredViewAsType(source, R.id.view_pager_order, "field 'mViewPagerOrder'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs_pager_order, "field 'mTabs'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.ll_order_filter, "field 'mLLOrderFilter' and method 'filterOrder'");
    target.mLLOrderFilter = Utils.castView(view, R.id.ll_order_filter, "field 'mLLOrderFilter'", LinearLayout.class);
    viewOrderFilter = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filterOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_textview, "field 'mTxtTitle' and method 'onOrderFilter'");
    target.mTxtTitle = Utils.castView(view, R.id.title_textview, "field 'mTxtTitle'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderFilter();
      }
    });
    target.mStatusList = Utils.findRequiredViewAsType(source, R.id.list_recycler_list, "field 'mStatusList'", RecyclerView.class);
    target.mTxtOrderFilter = Utils.findRequiredViewAsType(source, R.id.txt_order_filter, "field 'mTxtOrderFilter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.mViewPagerOrder = null;
    target.mTabs = null;
    target.mLLOrderFilter = null;
    target.mTxtTitle = null;
    target.mStatusList = null;
    target.mTxtOrderFilter = null;

    viewOrderFilter.setOnClickListener(null);
    viewOrderFilter = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
