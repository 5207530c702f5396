/*
 * Binds the product fragment's title bar, search box, status radio buttons and list views from an
 * inflated layout onto the fragment's fields, and wires six clickable views to the fragment's
 * onStatusClicked. The constructor does every lookup and listener setup in one pass. unbind later
 * reverses it, nulling the same fields and removing the six listeners so the views no longer reach
 * the fragment. The stored target is the state both methods share, so unbind must follow
 * construction and may run only once.
 */
package com.welvonor.catering.product.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.index.RecyclerIndexBar;

public class ProductFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it first, which is how a
   * second unbind call is detected.
   */
  private ProductFragment target;

  /**
   * Raw views of the six clickable controls, kept so unbind can remove their click listeners after
   * the fragment fields are cleared.
   */
  private View sbSubmitView;
  private View productAllView;
  private View productSellingView;
  private View productWaitingView;
  private View productSelloutView;
  private View productRemovedView;

  @UiThread
  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted description is what the error message names.
    target.leftImgview = Utils.findRequiredViewAsType(source, R.id.left_imgview, "field 'leftImgview'", ImageView.class);
    target.rightImgview = Utils.findRequiredViewAsType(source, R.id.right_imgview, "field 'rightImgview'", ImageView.class);
    target.rightTextview = Utils.findRequiredViewAsType(source, R.id.right_textview, "field 'rightTextview'", TextView.class);
    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextview'", TextView.class);
    target.titleDivider = Utils.findRequiredViewAsType(source, R.id.title_divider, "field 'titleDivider'", ImageView.class);
    target.sbContent = Utils.findRequiredViewAsType(source, R.id.sb_content, "field 'sbContent'", ClearEditText.class);
    // Looked up as a plain View and cast separately, so the uncast reference can be stored for
    // unbind and given a listener.
    View sbSubmitView = Utils.findRequiredView(source, R.id.sb_submit, "field 'sbSubmit' and method 'onStatusClicked'");
    target.sbSubmit = Utils.castView(sbSubmitView, R.id.sb_submit, "field 'sbSubmit'", TextView.class);
    this.sbSubmitView = sbSubmitView;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // such listener is still pending on the main thread. Two near-simultaneous taps on different
    // buttons here therefore call onStatusClicked only once.
    sbSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    // The search submit and all five status radio buttons call the same no-argument handler, so
    // nothing passed in tells it which control was tapped.
    View productAllView = Utils.findRequiredView(source, R.id.product_all, "field 'productAll' and method 'onStatusClicked'");
    target.productAll = Utils.castView(productAllView, R.id.product_all, "field 'productAll'", RadioButton.class);
    this.productAllView = productAllView;
    productAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    View productSellingView = Utils.findRequiredView(source, R.id.product_selling, "field 'productSelling' and method 'onStatusClicked'");
    target.productSelling = Utils.castView(productSellingView, R.id.product_selling, "field 'productSelling'", RadioButton.class);
    this.productSellingView = productSellingView;
    productSellingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    View productWaitingView = Utils.findRequiredView(source, R.id.product_waiting, "field 'productWaiting' and method 'onStatusClicked'");
    target.productWaiting = Utils.castView(productWaitingView, R.id.product_waiting, "field 'productWaiting'", RadioButton.class);
    this.productWaitingView = productWaitingView;
    productWaitingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    View productSelloutView = Utils.findRequiredView(source, R.id.product_sellout, "field 'productSellout' and method 'onStatusClicked'");
    target.productSellout = Utils.castView(productSelloutView, R.id.product_sellout, "field 'productSellout'", RadioButton.class);
    this.productSelloutView = productSelloutView;
    productSelloutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    View productRemovedView = Utils.findRequiredView(source, R.id.product_removed, "field 'productRemoved' and method 'onStatusClicked'");
    target.productRemoved = Utils.castView(productRemovedView, R.id.product_removed, "field 'productRemoved'", RadioButton.class);
    this.productRemovedView = productRemovedView;
    productRemovedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusClicked();
      }
    });
    // These two are kept as plain Views with no cast, so any view type with that id is accepted.
    target.productListLyt = Utils.findRequiredView(source, R.id.product_list_lyt, "field 'productListLyt'");
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.productCategoryList = Utils.findRequiredViewAsType(source, R.id.product_category_list, "field 'productCategoryList'", RecyclerIndexBar.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call stops at the exception above instead of
    // working on already-nulled fields.
    this.target = null;

    target.leftImgview = null;
    target.rightImgview = null;
    target.rightTextview = null;
    target.titleTextview = null;
    target.titleDivider = null;
    target.sbContent = null;
    target.sbSubmit = null;
    target.productAll = null;
    target.productSelling = null;
    target.productWaiting = null;
    target.productSellout = null;
    target.productRemoved = null;
    target.productListLyt = null;
    target.dividerView = null;
    target.productCategoryList = null;
    target.productList = null;

    // Each anonymous listener captured the fragment as target. Removing the listeners stops these
    // views from keeping the fragment reachable.
    sbSubmitView.setOnClickListener(null);
    sbSubmitView = null;
    productAllView.setOnClickListener(null);
    productAllView = null;
    productSellingView.setOnClickListener(null);
    productSellingView = null;
    productWaitingView.setOnClickListener(null);
    productWaitingView = null;
    productSelloutView.setOnClickListener(null);
    productSelloutView = null;
    productRemovedView.setOnClickListener(null);
    productRemovedView = null;
  }
}
