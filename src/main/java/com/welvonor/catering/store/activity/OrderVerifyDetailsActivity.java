/*
 * Shows one order's details for review and lets the store act on it. The order id from the
 * launching intent goes to OrderManager.getOrderDetail. The returned data object becomes an
 * OrderDetailBean, goods totals are summed into it, and a chain of render methods fills the
 * status, pay, user, goods and amount views from that one shared bean. renderOrderStatus also tags
 * the two action buttons, and onLeftClick/onRightClick use those tags to confirm, verify, ship,
 * cancel or audit a return, some behind a confirmation dialog. A success code reports RESULT_OK
 * and closes the screen.
 */
package com.welvonor.catering.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.DialogHelper;
import com.welvonor.catering.order.adapter.OrderGoodsAdapter;
import com.welvonor.catering.order.bean.OrderDetailBean;
import com.welvonor.catering.order.bean.OrderGoodsBean;

import api.callback.ResultCallback;
import app.net.DateUtils;
import app.net.LogUtil;
import app.net.StringUtils;
import app.net.ToastUtil;
import app.order.OrderManager;
import dialog.DialogButtonListener;

import java.util.List;

/**
 * Every view field is bound in initHelper, and every render method writes into these views. The
 * views must therefore be bound before bindOrderDetail runs, or the renderers hit null references.
 */
public class OrderVerifyDetailsActivity extends DWBaseActivity {
    private TextView orderStateText;
    private TextView orderCloseStateText;
    private TextView orderCodeText;
    private TextView orderTimeText;
    private TextView usernameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView consumeTimeText;
    private TextView vipText;
    private RecyclerView goodsRecyclerView;

    private TextView goodsAmountText;
    private TextView storeDiscountText;
    private TextView vipDiscountText;
    private TextView vipRateText;
    private TextView voucherText;
    private TextView sendPayText;
    private TextView orderAmountText;

    private TextView consumeAmountText;
    private TextView balanceAmountText;
    private TextView realpayLabel;
    private TextView realpayAmountText;

    private OrderGoodsAdapter goodsAdapter;
    private List<OrderGoodsBean> goodsList;
    private Button cancelButton, confirmButton;

    /**
     * Read from the intent extras in initViews and passed unchanged to loadOrderDetail. It stays
     * null when no extras were supplied.
     */
    private String orderId;
    /**
     * Null until bindOrderDetail assigns the parsed bean. The render methods and every action
     * method read from it. The action methods do not null-check it, so they depend on the buttons
     * only being tagged after a successful load.
     */
    private OrderDetailBean orderDetail;

    private LinearLayout addressContainer, consumeTimeContainer, storeDiscountContainer, vipDiscountContainer, voucherContainer, sendPayContainer,
            consumeAmountContainer, balanceAmountContainer, orderStateContainer, buttonContainer;

    private LinearLayout payTypeContainer, payTypeUser;
    private TextView payTypeLabel;
    private ImageView payLogoImage;
    private TextView payLabelText;

    private LinearLayout orderDiscountContainer, orderGoodsContainer, discountVoucherContainer, discountConsumeContainer, discountBalanceContainer;
    private TextView discountAmountText, discountVoucherText, discountOrderAmountText, discountConsumeText, discountBalanceText, discountRealpayText, discountAdditionalText;

    @Override
    public void initViews() {
        // With no extras, orderId stays null and loadOrderDetail is still called with null.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null) {
            orderId = bundle.getString("order_id");
        }
    }

    @Override
    public void initHelper() {
        super.initHelper();
        // The content view is set here rather than in initViews, so every findViewById lookup
        // below depends on this call coming first.
        setContentView(R.layout.activity_order_verify_detail);
        // The platform pay-type row is hidden unconditionally. Only the user pay-type row is
        // filled, by showPayType.
        findViewById(R.id.pay_type_platform).setVisibility(View.GONE);
        setTitleOnly(getString(R.string.title_verify_detail));
        orderStateText = (TextView) findViewById(R.id.txt_order_state);
        orderCloseStateText = (TextView) findViewById(R.id.order_close_state);
        orderCodeText = (TextView) findViewById(R.id.txt_order_code);
        orderTimeText = (TextView) findViewById(R.id.txt_order_time);
        usernameText = (TextView) findViewById(R.id.txt_username);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        addressText = (TextView) findViewById(R.id.txt_address);
        addressContainer = (LinearLayout) findViewById(R.id.ll_address);
        consumeTimeContainer = (LinearLayout) findViewById(R.id.ll_consume_time);
        consumeTimeText = (TextView) findViewById(R.id.txt_consume_time);
        vipText = (TextView) findViewById(R.id.user_vip);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.view_goods_list);
        goodsAmountText = (TextView) findViewById(R.id.txt_goods_amounts);
        storeDiscountText = (TextView) findViewById(R.id.txt_store_discount);
        vipDiscountText = (TextView) findViewById(R.id.txt_vip_discount);
        vipRateText = (TextView) findViewById(R.id.txt_vip_rate);
        voucherText = (TextView) findViewById(R.id.txt_voucher);
        sendPayText = (TextView) findViewById(R.id.txt_send_pay);
        orderAmountText = (TextView) findViewById(R.id.order_amount);
        consumeAmountText = (TextView) findViewById(R.id.txt_consume_amount);
        balanceAmountText = (TextView) findViewById(R.id.txt_balance_amount);
        realpayLabel = (TextView) findViewById(R.id.txt_realpay_label);
        realpayAmountText = (TextView) findViewById(R.id.txt_realpay_amount);
        discountAmountText = (TextView) findViewById(R.id.txt_discount_amount);
        discountVoucherText = (TextView) findViewById(R.id.txt_discount_voucher);
        discountOrderAmountText = (TextView) findViewById(R.id.discount_order_amount);
        discountConsumeText = (TextView) findViewById(R.id.txt_discount_consume);
        discountBalanceText = (TextView) findViewById(R.id.txt_discount_balance);
        discountRealpayText =(TextView) findViewById(R.id.txt_discount_realpay);
        discountAdditionalText = (TextView) findViewById(R.id.discount_additional_amount);

        // Adapter
        goodsAdapter = new OrderGoodsAdapter(this);
        // The adapter starts empty and is filled by replaceData in bindOrderDetail, and only when
        // the order has at least one goods item.
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        storeDiscountContainer = (LinearLayout) findViewById(R.id.container_store_discount);
        vipDiscountContainer = (LinearLayout) findViewById(R.id.container_vip_discount);
        voucherContainer = (LinearLayout) findViewById(R.id.container_voucher);
        sendPayContainer = (LinearLayout) findViewById(R.id.container_send_pay);
        consumeAmountContainer = (LinearLayout) findViewById(R.id.container_consume_amount);
        balanceAmountContainer = (LinearLayout) findViewById(R.id.container_balance_amount);
        orderStateContainer = (LinearLayout) findViewById(R.id.container_order_state);
        orderDiscountContainer = (LinearLayout) findViewById(R.id.container_order_discount);
        orderGoodsContainer = (LinearLayout) findViewById(R.id.container_order_goods);
        discountVoucherContainer = (LinearLayout) findViewById(R.id.ll_discount_voucher);
        discountConsumeContainer = (LinearLayout) findViewById(R.id.ll_discount_consume);
        discountBalanceContainer = (LinearLayout) findViewById(R.id.ll_discount_balance);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        buttonContainer = (LinearLayout) findViewById(R.id.ll_container_btn);
        payTypeContainer = (LinearLayout) findViewById(R.id.container_pay_type);
        payTypeUser = (LinearLayout) findViewById(R.id.pay_type_user);
        payTypeLabel = (TextView) findViewById(R.id.pay_type_label);
        payLogoImage = (ImageView) findViewById(R.id.img_pay_logo);
        payLabelText = (TextView) findViewById(R.id.txt_pay_label);
    }

    @Override
    public void initData() {
        // initData only starts the network request. All rendering happens later, in the onResponse
        // callback.
        loadOrderDetail(orderId);
    }

    private void renderOrder() {
        // Any exception, for example a NumberFormatException from a malformed amount string, is
        // logged and stops the remaining renderers in this list from running. renderAmounts and
        // renderPayAmounts are called separately and are not covered by this catch.
        try {
            renderPayInfo();
            renderOrderStatus();
            renderOrderInfo();
            renderUserInfo();
            renderEmptyPlaceholder();
            renderDiscounts();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * For order type "3" this replaces the goods section with a discount summary. Every amount is
     * parsed up front, so one non-numeric field throws before any view changes, and renderOrder's
     * catch absorbs the exception.
     */
    private void renderDiscounts() {
        if (orderDetail!=null) {
            String order_type = orderDetail.getOrder_type();
            // Float.parseFloat throws on null or empty strings. Each of these six fields must
            // therefore hold a number, even for order types that skip the block below.
            float order_amount = Float.parseFloat(orderDetail.getOrder_amount());
            float additional_amount = Float.parseFloat(orderDetail.getAdditional_amount());
            float discount_amount = Float.parseFloat(orderDetail.getDiscount_amount());
            float consumption_amount = Float.parseFloat(orderDetail.getConsumption_amount());
            float balance_amount = Float.parseFloat(orderDetail.getBalance_amount());
            float pay_amount = Float.parseFloat(orderDetail.getPay_amount());
            // For any order type other than "3" nothing in this method changes a view, so the
            // discount containers keep their layout defaults.
            if ("3".equals(order_type)) {
                orderGoodsContainer.setVisibility(View.GONE);
                orderDiscountContainer.setVisibility(View.VISIBLE);
                // An additional amount of zero or less hides its note entirely. A positive amount,
                // for example 5, is shown with the prefix text followed by the formatted 5.
                if (additional_amount <=0) {
                    discountAdditionalText.setVisibility(View.GONE);

                } else {
                    discountAdditionalText.setText("含不参与优惠￥"+ StringUtils.formatAmount(additional_amount));
                }
                if (discount_amount > 0f) {
                    discountVoucherText.setText("-"+StringUtils.formatAmount(discount_amount));
                } else {
                    discountVoucherContainer.setVisibility(View.GONE);
                }
                if (consumption_amount > 0f) {
                    discountConsumeText.setText(StringUtils.formatAmount(consumption_amount));
                } else {
                    discountConsumeContainer.setVisibility(View.GONE);
                }

                if (balance_amount >0) {
                    discountBalanceText.setText(StringUtils.formatAmount(balance_amount));
                } else {
                    discountBalanceContainer.setVisibility(View.GONE);
                }
                // The headline total adds the amount excluded from discounts back onto the order
                // amount. For example, order_amount 90 and additional_amount 10 display 100, while
                // the order-amount row shows 90.
                discountAmountText.setText(StringUtils.formatAmount(order_amount + additional_amount));
                discountOrderAmountText.setText(StringUtils.formatAmount(order_amount));
                discountRealpayText.setText(StringUtils.formatAmount(pay_amount));
            }
        }
    }

    /**
     * pay_cate_type picks the pay category label and pay_type picks the method row. Each is
     * decided independently, so an unknown category hides only the label and still lets a known
     * pay type show.
     */
    private void renderPayInfo() {
        if (orderDetail!=null) {
            String pay_type = orderDetail.getPay_type();
            String pay_cate_type = orderDetail.getPay_cate_type();
            // "1" and "2" each set a fixed label. Any other value, including null, hides the label
            // view.
            if ("1".equals(pay_cate_type)) {
                payLabelText.setText("平台代收");
            } else if ("2".equals(pay_cate_type)) {
                payLabelText.setText("商户自有");
            } else {
                payLabelText.setVisibility(View.GONE);
            }
            showPayType(pay_type);
        }
    }

    /**
     * Each of the four recognised codes sets a fixed label and its matching logo resource.
     */
    private void showPayType(String pay_type) {
        // 支付类型
        if ("1".equals(pay_type)) {// 微信支付
            payTypeLabel.setText("微信支付");
            payLogoImage.setImageResource(R.mipmap.pay_wechat);
        } else if ("2".equals(pay_type)) { // 支付宝
            payTypeLabel.setText("支付宝");
            payLogoImage.setImageResource(R.mipmap.pay_alipay);
        } else if ("3".equals(pay_type)) { // 银行卡
            payTypeLabel.setText("银行卡");
            payLogoImage.setImageResource(R.mipmap.pay_unionpay);
        } else if ("4".equals(pay_type)) { // 货到付款
            payTypeLabel.setText("货到付款");
            payLogoImage.setImageResource(R.mipmap.pay_delivery);
        } else {
            // Any other value, including null, hides the whole pay-type container, not just the
            // label.
            payTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Left-button handler that reads the tag set by renderOrderStatus. Both recognised tags only
     * open a confirmation dialog. A button with no tag, or with a different tag, does nothing.
     */
    public void onLeftClick(final View view) {
        final String tag = (String) view.getTag();
        if ("tag_order_cancel".equals(tag)) {
            showConfirmDialog(tag, getString(R.string.order_refuse_tips));
        } else if ("tag_order_refused".equals(tag)) {
            showConfirmDialog(tag, getString(R.string.order_confirm_return));
        }
    }

    /**
     * Runs the requested action only after the user accepts the dialog. The tag is passed through
     * so the same listener can serve cancel, refuse and agree.
     */
    private void showConfirmDialog(final String tag, String message) {
        new DialogHelper().showDialog(this, null, null, null, message, null, new DialogButtonListener() {

            @Override
            public void onClick(DialogInterface dialog) {
                // The tag is matched again inside the listener. Only these three tags start a
                // request, and any other tag closes the dialog with no effect.
                if ("tag_order_cancel".equals(tag)) { // 取消订单
                    cancelOrder();
                } else if ("tag_order_refused".equals(tag)) { // 审核拒绝
                    auditReturn("2");
                } else if ("tag_order_agree".equals(tag)) { // 审核通过
                    auditReturn("1");
                }
            }
        });
    }

    /**
     * Right-button handler. Confirm, verify and ship start their request at once. Agreeing to a
     * return is the only right-button action routed through a confirmation dialog.
     */
    public void onRightClick(View view) {
        final String tag = (String) view.getTag();
        if ("tag_order_confirm".equals(tag)) { // 确认订单
            confirmOrder();
        } else if ("tag_order_check".equals(tag)) { // 核销
            checkOrder();
        } else if ("tag_order_send".equals(tag)) { // 发货
            sendOrder();
        } else if ("tag_order_agree".equals(tag)) { // 同意退货
            showConfirmDialog(tag, getString(R.string.order_return_tips));
        }
    }

    /**
     * action "1" approves the return and "2" refuses it. The value is sent as-is to auditRefund
     * and also picks which success message is shown.
     */
    private void auditReturn(final String action) { // 退款审核
        String orderNo = orderDetail.getOrder_no();
        OrderManager.getInstance().auditRefund(orderNo, action, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object != null) {
                    // The response code is compared as the string "0". Any other code, or a
                    // missing code, falls to the branch that shows the server's msg.
                    if ("0".equals(object.getString("code"))) {
                        if ("1".equals(action)) { // 审核通过
                            ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_return_success));
                        } else { // 审核拒绝
                            ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_refuse_success));
                        }
                        // On success the caller receives RESULT_OK and this screen closes, so a
                        // later button press cannot reach a finished activity.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // On a non-zero code the screen stays open and shows the server message. A
                        // null response object shows nothing at all.
                        String msg = object.getString("msg");
                        ToastUtil.show(OrderVerifyDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                // The loading dialog is dismissed in onResponse, onError and onEnd alike, so it
                // closes on whichever of these callbacks arrives.
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Ships the order, identified by its id. Like confirm and cancel, it sends getId, whereas
     * verify and audit send getOrder_no.
     */
    private void sendOrder() { // 发货
        String orderId = orderDetail.getId();
        OrderManager.getInstance().sendOrder(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object != null) {
                    if ("0".equals(object.getString("code"))) {
                        ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_send_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.show(OrderVerifyDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Verifies the order by its order number. It reports success and closes exactly as the other
     * actions do.
     */
    private void checkOrder() { // 核销订单
        String orderNo = orderDetail.getOrder_no();
        OrderManager.getInstance().verifyOrder(orderNo, new ResultCallback() {

            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object != null) {
                    if ("0".equals(object.getString("code"))) {
                        ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_check_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.show(OrderVerifyDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Accepts an order that is waiting for acceptance. renderOrderStatus gives the confirm button
     * this tag only when order_status is "2".
     */
    private void confirmOrder() { // 确定接单
        String orderId = orderDetail.getId();
        OrderManager.getInstance().confirmOrder(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object != null) {
                    // Here the code is read as an Integer and compared with 0, unlike the string
                    // comparison in auditReturn, sendOrder and checkOrder.
                    int code = object.getInteger("code");
                    if (code == 0) {
                        ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_confirm_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.show(OrderVerifyDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Runs only after the dialog opened by onLeftClick for the "tag_order_cancel" tag is accepted,
     * and sends the order id.
     */
    private void cancelOrder() {
        String orderId = orderDetail.getId();
        OrderManager.getInstance().cancelOrder(orderId, new ResultCallback() {

            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object != null) {
                    // A successful cancel finishes with RESULT_OK. Any other code keeps the screen
                    // open with the server's msg.
                    int code = object.getInteger("code");
                    if (code == 0) {
                        ToastUtil.show(OrderVerifyDetailsActivity.this, getString(R.string.order_cancel_success));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.show(OrderVerifyDetailsActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Sets the status text and decides which actions the buttons offer. Branches are tried in
     * order, so a pending return review (return_status "1") takes precedence over every
     * order_status value.
     */
    private void renderOrderStatus() {
        if (orderDetail!=null) {
            String return_status = orderDetail.getReturn_status();
            String order_status = orderDetail.getOrder_status();
            String order_type = orderDetail.getOrder_type();

            // Return review keeps both buttons: left refuses and right agrees. Both go through
            // confirmation dialogs.
            if ("1".equals(return_status)) { // 退货审核
                orderStateText.setText(getString(R.string.order_return_label));
                cancelButton.setText(getString(R.string.order_action_refuse));
                confirmButton.setText(getString(R.string.order_action_agree));
                cancelButton.setTag("tag_order_refused");
                confirmButton.setTag("tag_order_agree");
            } else if ("3".equals(order_status)) { //  待发货
                if ("1".equals(order_type)) {
                    orderStateText.setText(getString(R.string.order_check_label));
                    cancelButton.setVisibility(View.GONE);
                    confirmButton.setText(getString(R.string.order_action_check));
                    confirmButton.setTag("tag_order_check");
                } else {
                    orderStateText.setText(getString(R.string.order_send_label));
                    cancelButton.setVisibility(View.GONE);
                    confirmButton.setText(getString(R.string.order_action_send));
                    confirmButton.setTag("tag_order_send");
                }
            } else if ("2".equals(order_status)) { // 待接单
                orderStateText.setText(getString(R.string.order_confirm_label));
                cancelButton.setTag("tag_order_cancel");
                confirmButton.setTag("tag_order_confirm");
            } else {
                // Every remaining status is display-only. The status text is chosen here and the
                // whole button row is hidden at the end of this branch.
                if ("6".equals(order_status)) { // 待确认
                    orderStateText.setText(getString(R.string.order_confirm_unpay_label));
                } else if ("4".equals(order_status)) { // 已完成
                    orderStateText.setText(getString(R.string.order_complete_label));
                } else if ("5".equals(order_status)) { // 已关闭
                    orderStateText.setText(getString(R.string.order_close_label));
                    // A closed order greys the status bar and adds a reason line through
                    // renderCloseState.
                    orderStateContainer.setBackgroundColor(getResources().getColor(R.color.o2o_gray));
                    renderCloseState();
                } else if ("7".equals(order_status)) {
                    orderStateText.setText(getString(R.string.order_confirm_door_label));
                    cancelButton.setVisibility(View.GONE);
                } else if ("8".equals(order_status)) {
                    orderStateText.setText(getString(R.string.order_confirm_pay_label));
                } else {
                    // An unrecognised or null order_status gets the unknown label rather than an
                    // error.
                    orderStateText.setText(getString(R.string.order_unknow_label));
                }
                buttonContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one close reason, checked in order: unpaid (pay_status "0") first, then return_status
     * "0", then "3". If none match, the reason view is left unchanged.
     */
    private void renderCloseState() {
        String pay_status = orderDetail.getPay_status();
        String return_status = orderDetail.getReturn_status();
        if ("0".equals(pay_status)) {
            orderCloseStateText.setText(getString(R.string.order_over_time));
            orderCloseStateText.setVisibility(View.VISIBLE);
        } else if ("0".equals(return_status)) {
            orderCloseStateText.setText(getString(R.string.order_cancel));
            orderCloseStateText.setVisibility(View.VISIBLE);
        } else if ("3".equals(return_status)) {
            orderCloseStateText.setText(getString(R.string.order_agree_return));
            orderCloseStateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method does not null-check orderDetail. It runs only from renderOrder, which
     * bindOrderDetail calls after assigning a non-null bean.
     */
    private void renderUserInfo() {
        String showUser = orderDetail.getUser_name();
        // Order type "2" shows the consignee name instead of the account user name. The phone
        // shown is the consignee phone for every type.
        if ("2".equals(orderDetail.getOrder_type())) {
            showUser = orderDetail.getConsignee_name();
        }
        usernameText.setText(showUser);
        phoneText.setText(orderDetail.getConsignee_phone());

        // 订单类型
        String order_type = orderDetail.getOrder_type();
        // Type "1" shows a consumption date and type "2" shows a delivery address. Every other
        // type hides both rows.
        if ("1".equals(order_type)) { // 显示消费时间
            addressContainer.setVisibility(View.GONE);
            consumeTimeContainer.setVisibility(View.VISIBLE);
            String consumptionTime = orderDetail.getConsumption_time();
            // A non-empty numeric timestamp is formatted as a date. An empty or non-numeric value
            // leaves the row visible with whatever text it already had.
            if (StringUtils.isNotEmpty(consumptionTime) && StringUtils.isNumeric(consumptionTime)) {
                long consumeTime = Long.parseLong(consumptionTime);
                if (consumeTime > 0) {
                    String time = DateUtils.formatTimestamp(consumeTime, "yyyy-MM-dd");
                    consumeTimeText.setText(time);
                } else {
                    // A timestamp of 0 counts as no consumption time, so the row is hidden.
                    consumeTimeContainer.setVisibility(View.GONE);
                }
            }
        } else if ("2".equals(order_type)) { // 显示地址
            addressContainer.setVisibility(View.VISIBLE);
            consumeTimeContainer.setVisibility(View.GONE);
            addressText.setText(orderDetail.getConsignee_address());
        } else {
            addressContainer.setVisibility(View.GONE);
            consumeTimeContainer.setVisibility(View.GONE);
        }

        // 会员信息
        OrderDetailBean.MemberInfoBean memberInfo = orderDetail.getMember_info();
        // The VIP label appears only when member info exists and its card name is non-empty.
        // Otherwise the label is hidden.
        if (memberInfo != null && StringUtils.isNotEmpty(memberInfo.getCard_name())) {
            vipText.setText(memberInfo.getCard_name());
        } else {
            vipText.setVisibility(View.GONE);
        }
    }

    private void renderEmptyPlaceholder() {

    }

    /**
     * Shows the order number and the creation time. Long.parseLong throws on a null or non-numeric
     * create_time, and renderOrder's catch then skips the renderers that follow.
     */
    private void renderOrderInfo() {
        // 订单编号
        orderCodeText.setText(orderDetail.getOrder_no());
        // 下单时间
        String time = DateUtils.formatTimestamp(Long.parseLong(orderDetail.getCreate_time()), "yyyy-MM-dd HH:mm");
        orderTimeText.setText(time);
    }


    /**
     * Only onResponse carries data. onError and onEnd just close the loading dialog, so on failure
     * the screen stays with its unfilled layout.
     */
    private void loadOrderDetail(String orderId) {
        OrderManager.getInstance().getOrderDetail(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject object) {
                dismissLoadingDialog();
                if (object!=null) {
                    // Only the "data" object of the response is bound. The code field is not
                    // checked here, so a response without data leaves the screen unfilled.
                    JSONObject data = object.getJSONObject("data");
                    if (data!=null) {
                        try {
                            // This try also covers renderAmounts and renderPayAmounts, which
                            // bindOrderDetail calls outside renderOrder's own catch.
                            bindOrderDetail(data);
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Order of work: sum the goods totals into the bean, store the bean, then run the render
     * methods. The renderers read both the stored field and the computed totals, so these steps
     * cannot be reordered.
     */
    private void bindOrderDetail(JSONObject data) {
        // If fastjson returns null, nothing is stored or rendered and orderDetail keeps its
        // previous value.
        OrderDetailBean orderDetailBean = JSON.toJavaObject(data, OrderDetailBean.class);
        if (orderDetailBean!=null) {
            List<OrderGoodsBean> goodsList = orderDetailBean.getGoods_general();
            // A null or empty goods list skips the totals, so the bean's total setters are never
            // called and the adapter keeps its current rows.
            if (goodsList!=null && !goodsList.isEmpty()) {
                float mGoodsTotal = 0f;
                float mPreferentialTotal = 0f;

                // The goods total is quantity times cost price, while the preferential amount is
                // added once per line, not multiplied. For example, 2 × 15 plus 1 × 8 gives 38,
                // and line discounts of 3 and 0 give 3.
                for (OrderGoodsBean goods : goodsList) {
                    int goodsNum = Integer.parseInt(goods.getGoods_num());
                    float cost = Float.parseFloat(goods.getGoods_prices().getCost_price());
                    float preferential = Float.parseFloat(goods.getPreferential_amount());
                    mGoodsTotal += goodsNum*cost;
                    mPreferentialTotal+=preferential;
                }
                // These two setters store the client-side totals that renderAmounts reads back as
                // the goods amount and the store discount.
                orderDetailBean.setmGoodsTotalAmount(mGoodsTotal);
                orderDetailBean.setmDiscountTotalAmount(mPreferentialTotal);
                this.goodsList =goodsList;
                goodsAdapter.replaceData(goodsList);
            }
            // orderDetail is assigned before renderOrder because every render method reads the
            // field, not the local variable.
            this.orderDetail = orderDetailBean;
            renderOrder();
            // Runs after renderOrder, outside its try. A parse failure here is caught by
            // loadOrderDetail's catch and also stops renderPayAmounts.
            renderAmounts();
            renderPayAmounts();
        }
    }

    /**
     * Fills the goods-section price breakdown from the client-computed totals plus the server's
     * rate, voucher, postage and order amount. A row whose value is zero or negative is hidden
     * rather than shown as zero.
     */
    private void renderAmounts() {
        if (orderDetail!=null) {
            float goodsAmount = orderDetail.getmGoodsTotalAmount();

            float vipRate = Float.parseFloat(orderDetail.getDiscount_rate()); // vip 打折
            float voucher = Float.parseFloat(orderDetail.getDiscount_amount()); // 代金券打折
            float postAmount = Float.parseFloat(orderDetail.getPost_amount()); // 外卖运费
            float storeDiscount = orderDetail.getmDiscountTotalAmount(); // 商品优惠
            // discount_rate is treated on a 10-point scale and applied after the store discount.
            // For example, goods 100, store discount 20 and rate 8.5 give (100 − 20) × (1 − 0.85)
            // = 12. A rate of 10 gives 0, which hides the row.
            float vipDiscount = (goodsAmount - storeDiscount) * (1 - vipRate/10); // vip 打折但是去掉商品折扣
            float orderAmount = Float.parseFloat(orderDetail.getOrder_amount()); // 订单费用

            goodsAmountText.setText(StringUtils.formatAmount(goodsAmount));
            // The store-discount and voucher rows are shown with a leading minus sign.
            if (storeDiscount > 0) {
                storeDiscountText.setText("-"+StringUtils.formatAmount(storeDiscount));
            } else {
                storeDiscountContainer.setVisibility(View.GONE);
            }

            if (vipDiscount > 0) {
                vipDiscountText.setText("-"+StringUtils.formatAmount(vipDiscount));
                vipRateText.setText(StringUtils.formatAmount(vipRate) + "折");
                vipRateText.setVisibility(View.VISIBLE);
            } else {
                vipDiscountContainer.setVisibility(View.GONE);
            }

            // The voucher amount is read from the same discount_amount field that renderDiscounts
            // shows for type-"3" orders.
            if (voucher > 0) { // 代金券
                voucherText.setText("-"+StringUtils.formatAmount(voucher));
            } else {
                voucherContainer.setVisibility(View.GONE);
            }
            // 外卖运费
            if (postAmount > 0) {
                // Postage is shown without a minus sign because it adds to the total instead of
                // reducing it.
                sendPayText.setText(StringUtils.formatAmount(postAmount));
            } else {
                sendPayContainer.setVisibility(View.GONE);
            }

            // The order amount comes straight from the server and is not recomputed from the rows
            // above. The displayed rows therefore need not add up to it.
            orderAmountText.setText(StringUtils.formatAmount(orderAmount));
        }
    }

    /**
     * Fills the payment section below the goods. Consumption and balance deductions are shown with
     * a minus sign, or hidden when not positive, and the real-pay line shows the server's pay
     * amount.
     */
    private void renderPayAmounts() {
        if (orderDetail!=null) {
            float consumptionAmount = Float.parseFloat(orderDetail.getConsumption_amount());
            float balanceAmount = Float.parseFloat(orderDetail.getBalance_amount());
            // Integer.parseInt on goods_num throws for a null or non-numeric value. The exception
            // is caught in loadOrderDetail and leaves the real-pay line unset.
            int goodsNum = Integer.parseInt(orderDetail.getGoods_num());
            float realPayAmount = Float.parseFloat(orderDetail.getPay_amount());

            if (consumptionAmount > 0) {
                consumeAmountText.setText("-"+StringUtils.formatAmount(consumptionAmount));
            } else {
                consumeAmountContainer.setVisibility(View.GONE);
            }

            if (balanceAmount > 0) {
                balanceAmountText.setText("-"+StringUtils.formatAmount(balanceAmount));
            } else {
                balanceAmountContainer.setVisibility(View.GONE);
            }
            // The label embeds the item count from the order's goods_num field, not from the size
            // of the goods list.
            realpayLabel.setText("实付（共"+goodsNum+"件商品）");
            realpayAmountText.setText(StringUtils.formatAmount(realPayAmount));
        }

    }

}
