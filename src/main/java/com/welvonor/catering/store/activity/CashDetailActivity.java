/*
 * Shows the details of one payment record fetched from the server. The intent's "cash_id" and
 * "order_no" extras go to the API client's getCashDetail call. A successful JSON body is mapped by
 * fastjson into a CashierDetailsBean and stored in a field. Five bind steps then fill in the
 * status, payer, amounts, order info and pay type from that bean. Rows whose value is empty or not
 * positive are hidden with GONE rather than shown blank. View fields are package-private because
 * the generated view binding writes them directly.
 */
package com.welvonor.catering.store.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.asyncimage.AsyncCircleImageView;
import com.welvonor.catering.store.model.CashierDetailsBean;

import api.callback.JsonResultCallback;

import app.net.DateUtils;
import app.net.StringUtils;
import app.net.ToastUtil;

import api.ApiClient;

import payutil.AmountUtil;

/**
 * 收款流水详情
 *
 */
public class CashDetailActivity extends DWBaseActivity {

    /**
     * Filled by ButterKnife.bind in initHelper; null before that and after the binding is cleared.
     */
    @BindView(R.id.img_head_pic)
    AsyncCircleImageView mImgHeadPic;
    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.img_pay_logo)
    ImageView mImgPayType;
    @BindView(R.id.txt_state_lable)
    TextView mTxtStateLabel;
    @BindView(R.id.txt_cashier_amount)
    TextView mTxtCashierAmount;
    // 随机金额
    @BindView(R.id.txt_random_discount)
    TextView mTxtRandom;
    @BindView(R.id.txt_consume)
    TextView mTxtConsume;
    @BindView(R.id.txt_realpay_amount)
    TextView mTxtRealpay;
    @BindView(R.id.txt_discount_name)
    TextView mTxtDiscountName;
    @BindView(R.id.txt_cashier_type)
    TextView mTxtCashierType;
    @BindView(R.id.txt_cash_account)
    TextView mTxtAccount;
    @BindView(R.id.cash_date_tv)
    TextView mTxtTime;
    @BindView(R.id.cash_order_num_tv)
    TextView mTxtOrderNo;
    @BindView(R.id.txt_pay_label)
    TextView mTxtPayType;
    @BindView(R.id.cash_nickname_tv)
    TextView mTxtNickName;
    @BindView(R.id.txt_user_type)
    TextView mTxtUserType;
    @BindView(R.id.txt_additional_amount)
    TextView mTxtAdditionalAmount;

    @BindView(R.id.ll_user_type)
    LinearLayout mContainerUserType;
    @BindView(R.id.pay_type_linear)
    LinearLayout mContainerPayType;
    @BindView(R.id.ll_discount)
    LinearLayout mContainerDiscount;
    @BindView(R.id.ll_consume)
    LinearLayout mContainerConsume;
    @BindView(R.id.ll_vip_discount)
    LinearLayout mLLVipDiscount;
    @BindView(R.id.txt_vip_discount)
    TextView mTxtVipDiscount;
    /**
     * Both ids come from the launch extras. With no extras they stay null and are still sent in
     * the request.
     */
    private String cashId;
    private String orderNo;
    /**
     * Set only by a successful request. Every bind method reads it and assumes it is non-null.
     */
    private CashierDetailsBean cashierDetails;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_cash_details);
        setTitleOnly(getString(R.string.title_cash_detail));
        // Must come after setContentView, because binding looks up the annotated ids in the layout
        // inflated there.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            cashId = b.getString("cash_id");
            orderNo = b.getString("order_no");
        }

        loadCashDetail();
    }

    private void loadCashDetail() {
        ApiClient.getInstance().getCashDetail(cashId, orderNo, new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                showDefaultLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A body that fastjson maps to null binds nothing, so the screen keeps its layout
                // defaults.
                cashierDetails = JSON.toJavaObject(result, CashierDetailsBean.class);
                if (cashierDetails != null) {
                    showDetails();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // The loading dialog is dismissed on failure as well as in onSuccessCode.
                dismissLoadingDialog();
                ToastUtil.show(CashDetailActivity.this, errorMessage);
            }

            @Override
            public void onSuccessCode(int code) {
                dismissLoadingDialog();
            }

        });
    }

    private void showDetails() {
        // These steps run in this order. An exception in one of them, such as an amount that fails
        // to parse in bindAmounts, leaves the later steps (order info and pay type) unrun.
        bindStatus();
        bindUser();
        bindAmounts();
        bindOrderInfo();
        bindPayType();
    }

    private void bindStatus() {
        String status = cashierDetails.getOrder_status();
        // Status "4" shows success and "5" shows failure. Any other value shows the unknown icon
        // and label, including null, since the literal is the receiver of equals.
        if ("4".equals(status)) {
            mImgState.setImageResource(R.mipmap.success);
            mTxtStateLabel.setText("交易成功");
        } else if ("5".equals(status)) {
            mImgState.setImageResource(R.mipmap.fail);
            mTxtStateLabel.setText("交易失败");
        } else {
            mImgState.setImageResource(R.mipmap.unknown);
            mTxtStateLabel.setText("未知状态");
        }
    }

    /**
     * 绑定用户信息
     */
    private void bindUser() {
        // The default head picture is used both while loading and when the logo URL fails.
        mImgHeadPic.setPlaceholder(R.mipmap.head_pic_default)
                .setErrorImage(R.mipmap.head_pic_default)
                .setImageUrl(cashierDetails.getLogo());
        mTxtNickName.setText(cashierDetails.getUsername());

        // With no card name, the whole user-type row is hidden instead of showing an empty label.
        if (StringUtils.isNotEmpty(cashierDetails.getCard_name())) {
            mTxtUserType.setText(cashierDetails.getCard_name());
        } else {
            mContainerUserType.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定订单相关信息
     */
    private void bindOrderInfo() {
        String orderType = getOrderTypeLabel(cashierDetails.getOrder_type());
        mTxtCashierType.setText(orderType);

        // Long.parseLong throws on a null or non-numeric pay_time. The pattern keeps minutes and
        // drops seconds.
        String payTime = DateUtils.formatTimestamp(Long.parseLong(cashierDetails.getPay_time()), "yyyy-MM-dd HH:mm");
        mTxtTime.setText(payTime);

        mTxtAccount.setText(cashierDetails.getAccount());

        mTxtOrderNo.setText(cashierDetails.getOrder_no());

    }

    /**
     * 绑定支付信息
     */
    private void bindPayType() {
        String payType = cashierDetails.getPay_type();

        int payIcon = AmountUtil.getPayTypeIcon(payType);

        // getPayTypeIcon returns -1 when it has no icon for the type. In that case the whole
        // pay-type row is hidden and no name is set.
        if (payIcon != -1) {
            mImgPayType.setImageResource(payIcon);
            mTxtPayType.setText(AmountUtil.getPayTypeName(payType));
        } else {
            mContainerPayType.setVisibility(View.GONE);
        }
    }

    /**
     * 收款金额信息
     */
    private void bindAmounts() {
        // The order and paid amounts are shown as the server's own strings behind a yuan sign. The
        // discount and consumption figures are instead parsed and passed through
        // StringUtils.formatAmount.
        String amount = "￥" + cashierDetails.getOrder_amount();
        float consume = Float.parseFloat(cashierDetails.getConsumption_amount());
        float addition = StringUtils.toFloat(cashierDetails.getAdditional_amount());
        String realpay = "￥" + cashierDetails.getPay_amount();
        mTxtCashierAmount.setText(amount);
        // The float is concatenated directly, so an additional amount of 5 shows as
        // "含不参与优惠金额￥5.0".
        if (addition > 0) {
            mTxtAdditionalAmount.setText("含不参与优惠金额￥" + addition);
            mTxtAdditionalAmount.setVisibility(View.VISIBLE);
        } else {
            mTxtAdditionalAmount.setVisibility(View.GONE);
        }
        // parseFloat, here and for the discount amount, throws on null or non-numeric strings. A
        // value of zero or below hides the row.
        float vipDiscount = Float.parseFloat(cashierDetails.getTotal_discount_price());
        if (vipDiscount > 0) {
            mTxtVipDiscount.setText(StringUtils.formatAmount(vipDiscount));
        } else {
            mLLVipDiscount.setVisibility(View.GONE);
        }
        String discountName = cashierDetails.getUmp_discount_type();
        float discountAmount = Float.parseFloat(cashierDetails.getUmp_discount_amount());
        if (discountAmount > 0) {
            mTxtDiscountName.setText(discountName);
            mTxtRandom.setText(StringUtils.formatAmount(discountAmount));
        } else {
            mContainerDiscount.setVisibility(View.GONE);
        }
        if (consume > 0) {
            mTxtConsume.setText(StringUtils.formatAmount(consume));
        } else {
            mContainerConsume.setVisibility(View.GONE);
        }
        mTxtRealpay.setText(realpay);
    }

    /**
     * Type "3" is labelled customer scans merchant, and "8" merchant scans customer. Anything
     * else, null included, gets the unknown label.
     */
    private String getOrderTypeLabel(String orderType) {
         if ("3".equals(orderType)) {
            return "顾客扫我";
        } else if ("8".equals(orderType)) {
            return "我扫顾客";
        } else {
            return "未知";
        }
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
