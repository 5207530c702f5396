/*
 * Binds a ServiceHolder to its service-row view. Six display views are looked up by id, and the
 * one button is stored both in the holder and locally, with a debouncing listener that routes taps
 * to the holder. unbind nulls the holder's fields, then detaches the listener from the locally
 * kept view, and throws if it is called a second time.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

/**
 * Binds ServiceHolder's views. ms_remove is both the btnAction field and the trigger for
 * onMsRemoveClicked.
 */
public class ProductAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ServiceHolder target;

  private View msRemoveView;

  @UiThread
  public ProductAdapter$ServiceHolder_ViewBinding(final ProductAdapter.ServiceHolder target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.ms_photo, "field 'imgPhoto'", ImageView.class);
    // txt_status is the only id here without the ms_ prefix; the service layout must still define
    // it or construction throws.
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.ms_name, "field 'txtName'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.ms_price, "field 'txtPrice'", TextView.class);
    target.txtOriginalPrice = Utils.findRequiredViewAsType(source, R.id.ms_old_price, "field 'txtOriginalPrice'", TextView.class);
    target.remain = Utils.findRequiredViewAsType(source, R.id.ms_remain, "field 'remain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ms_remove, "field 'btnAction' and method 'onMsRemoveClicked'");
    target.btnAction = Utils.castView(view, R.id.ms_remove, "field 'btnAction'", Button.class);
    msRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsRemoveClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ServiceHolder target = this.target;
    // Reading and clearing target before any field writes makes a repeated call fail at once
    // instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.txtStatus = null;
    target.txtName = null;
    target.txtPrice = null;
    target.txtOriginalPrice = null;
    target.remain = null;
    target.btnAction = null;

    // Uses msRemoveView rather than target.btnAction, which was nulled just above.
    msRemoveView.setOnClickListener(null);
    msRemoveView = null;
  }
}
