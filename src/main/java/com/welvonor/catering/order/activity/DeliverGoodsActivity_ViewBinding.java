/*
 * Binds DeliverGoodsActivity's views and listeners by id, and undoes that in unbind. The
 * constructor finds each required view under the source view, assigns it to the activity's field,
 * and attaches listeners that forward to confirm, selectCompany and businessDispatch. unbind
 * clears those fields and listeners, and a second call throws.
 */
package com.welvonor.catering.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ClearEditText;

public class DeliverGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
   */
  private DeliverGoodsActivity target;

  /**
   * The three views that got listeners are kept so unbind can remove them.
   */
  private View confirmView;

  private View businessDispatchView;

  private View logisticsCompanyView;

  @UiThread
  public DeliverGoodsActivity_ViewBinding(DeliverGoodsActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverGoodsActivity_ViewBinding(final DeliverGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has the wrong
    // type, naming the field in the message.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.edtLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.edt_logistics_company, "field 'edtLogisticsCompany'", ClearEditText.class);
    target.edtLogisticsNum = Utils.findRequiredViewAsType(source, R.id.edt_logistics_num, "field 'edtLogisticsNum'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // DebouncingOnClickListener ignores repeat clicks that follow too closely, so a quick double
    // tap does not reach confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.mRadioNeedLogistics = Utils.findRequiredViewAsType(source, R.id.radio_need_logistics, "field 'mRadioNeedLogistics'", RadioButton.class);
    // The check listener forwards both checked and unchecked changes, so businessDispatch sees
    // every state change of this radio.
    view = Utils.findRequiredView(source, R.id.radio_business_dispatch, "field 'mRadioBusinessDispatch' and method 'businessDispatch'");
    target.mRadioBusinessDispatch = Utils.castView(view, R.id.radio_business_dispatch, "field 'mRadioBusinessDispatch'", RadioButton.class);
    businessDispatchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.businessDispatch(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logistics_company, "field 'llLogisticsCompany' and method 'selectCompany'");
    target.llLogisticsCompany = Utils.castView(view, R.id.ll_logistics_company, "field 'llLogisticsCompany'", LinearLayout.class);
    logisticsCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCompany();
      }
    });
    target.llLogisticsNum = Utils.findRequiredViewAsType(source, R.id.ll_logistics_num, "field 'llLogisticsNum'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverGoodsActivity target = this.target;
    // Guards against clearing twice; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views.
    target.textView = null;
    target.radioGroup = null;
    target.edtLogisticsCompany = null;
    target.edtLogisticsNum = null;
    target.btnConfirm = null;
    target.mRadioNeedLogistics = null;
    target.mRadioBusinessDispatch = null;
    target.llLogisticsCompany = null;
    target.llLogisticsNum = null;
    target.tvCompany = null;
    target.tvAlert = null;

    // Listeners are removed too, since each view still references its anonymous listener, which
    // references target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    ((CompoundButton) businessDispatchView).setOnCheckedChangeListener(null);
    businessDispatchView = null;
    logisticsCompanyView.setOnClickListener(null);
    logisticsCompanyView = null;
  }
}
