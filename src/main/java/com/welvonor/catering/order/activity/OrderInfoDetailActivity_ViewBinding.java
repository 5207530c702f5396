/*
 * Attaches OrderInfoDetailActivity's many order-detail views to fields by id and wires its two
 * action buttons, then detaches everything on unbind. The constructor looks up each view in
 * source, checks its type and stores it straight into the activity's fields. Those fields must
 * therefore be reachable from this package, and every listed id must exist in the inflated layout
 * or construction fails. The cancel and confirm buttons are stored as fields and also kept locally
 * as viewCancel and viewConfirm. Their click listeners call the activity's cancel() and confirm(),
 * and unbind clears the fields and those two listeners.
 */
package com.welvonor.catering.order.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvonor.catering.R;

/**
 * Holds the activity only between construction and unbind. The null target afterwards is what
 * marks the bindings as cleared.
 */
public class OrderInfoDetailActivity_ViewBinding implements Unbinder {
  private OrderInfoDetailActivity target;

  /**
   * Kept only so unbind can remove the cancel button's click listener; the activity's own
   * btnCancel field is nulled separately.
   */
  private View viewCancel;

  /**
   * Kept only so unbind can remove the confirm button's click listener.
   */
  private View viewConfirm;

  /**
   * Searches the activity's whole window from its decor view, so setContentView must have run
   * before this constructor.
   */
  @UiThread
  public OrderInfoDetailActivity_ViewBinding(OrderInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view that contains the ids below, not only the decor view. Each lookup
   * searches beneath it.
   */
  @UiThread
  public OrderInfoDetailActivity_ViewBinding(final OrderInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it to the given class. It
    // throws with the quoted field name if the view is absent or of another type, which makes a
    // layout change visible at bind time rather than at first use.
    target.mTxtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'mTxtOrderState'", TextView.class);
    target.orderCloseState = Utils.findRequiredViewAsType(source, R.id.order_close_state, "field 'orderCloseState'", TextView.class);
    target.mContainerOrderState = Utils.findRequiredViewAsType(source, R.id.container_order_state, "field 'mContainerOrderState'", LinearLayout.class);
    target.mTxtUseName = Utils.findRequiredViewAsType(source, R.id.txt_use_name, "field 'mTxtUseName'", TextView.class);
    target.mTxtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'mTxtUserType'", TextView.class);
    target.mTxtUsePhone = Utils.findRequiredViewAsType(source, R.id.txt_use_phone, "field 'mTxtUsePhone'", TextView.class);
    target.mTxtUserAddress = Utils.findRequiredViewAsType(source, R.id.txt_user_address, "field 'mTxtUserAddress'", TextView.class);
    target.mTxtRemarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'mTxtRemarks'", TextView.class);
    // The goods list is a RecyclerView. Only the reference is set here; its adapter and layout
    // manager are left to the activity.
    target.listGoods = Utils.findRequiredViewAsType(source, R.id.list_goods, "field 'listGoods'", RecyclerView.class);
    target.mTxtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txt_total_amount, "field 'mTxtTotalAmount'", TextView.class);
    target.mTxtStoreDiscount = Utils.findRequiredViewAsType(source, R.id.txt_store_discount, "field 'mTxtStoreDiscount'", TextView.class);
    target.mTxtVipDiscount = Utils.findRequiredViewAsType(source, R.id.txt_vip_discount, "field 'mTxtVipDiscount'", TextView.class);
    target.mTxtVoucherAmount = Utils.findRequiredViewAsType(source, R.id.txt_voucher_amount, "field 'mTxtVoucherAmount'", TextView.class);
    target.mTxtDiscountType = Utils.findRequiredViewAsType(source, R.id.txt_discount_type, "field 'mTxtDiscountType'", TextView.class);
    target.mTxtDeliverAmount = Utils.findRequiredViewAsType(source, R.id.txt_deliver_amount, "field 'mTxtDeliverAmount'", TextView.class);
    target.mTxtOrderAmount = Utils.findRequiredViewAsType(source, R.id.txt_order_amount, "field 'mTxtOrderAmount'", TextView.class);
    // The lookup goes by id, not by field name: txt_discount_order_amount feeds mTxtDiscountTotal,
    // so renaming either side must keep this pairing.
    target.mTxtDiscountTotal = Utils.findRequiredViewAsType(source, R.id.txt_discount_order_amount, "field 'mTxtDiscountTotal'", TextView.class);
    target.mTxtBalance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'mTxtBalance'", TextView.class);
    target.mTxtRealpayAmount = Utils.findRequiredViewAsType(source, R.id.txt_realpay_amount, "field 'mTxtRealpayAmount'", TextView.class);
    target.mTxtOrderCode = Utils.findRequiredViewAsType(source, R.id.txt_order_code, "field 'mTxtOrderCode'", TextView.class);
    target.mTxtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mTxtCreateTime'", TextView.class);
    target.mTxtApplyTime = Utils.findRequiredViewAsType(source, R.id.txt_apply_time, "field 'mTxtApplyTime'", TextView.class);
    target.mTxtReturnReason = Utils.findRequiredViewAsType(source, R.id.txt_return_reason, "field 'mTxtReturnReason'", TextView.class);
    target.mTxtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'mTxtPayType'", TextView.class);
    target.mTxtGoodNum = Utils.findRequiredViewAsType(source, R.id.txt_goods_num, "field 'mTxtGoodNum'", TextView.class);
    // Row containers such as this one are bound as LinearLayout, so the layout must declare them
    // with that type or the cast check fails.
    target.mLLContainerBtn = Utils.findRequiredViewAsType(source, R.id.ll_container_btn, "field 'mLLContainerBtn'", LinearLayout.class);
    target.mLLAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLLAddress'", LinearLayout.class);
    target.mLLRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'mLLRemarks'", LinearLayout.class);
    target.mLLStoreDiscount = Utils.findRequiredViewAsType(source, R.id.ll_store_discount, "field 'mLLStoreDiscount'", LinearLayout.class);
    target.mLLVipDiscount = Utils.findRequiredViewAsType(source, R.id.ll_vip_discount, "field 'mLLVipDiscount'", LinearLayout.class);
    target.mLLVoucherDiscount = Utils.findRequiredViewAsType(source, R.id.ll_voucher_discount, "field 'mLLVoucherDiscount'", LinearLayout.class);
    target.mLLPostAmount = Utils.findRequiredViewAsType(source, R.id.ll_post_amount, "field 'mLLPostAmount'", LinearLayout.class);
    target.mLLBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'mLLBalance'", LinearLayout.class);
    target.mLLGoodsAmount = Utils.findRequiredViewAsType(source, R.id.ll_goods_amount, "field 'mLLGoodsAmount'", LinearLayout.class);
    target.mLLReturnReason = Utils.findRequiredViewAsType(source, R.id.ll_return_reason, "field 'mLLReturnReason'", LinearLayout.class);
    target.txtDepositPayment = Utils.findRequiredViewAsType(source, R.id.txt_deposit_payment, "field 'txtDepositPayment'", TextView.class);
    target.llDepositPayment = Utils.findRequiredViewAsType(source, R.id.ll_deposit_payment, "field 'llDepositPayment'", LinearLayout.class);
    target.txtFinalPayment = Utils.findRequiredViewAsType(source, R.id.txt_final_payment, "field 'txtFinalPayment'", TextView.class);
    target.llFinalPayment = Utils.findRequiredViewAsType(source, R.id.ll_final_payment, "field 'llFinalPayment'", LinearLayout.class);
    // The scrollable content area is bound as a ScrollView; a layout that swaps it for another
    // container would fail the type check.
    target.containerOrderContent = Utils.findRequiredViewAsType(source, R.id.container_order_content, "field 'containerOrderContent'", ScrollView.class);
    target.txtTableCode = Utils.findRequiredViewAsType(source, R.id.txt_table_code, "field 'txtTableCode'", TextView.class);
    target.llTableCode = Utils.findRequiredViewAsType(source, R.id.ll_table_code, "field 'llTableCode'", LinearLayout.class);
    // The cancel button needs both a field and a click handler. findRequiredView fetches it once,
    // castView then checks it is a Button, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    // Debouncing drops taps that arrive too quickly after the previous one, so cancel() is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    // Same pattern as the cancel button: one lookup serves the btnConfirm field, the viewConfirm
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // The remaining lookups each stand alone. Their order relative to the buttons only changes
    // which missing id is reported first.
    target.llAppointmentTime = Utils.findRequiredViewAsType(source, R.id.ll_appointment_time, "field 'llAppointmentTime'", LinearLayout.class);
    target.txtAppointmentTime = Utils.findRequiredViewAsType(source, R.id.txt_appointment_time, "field 'txtAppointmentTime'", TextView.class);
    // The payment logo is bound as an ImageView. Every other plain display element here is a
    // TextView.
    target.imgPayLogo = Utils.findRequiredViewAsType(source, R.id.img_pay_logo, "field 'imgPayLogo'", ImageView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.mTxtOperatorTime = Utils.findRequiredViewAsType(source, R.id.txt_operator_time, "field 'mTxtOperatorTime'", TextView.class);
    target.llOperatorTime = Utils.findRequiredViewAsType(source, R.id.ll_operator_time, "field 'llOperatorTime'", LinearLayout.class);
    target.mLLDeliverInfo = Utils.findRequiredViewAsType(source, R.id.ll_deliver, "field 'mLLDeliverInfo'", LinearLayout.class);
    target.mTxtDeliverCompany = Utils.findRequiredViewAsType(source, R.id.txt_deliver_company, "field 'mTxtDeliverCompany'", TextView.class);
    target.mTxtDeliverNum = Utils.findRequiredViewAsType(source, R.id.txt_deliver_num, "field 'mTxtDeliverNum'", TextView.class);
    target.mTxtHeadDiscount = Utils.findRequiredViewAsType(source, R.id.txt_head_discount, "field 'mTxtHeadDiscount'", TextView.class);
    target.mLLHeadDiscount = Utils.findRequiredViewAsType(source, R.id.ll_head_discount, "field 'mLLHeadDiscount'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.mTxtTotalLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_label, "field 'mTxtTotalLabel'", TextView.class);
    target.mTxtGoodLabel = Utils.findRequiredViewAsType(source, R.id.txt_goods_label, "field 'mTxtGoodLabel'", TextView.class);
    target.mLLCheckState = Utils.findRequiredViewAsType(source, R.id.ll_check_state, "field 'mLLCheckState'", LinearLayout.class);
    target.mLLDiscountTotal = Utils.findRequiredViewAsType(source, R.id.ll_discount_total, "field 'mLLDiscountTotal'", LinearLayout.class);
    target.mLLOrderTotal = Utils.findRequiredViewAsType(source, R.id.ll_order_total, "field 'mLLOrderTotal'", LinearLayout.class);
    target.mLLInvoiceHeader = Utils.findRequiredViewAsType(source, R.id.ll_invoice_header, "field 'mLLInvoiceHeader'", LinearLayout.class);
    target.mTxtInvoiceHeader = Utils.findRequiredViewAsType(source, R.id.txt_invoice_header, "field 'mTxtInvoiceHeader'", TextView.class);
    target.mTxtRider = Utils.findRequiredViewAsType(source, R.id.txt_rider, "field 'mTxtRider'", TextView.class);
    target.mTxtSendAmount = Utils.findRequiredViewAsType(source, R.id.txt_send_amount, "field 'mTxtSendAmount'", TextView.class);
    target.mTxtDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.txt_delivery_address, "field 'mTxtDeliveryAddress'", TextView.class);
    target.mLLRealPay = Utils.findRequiredViewAsType(source, R.id.ll_real_pay, "field 'mLLRealPay'", LinearLayout.class);
    target.mLLDadaDetails = Utils.findRequiredViewAsType(source, R.id.ll_dada_details, "field 'mLLDadaDetails'", LinearLayout.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'mTxtDistance'", TextView.class);
    // Unlike its neighbours, this lookup applies no type check, so any view carrying the
    // deliver_map id satisfies it.
    target.mMapView = Utils.findRequiredView(source, R.id.deliver_map, "field 'mMapView'");
    // Here too the id and field name differ: dada_send_rider is stored in mLLRider.
    target.mLLRider = Utils.findRequiredViewAsType(source, R.id.dada_send_rider, "field 'mLLRider'", LinearLayout.class);
    target.mLLSendPay = Utils.findRequiredViewAsType(source, R.id.ll_send_pay, "field 'mLLSendPay'", LinearLayout.class);
    target.mLLDadaAddress = Utils.findRequiredViewAsType(source, R.id.ll_dada_address, "field 'mLLDadaAddress'", LinearLayout.class);
    // dada_cancel_reason and txt_dada_cancel_reason go to mLLDadaCancelReason and
    // mTxtCancelReason. The prefixes on the ids do not appear in every field name.
    target.mLLDadaCancelReason = Utils.findRequiredViewAsType(source, R.id.dada_cancel_reason, "field 'mLLDadaCancelReason'", LinearLayout.class);
    target.mTxtCancelReason = Utils.findRequiredViewAsType(source, R.id.txt_dada_cancel_reason, "field 'mTxtCancelReason'", TextView.class);
    // ll_dada_cancel_time fills mLLCancelTime, while its text view uses txt_cancel_time. This is
    // the last required id, so its absence is only reported after all the others were found.
    target.mLLCancelTime = Utils.findRequiredViewAsType(source, R.id.ll_dada_cancel_time, "field 'mLLCancelTime'", LinearLayout.class);
    target.mTxtCancelTime = Utils.findRequiredViewAsType(source, R.id.txt_cancel_time, "field 'mTxtCancelTime'", TextView.class);
  }

  /**
   * Must be called once, before the activity is discarded, so the activity no longer points at its
   * views and the two buttons no longer point back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderInfoDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so a failure partway through still leaves this
    // binding marked as cleared.
    this.target = null;

    // Each field set in the constructor is reset to null here. Adding a view in one place without
    // the other would leave a reference held after unbind.
    target.mTxtOrderState = null;
    target.orderCloseState = null;
    target.mContainerOrderState = null;
    target.mTxtUseName = null;
    target.mTxtUserType = null;
    target.mTxtUsePhone = null;
    target.mTxtUserAddress = null;
    target.mTxtRemarks = null;
    target.listGoods = null;
    target.mTxtTotalAmount = null;
    target.mTxtStoreDiscount = null;
    target.mTxtVipDiscount = null;
    target.mTxtVoucherAmount = null;
    target.mTxtDiscountType = null;
    target.mTxtDeliverAmount = null;
    target.mTxtOrderAmount = null;
    target.mTxtDiscountTotal = null;
    target.mTxtBalance = null;
    target.mTxtRealpayAmount = null;
    target.mTxtOrderCode = null;
    target.mTxtCreateTime = null;
    target.mTxtApplyTime = null;
    target.mTxtReturnReason = null;
    target.mTxtPayType = null;
    target.mTxtGoodNum = null;
    target.mLLContainerBtn = null;
    target.mLLAddress = null;
    target.mLLRemarks = null;
    target.mLLStoreDiscount = null;
    target.mLLVipDiscount = null;
    target.mLLVoucherDiscount = null;
    target.mLLPostAmount = null;
    target.mLLBalance = null;
    target.mLLGoodsAmount = null;
    target.mLLReturnReason = null;
    target.txtDepositPayment = null;
    target.llDepositPayment = null;
    target.txtFinalPayment = null;
    target.llFinalPayment = null;
    target.containerOrderContent = null;
    target.txtTableCode = null;
    target.llTableCode = null;
    // Nulling the button fields does not detach their listeners. That is done below through
    // viewCancel and viewConfirm, which still hold the same views.
    target.btnCancel = null;
    target.btnConfirm = null;
    target.llAppointmentTime = null;
    target.txtAppointmentTime = null;
    target.imgPayLogo = null;
    target.llPayType = null;
    target.mTxtOperatorTime = null;
    target.llOperatorTime = null;
    target.mLLDeliverInfo = null;
    target.mTxtDeliverCompany = null;
    target.mTxtDeliverNum = null;
    target.mTxtHeadDiscount = null;
    target.mLLHeadDiscount = null;
    target.mLLContent = null;
    target.mTxtTotalLabel = null;
    target.mTxtGoodLabel = null;
    target.mLLCheckState = null;
    target.mLLDiscountTotal = null;
    target.mLLOrderTotal = null;
    target.mLLInvoiceHeader = null;
    target.mTxtInvoiceHeader = null;
    target.mTxtRider = null;
    target.mTxtSendAmount = null;
    target.mTxtDeliveryAddress = null;
    target.mLLRealPay = null;
    target.mLLDadaDetails = null;
    target.mTxtDistance = null;
    // The map view reference is dropped like the rest. Any cleanup of the map view itself is not
    // done here.
    target.mMapView = null;
    target.mLLRider = null;
    target.mLLSendPay = null;
    target.mLLDadaAddress = null;
    target.mLLDadaCancelReason = null;
    target.mTxtCancelReason = null;
    target.mLLCancelTime = null;
    target.mTxtCancelTime = null;

    // Removing the listeners breaks the link from each button back to the activity through
    // target.cancel() and target.confirm().
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    // After this, the only references left are the local target variable, which goes out of scope
    // on return.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
