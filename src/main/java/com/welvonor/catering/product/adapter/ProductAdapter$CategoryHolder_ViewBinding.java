/*
 * Connects a CategoryHolder to its item view. The constructor looks up the title TextView by id
 * and stores it in the holder's name field, and unbind clears that reference.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class ProductAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private ProductAdapter.CategoryHolder target;

  @UiThread
  public ProductAdapter$CategoryHolder_ViewBinding(ProductAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.mct_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.CategoryHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
