/*
 * Fills SearchListAdapter.ItemViewHolder's searchContent, imgDelete and divider fields from views
 * found by id in the row, and clears them in unbind. The constructor is reached through
 * ButterKnife.bind in the holder's constructor.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class SearchListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.ItemViewHolder target;

  @UiThread
  public SearchListAdapter$ItemViewHolder_ViewBinding(SearchListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.searchContent = Utils.findRequiredViewAsType(source, R.id.txt_search_content, "field 'searchContent'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // divider is looked up as a plain View, so no type check applies to it. It must still be
    // present.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.searchContent = null;
    target.imgDelete = null;
    target.divider = null;
  }
}
