/*
 * Connects SearchListAdapter.FootViewHolder's btnClearAll field to the Button with id
 * btn_clear_history in the footer view, and disconnects it again. The constructor runs when the
 * holder calls ButterKnife.bind. unbind clears the target reference before the field, so a second
 * call throws IllegalStateException.
 */
package com.welvonor.catering.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class SearchListAdapter$FootViewHolder_ViewBinding implements Unbinder {
  private SearchListAdapter.FootViewHolder target;

  @UiThread
  public SearchListAdapter$FootViewHolder_ViewBinding(SearchListAdapter.FootViewHolder target,
      View source) {
    this.target = target;

    // Fails if the view is absent or is not a Button. The quoted field name is used in that error
    // message.
    target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_clear_history, "field 'btnClearAll'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListAdapter.FootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClearAll = null;
  }
}
