/*
 * Connects a StockSpecBAdapter row's views to its holder: the name and price labels, a clear
 * button routed to onSsbClearClicked, and a number field whose text changes go to
 * onSsbNumTextChanged. The button view, the field view and the watcher are kept in fields so
 * unbind can detach them. unbind also nulls the holder's fields and throws if it is called twice.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class StockSpecBAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockSpecBAdapter.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View clearView;

  /**
   * Held so that unbind removes exactly this watcher instance and leaves any other watchers on the
   * field in place.
   */
  private TextWatcher numWatcher;

  private View numView;

  @UiThread
  public StockSpecBAdapter$ViewHolder_ViewBinding(final StockSpecBAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ssbName = Utils.findRequiredViewAsType(source, R.id.ssb_name, "field 'ssbName'", TextView.class);
    target.ssbPrice = Utils.findRequiredViewAsType(source, R.id.ssb_price, "field 'ssbPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ssb_clear, "field 'ssbClear' and method 'onSsbClearClicked'");
    target.ssbClear = Utils.castView(view, R.id.ssb_clear, "field 'ssbClear'", Button.class);
    clearView = view;
    // Clicks reach the holder through ButterKnife's debouncing listener rather than being passed
    // to it directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSsbClearClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ssb_num, "field 'ssbNum' and method 'onSsbNumTextChanged'");
    target.ssbNum = Utils.castView(view, R.id.ssb_num, "field 'ssbNum'", EditText.class);
    numView = view;
    // Only onTextChanged forwards to the holder. A TextView reports onTextChanged to all its
    // watchers before any afterTextChanged, so the spec's stock is updated before the holder's own
    // watcher checks the field.
    numWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Casting the text to Editable holds because the view is an EditText.
        target.onSsbNumTextChanged((Editable) Utils.castParam(p0, "onTextChanged", 0, "onSsbNumTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(numWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockSpecBAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssbName = null;
    target.ssbPrice = null;
    target.ssbClear = null;
    target.ssbNum = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released holder.
    clearView.setOnClickListener(null);
    clearView = null;
    ((TextView) numView).removeTextChangedListener(numWatcher);
    numWatcher = null;
    numView = null;
  }
}
