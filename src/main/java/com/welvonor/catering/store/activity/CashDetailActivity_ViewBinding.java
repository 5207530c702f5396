/*
 * Connects CashDetailActivity's annotated view fields to the views in its layout, and later clears
 * them. The constructor looks up each id under a source view and writes the result straight into
 * the activity's package-private fields. unbind drops the activity reference and sets each of
 * those fields back to null. The two calls pair once per binding instance.
 */
package com.welvonor.catering.store.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvonor.catering.R;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;

public class CashDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CashDetailActivity target;

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the views are found only once the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashDetailActivity_ViewBinding(CashDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another class. A layout change that drops or retypes one of these views
        // therefore fails here, at binding time, rather than later on use.
        target.mImgHeadPic = Utils.findRequiredViewAsType(source, R.id.img_head_pic, "field 'mImgHeadPic'", AsyncCircleImageView.class);
        target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
        target.mImgPayType = Utils.findRequiredViewAsType(source, R.id.img_pay_logo, "field 'mImgPayType'", ImageView.class);
        target.mTxtStateLabel = Utils.findRequiredViewAsType(source, R.id.txt_state_lable, "field 'mTxtStateLabel'", TextView.class);
        target.mTxtCashierAmount = Utils.findRequiredViewAsType(source, R.id.txt_cashier_amount, "field 'mTxtCashierAmount'", TextView.class);
        target.mTxtRandom = Utils.findRequiredViewAsType(source, R.id.txt_random_discount, "field 'mTxtRandom'", TextView.class);
        target.mTxtConsume = Utils.findRequiredViewAsType(source, R.id.txt_consume, "field 'mTxtConsume'", TextView.class);
        target.mTxtRealpay = Utils.findRequiredViewAsType(source, R.id.txt_realpay_amount, "field 'mTxtRealpay'", TextView.class);
        target.mTxtDiscountName = Utils.findRequiredViewAsType(source, R.id.txt_discount_name, "field 'mTxtDiscountName'", TextView.class);
        target.mTxtCashierType = Utils.findRequiredViewAsType(source, R.id.txt_cashier_type, "field 'mTxtCashierType'", TextView.class);
        target.mTxtAccount = Utils.findRequiredViewAsType(source, R.id.txt_cash_account, "field 'mTxtAccount'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.cash_date_tv, "field 'mTxtTime'", TextView.class);
        target.mTxtOrderNo = Utils.findRequiredViewAsType(source, R.id.cash_order_num_tv, "field 'mTxtOrderNo'", TextView.class);
        target.mTxtPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_label, "field 'mTxtPayType'", TextView.class);
        target.mTxtNickName = Utils.findRequiredViewAsType(source, R.id.cash_nickname_tv, "field 'mTxtNickName'", TextView.class);
        target.mTxtUserType = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'mTxtUserType'", TextView.class);
        target.mTxtAdditionalAmount = Utils.findRequiredViewAsType(source, R.id.txt_additional_amount, "field 'mTxtAdditionalAmount'", TextView.class);
        target.mContainerUserType = Utils.findRequiredViewAsType(source, R.id.ll_user_type, "field 'mContainerUserType'", LinearLayout.class);
        target.mContainerPayType = Utils.findRequiredViewAsType(source, R.id.pay_type_linear, "field 'mContainerPayType'", LinearLayout.class);
        target.mContainerDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mContainerDiscount'", LinearLayout.class);
        target.mContainerConsume = Utils.findRequiredViewAsType(source, R.id.ll_consume, "field 'mContainerConsume'", LinearLayout.class);
        target.mLLVipDiscount = Utils.findRequiredViewAsType(source, R.id.ll_vip_discount, "field 'mLLVipDiscount'", LinearLayout.class);
        target.mTxtVipDiscount = Utils.findRequiredViewAsType(source, R.id.txt_vip_discount, "field 'mTxtVipDiscount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashDetailActivity target = this.target;
        // Clearing the reference first makes a second unbind throw instead of silently repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity holds no view references here, and code reading these fields
        // sees null.
        target.mImgHeadPic = null;
        target.mImgState = null;
        target.mImgPayType = null;
        target.mTxtStateLabel = null;
        target.mTxtCashierAmount = null;
        target.mTxtRandom = null;
        target.mTxtConsume = null;
        target.mTxtRealpay = null;
        target.mTxtDiscountName = null;
        target.mTxtCashierType = null;
        target.mTxtAccount = null;
        target.mTxtTime = null;
        target.mTxtOrderNo = null;
        target.mTxtPayType = null;
        target.mTxtNickName = null;
        target.mTxtUserType = null;
        target.mTxtAdditionalAmount = null;
        target.mContainerUserType = null;
        target.mContainerPayType = null;
        target.mContainerDiscount = null;
        target.mContainerConsume = null;
        target.mLLVipDiscount = null;
        target.mTxtVipDiscount = null;
    }
}
