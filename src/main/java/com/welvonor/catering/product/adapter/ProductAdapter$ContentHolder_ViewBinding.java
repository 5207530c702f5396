/*
 * Attaches a ContentHolder to its product-row view. The constructor looks up ten child views by id
 * into the holder's fields and wires the two buttons to the holder's click methods through
 * debouncing listeners. The button views are also kept in this object, so unbind can still detach
 * their listeners after it nulls the holder's fields. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.welvonor.catering.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class ProductAdapter$ContentHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ContentHolder target;

  /**
   * Kept apart from target.mdChange because unbind nulls the holder's field first, yet still needs
   * this view to remove its click listener.
   */
  private View mdChangeView;

  private View mdRemoveView;

  @UiThread
  public ProductAdapter$ContentHolder_ViewBinding(final ProductAdapter.ContentHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or has another view
    // type, so a layout mismatch shows up as soon as the holder is created.
    target.mdPhoto = Utils.findRequiredViewAsType(source, R.id.md_photo, "field 'mdPhoto'", ImageView.class);
    target.mdStatus = Utils.findRequiredViewAsType(source, R.id.md_status, "field 'mdStatus'", TextView.class);
    target.mdPhotoLyt = Utils.findRequiredViewAsType(source, R.id.md_photo_lyt, "field 'mdPhotoLyt'", FrameLayout.class);
    target.mdName = Utils.findRequiredViewAsType(source, R.id.md_name, "field 'mdName'", TextView.class);
    target.mdPrice = Utils.findRequiredViewAsType(source, R.id.md_price, "field 'mdPrice'", TextView.class);
    target.mdOldPrice = Utils.findRequiredViewAsType(source, R.id.md_old_price, "field 'mdOldPrice'", TextView.class);
    target.mdRemain = Utils.findRequiredViewAsType(source, R.id.md_remain, "field 'mdRemain'", TextView.class);
    target.mdSold = Utils.findRequiredViewAsType(source, R.id.md_sold, "field 'mdSold'", TextView.class);
    // The raw view is fetched once and reused for the field cast, the stored reference and the
    // listener, so all three refer to the same button.
    view = Utils.findRequiredView(source, R.id.md_change, "field 'mdChange' and method 'onMdChangeClicked'");
    target.mdChange = Utils.castView(view, R.id.md_change, "field 'mdChange'", Button.class);
    mdChangeView = view;
    // The debouncing listener drops a tap that arrives before its reset has run, which keeps a
    // quick double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMdChangeClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.md_remove, "field 'mdRemove' and method 'onMdRemoveClicked'");
    target.mdRemove = Utils.castView(view, R.id.md_remove, "field 'mdRemove'", Button.class);
    mdRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMdRemoveClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdPhoto = null;
    target.mdStatus = null;
    target.mdPhotoLyt = null;
    target.mdName = null;
    target.mdPrice = null;
    target.mdOldPrice = null;
    target.mdRemain = null;
    target.mdSold = null;
    target.mdChange = null;
    target.mdRemove = null;

    // Clearing the listeners releases the anonymous objects that capture target, so the button
    // view no longer keeps the holder reachable.
    mdChangeView.setOnClickListener(null);
    mdChangeView = null;
    mdRemoveView.setOnClickListener(null);
    mdRemoveView = null;
  }
}
