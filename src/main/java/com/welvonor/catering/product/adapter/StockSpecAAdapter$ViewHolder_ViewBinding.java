/*
 * Wires the name label and nested spec list of a StockSpecAAdapter row to its holder's fields, and
 * clears them again on unbind. The constructor looks up both views by id and fails if either is
 * missing. unbind may run only once.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class StockSpecAAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockSpecAAdapter.ViewHolder target;

  @UiThread
  public StockSpecAAdapter$ViewHolder_ViewBinding(StockSpecAAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ssaName = Utils.findRequiredViewAsType(source, R.id.ssa_name, "field 'ssaName'", TextView.class);
    target.ssaRv = Utils.findRequiredViewAsType(source, R.id.ssa_rv, "field 'ssaRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSpecAAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssaName = null;
    target.ssaRv = null;
  }
}
