/*
 * Connects a CategoryAdapter.ViewHolder to its item view. The constructor finds the icon and name
 * views in the source view and stores them in the holder, and unbind clears both fields again.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  @UiThread
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mcIc = Utils.findRequiredViewAsType(source, R.id.mc_ic, "field 'mcIc'", ImageView.class);
    target.mdName = Utils.findRequiredViewAsType(source, R.id.md_name, "field 'mdName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcIc = null;
    target.mdName = null;
  }
}
