/*
 * Lets the user cancel the order named by the "order_no" intent extra, after picking one of a list
 * of cancel reasons loaded from the server. initData fetches the reasons through OrderManager into
 * cancelReasons. Tapping the reason row opens a bottom ConditionSelectWindow built from those
 * reasons, and the pick is stored in selectedReason and shown in the text field. Confirm sends the
 * order number and the chosen reason's id. On success the screen closes and a StatusBean event is
 * posted on EventBus.
 */
package com.welvonor.catering.order.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import app.bean.StatusBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.callback.ResultCallback;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.ConditionSelectWindow;
import com.welvonor.catering.order.bean.ContentBean;

import api.config.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

import app.order.OrderManager;

import org.greenrobot.eventbus.EventBus;

import app.net.StringUtils;
import app.net.ToastUtil;

/**
 * 取消订单
 */
public class OrderCancelActivity extends DWBaseActivity {
    /**
     * Bound in initHelper and filled with the chosen reason's name by the picker's onSelect.
     */
    @BindView(R.id.edt_cancel_reason)
    ClearEditText edtCancelReason;
    /**
     * Enabled by updateConfirmButton only after a reason has been picked.
     */
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    // 取消理由
    private List<ContentBean> cancelReasons;
    /**
     * Stays null until the user picks from the window; while it is null, cancelOrder sends an
     * empty reason id.
     */
    private ContentBean selectedReason;

    /**
     * Stays null when the intent has no extras and is passed unchanged to cancelOrderByNo.
     */
    private String orderNo;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_cancel_order);
        // Binding has to come after setContentView because the views are looked up in the inflated
        // layout. The next lines already use edtCancelReason.
        ButterKnife.bind(this);
        setTitleOnly("取消订单");

        edtCancelReason.setClearIconEnabled(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // getExtras returns null for an intent with no extras, hence the check before reading
        // "order_no".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("order_no");
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadCancelReasons();
    }

    @OnClick(R.id.ll_select_reason)
    void select() {
        showReasonWindow();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        cancelOrder();
    }

    /**
     * 加载取消原因
     */
    private void loadCancelReasons() {
        OrderManager.getInstance().fetchCancelReasons(new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject obj) {
                if (obj != null) {
                    // The reasons arrive as a JSON array string under "data". An empty or missing
                    // value leaves cancelReasons untouched, so showReasonWindow keeps reporting
                    // that no reasons were loaded.
                    String data = obj.getString("data");
                    if (StringUtils.isNotEmpty(data)) {
                        cancelReasons = com.alibaba.fastjson.JSON.parseArray(data, ContentBean.class);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(OrderCancelActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                // Closes the loading dialog opened in onBegin, after either onResponse or onError.
                dismissLoadingDialog();
            }
        });
    }

    private void updateConfirmButton() {
        // Confirm is enabled exactly when a reason is selected.
        if (selectedReason != null) {
            mBtnConfirm.setEnabled(true);
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    public void cancelOrder() {
        // An empty string, not null, is sent when no reason has been picked.
        String reasonId = "";
        if (selectedReason != null) {
            reasonId = selectedReason.getId();
        }
        OrderManager.getInstance().cancelOrderByNo(orderNo, reasonId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject obj) {
                if (obj != null) {
                    String code = obj.getString("code");
                    // Only a code of "0" counts as success. Any other code, including a missing
                    // one (getString gives null), shows the server's "msg" text instead.
                    if ("0".equals(code)) {
                        ToastUtil.show(OrderCancelActivity.this, "订单已取消");
                        OrderCancelActivity.this.finish();
                        // The StatusBean event is posted through runInBackground after finish is
                        // called, so subscribers hear of the cancellation while this screen
                        // closes.
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new StatusBean());
                            }
                        });
                    } else {
                        String msg = obj.getString("msg");
                        ToastUtil.show(OrderCancelActivity.this, msg);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                ToastUtil.show(OrderCancelActivity.this, ErrorMessages.messages.get(errorCode));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 选择取消原因
     */
    private void showReasonWindow() {
        // Covers both a failed fetch and an empty list; without this guard the picker would open
        // with no items.
        if (cancelReasons == null || cancelReasons.isEmpty()) {
            ToastUtil.show(this, "未获取到订单取消理由");
            return;
        }
        // names keeps the order of cancelReasons, so one position indexes both lists in onSelect.
        final List<String> names = new ArrayList<>();
        for (ContentBean reason : cancelReasons) {
            names.add(reason.getName());
        }
        final ConditionSelectWindow window = new ConditionSelectWindow(OrderCancelActivity.this, 0);
        window.setItems(names);
        // Preselects the middle item: with 5 reasons, (5 - 1) / 2 = 2, the third; with 4 reasons,
        // (4 - 1) / 2 = 1, the second.
        window.setPosition((names.size() - 1) / 2);
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        window.setOnSelectListener(new ConditionSelectWindow.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // The name shown and the bean stored come from the same position, so the text
                // always matches the id that cancelOrder sends.
                edtCancelReason.setText(names.get(position));
                selectedReason = cancelReasons.get(position);

                updateConfirmButton();
            }
        });
    }
}
