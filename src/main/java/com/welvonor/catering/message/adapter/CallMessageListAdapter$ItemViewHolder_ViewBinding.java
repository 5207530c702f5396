/*
 * Looks up the six views of one call-message row by id, stores them in the fields of a
 * CallMessageListAdapter.ItemViewHolder, and sets those fields back to null on unbind.
 * Utils.findRequiredViewAsType throws, naming the field, when a view is missing or has the wrong
 * type, so the row layout must contain all six ids.
 */
package com.welvonor.catering.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

public class CallMessageListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private CallMessageListAdapter.ItemViewHolder target;

  @UiThread
  public CallMessageListAdapter$ItemViewHolder_ViewBinding(CallMessageListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtGroupTime = Utils.findRequiredViewAsType(source, R.id.txt_group_time, "field 'txtGroupTime'", TextView.class);
    target.txtTable = Utils.findRequiredViewAsType(source, R.id.txt_table_code, "field 'txtTable'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_message_time, "field 'txtTime'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_message_content, "field 'txtContent'", TextView.class);
    target.btnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'btnHandle'", Button.class);
    // The handled-state field is bound to the view whose id is txt_unhandle.
    target.txtHandled = Utils.findRequiredViewAsType(source, R.id.txt_unhandle, "field 'txtHandled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMessageListAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of clearing again, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGroupTime = null;
    target.txtTable = null;
    target.txtTime = null;
    target.txtContent = null;
    target.btnHandle = null;
    target.txtHandled = null;
  }
}
