/*
 * Lets the user ship an order in one of three ways: by express with a company and tracking number,
 * by Dada delivery from a chosen shop, or by the merchant's own dispatch. On start it asks the
 * server whether the order is a takeout paid online. If so, deliveryMode becomes 1, the layout
 * switches to Dada, and auth decides whether the shop row or an alert shows. Tapping the company
 * row loads companies or shops into a shared picker window. Tracking-number edits, radio changes
 * and picks each recheck whether confirm is enabled. Both submit paths report through
 * dispatchCallback, which posts a StatusBean and closes the screen on success.
 */
package com.welvonor.catering.order.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.common.view.ConditionSelectWindow;
import com.welvonor.catering.order.bean.ContentBean;
import com.welvonor.catering.order.bean.DadaShopsBean;

import api.config.ErrorMessages;

import api.callback.ResultCallback;

import app.bean.StatusBean;

import app.order.OrderManager;

import org.greenrobot.eventbus.EventBus;

import app.net.StringUtils;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliverGoodsActivity extends DWBaseActivity {
    private static final int DEFAULT_ID = 1;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edt_logistics_company)
    ClearEditText edtLogisticsCompany;
    @BindView(R.id.edt_logistics_num)
    ClearEditText edtLogisticsNum;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.radio_need_logistics)
    RadioButton mRadioNeedLogistics;
    @BindView(R.id.radio_business_dispatch)
    RadioButton mRadioBusinessDispatch;

    @BindView(R.id.ll_logistics_company)
    LinearLayout llLogisticsCompany;

    @BindView(R.id.ll_logistics_num)
    LinearLayout llLogisticsNum;

    @BindView(R.id.tv_company)
    TextView tvCompany;

    @BindView(R.id.tv_alert)
    TextView tvAlert;

    /**
     * Read from the "order_no" extra in initViews and passed to the auth query and to the ship
     * calls; it stays null if the intent has no extras.
     */
    private String orderNo;

    /**
     * Filled by loadLogisticsCompanies and used only in express mode. selectedCompany is set by
     * the picker and must be non-null before confirm is enabled there.
     */
    private List<ContentBean> companies;
    private ContentBean selectedCompany;

    /**
     * The Dada counterpart: filled by loadDadaShops, and selectedShop is what submitDadaDelivery
     * sends.
     */
    private List<DadaShopsBean.DataBean> shops;
    private DadaShopsBean.DataBean selectedShop;

    /**
     * 0 by default, meaning express. Only applyOrderInfo sets it, to 1 for online-paid takeout
     * orders, and nothing resets it.
     */
    private int deliveryMode;
    /**
     * Read only in Dada mode: 1 lets unchecking merchant dispatch reveal the shop row, and any
     * other value shows tvAlert instead.
     */
    private int auth;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_deliver_goods);
        ButterKnife.bind(this);
        setTitleOnly("发货");
        edtLogisticsCompany.setClearIconEnabled(false);
        loadDadaShopAuth();
        bindLogisticsNumWatcher();
    }

    /**
     * Switches the form to Dada: relabels the rows, hides the number row and checks the
     * merchant-dispatch radio. If that changes the radio's state, businessDispatch(true) runs and
     * hides the company row too. It runs before auth is stored, and the checked branch never reads
     * auth.
     */
    private void applyDadaLayout() {
        if (deliveryMode == 1) {
            tvCompany.setText("达达门店");
            llLogisticsNum.setVisibility(View.GONE);
            mRadioNeedLogistics.setText("达达配送");
            mRadioNeedLogistics.setChecked(false);
            mRadioBusinessDispatch.setChecked(true);
            edtLogisticsCompany.setHint("请选择门店地址");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("order_no");
        }
    }

    private void bindLogisticsNumWatcher() {
        edtLogisticsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
    }

    /**
     * Called after each edit of the number field, each merchant-dispatch radio change and each
     * picker selection.
     */
    private void updateConfirmButton() {
        if (isDeliveryInfoValid()) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * Runs on each state change of the merchant-dispatch radio, including the one from
     * applyDadaLayout. When checked, it hides the delivery rows in both modes. When unchecked,
     * Dada mode shows the shop row only with auth 1 and otherwise shows the alert, while express
     * mode shows both the company and number rows.
     */
    @OnCheckedChanged(R.id.radio_business_dispatch)
    void businessDispatch(boolean checked) {
        if (deliveryMode == 1) {
            if (checked) {
                llLogisticsCompany.setVisibility(View.GONE);
                llLogisticsNum.setVisibility(View.GONE);
                tvAlert.setVisibility(View.GONE);
            } else {
                if (auth == 1) {
                    llLogisticsCompany.setVisibility(View.VISIBLE);
                } else {
                    tvAlert.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (checked) {
                llLogisticsCompany.setVisibility(View.GONE);
                llLogisticsNum.setVisibility(View.GONE);
            } else {
                llLogisticsCompany.setVisibility(View.VISIBLE);
                llLogisticsNum.setVisibility(View.VISIBLE);
            }
        }
        updateConfirmButton();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        submitDelivery();
    }

    /**
     * The order's takeout and pay flags come from fetchDadaShopAuth and decide the delivery mode. A
     * non-"0" code shows the server msg instead.
     */
    private void loadDadaShopAuth() {
        OrderManager.getInstance().fetchDadaShopAuth(orderNo, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                String code = response.getString("code");
                if ("0".equals(code)) {
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        applyOrderInfo(data);
                    }
                } else {
                    String msg = response.getString("msg");
                    ToastUtil.show(DeliverGoodsActivity.this, msg);
                }
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(DeliverGoodsActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void applyOrderInfo(JSONObject data) {
        // Both flags must be present, since getInteger's result is unboxed. Only takeout with
        // pay_offline 0 selects Dada mode, and auth is read only in that case.
        int isTakeOut = data.getInteger("is_takeout");
        int payOffline = data.getInteger("pay_offline");
        if (isTakeOut == 1 && payOffline == 0) {
            deliveryMode = 1;
            applyDadaLayout();
            auth = data.getInteger("auth");
        }
    }

    /**
     * Example: in express mode, number "123" with no company picked gives false. Dada mode needs
     * only a non-empty shop field, which the picker fills.
     */
    private boolean isDeliveryInfoValid() {
        if (mRadioBusinessDispatch.isChecked()) {
            return true;
        } else {
            if (deliveryMode == 1) {
                return edtLogisticsCompany.getText().toString().length() > 0;
            } else {
                return edtLogisticsNum.getText().toString().length() > 0 &&
                        selectedCompany != null;
            }

        }
    }

    /**
     * Expects selectedShop from the picker. Sends the shop's origin_shop_id as the shop number and
     * its station name as the shop name.
     */
    private void submitDadaDelivery() {
        String shopNo = selectedShop.getOrigin_shop_id();
        String shopName = selectedShop.getStation_name();
        OrderManager.getInstance().sendByDada(orderNo, "2", shopNo, shopName,
                dispatchCallback);
    }

    /**
     * Chooses the ship call from the radio and the mode: Dada delivery, express with the typed
     * number and the picked company's id, or merchant dispatch. Merchant dispatch sends the
     * literal "l" as the number and an empty company.
     */
    private void submitDelivery() {
        if (mRadioNeedLogistics.isChecked()) {
            if (deliveryMode == 1) {
                submitDadaDelivery();
            } else {
                String num = edtLogisticsNum.getText().toString();
                // Stays empty if no company was picked; in express mode the confirm check requires
                // a pick before this runs.
                String com = "";
                if (selectedCompany != null) {
                    com = selectedCompany.getId();
                }
                OrderManager.getInstance().shipWithExpress(orderNo, num, com, dispatchCallback);
            }
        } else {
            OrderManager.getInstance().shipWithExpress(orderNo, "l", "", dispatchCallback);
        }
    }

    /**
     * Dada shops come from fetchDadaShops, and the whole response is parsed into
     * DadaShopsBean. A null or empty list shows a toast, and errors show nothing.
     */
    private void loadDadaShops() {
        OrderManager.getInstance().fetchDadaShops(new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                // The whole response, not just its data field, is mapped onto DadaShopsBean.
                DadaShopsBean bean = JSON.parseObject(response.toString(), DadaShopsBean.class);
                if (bean != null) {
                    shops = bean.getData();
                    showShopPicker();
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void loadLogisticsCompanies() {
        OrderManager.getInstance().fetchPostCompanies(new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                // data is taken as a JSON string and parsed as an array. A missing or empty string
                // opens no picker and shows no toast, while an empty array reaches
                // showCompanyPicker's toast.
                String json = response.getString("data");
                if (StringUtils.isNotEmpty(json)) {
                    companies = JSON.parseArray(json, ContentBean.class);
                    showCompanyPicker();
                }
            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    @OnClick(R.id.ll_logistics_company)
    void selectCompany() {
        // The mode decides which list the shared picker shows and which selection field its
        // callback fills.
        if (deliveryMode == 1) {
            loadDadaShops();
        } else {
            loadLogisticsCompanies();
        }
    }

    private void showShopPicker() {
        if (shops == null || shops.isEmpty()) {
            ToastUtil.show(this, "未获取到门店地址");
            return;
        }
        // Labels are built in list order, so a picked position indexes shops directly.
        List<String> items = new ArrayList<>();
        for (DadaShopsBean.DataBean shop : shops) {
            items.add(shop.getStation_name());
        }
        showSelectWindow(items);
    }

    private void showCompanyPicker() {
        if (companies == null || companies.isEmpty()) {
            ToastUtil.show(this, "未获取到物流公司信息");
            return;
        }
        List<String> items = new ArrayList<>();
        for (ContentBean company : companies) {
            items.add(company.getName());
        }
        showSelectWindow(items);
    }

    private void showSelectWindow(final List<String> items) {
        ConditionSelectWindow window = new ConditionSelectWindow(this, 0);
        window.setItems(items);
        // Starts at the middle row: 5 items give (5-1)/2 = 2, 4 items give 1, and 1 item gives 0.
        window.setPosition((items.size() - 1) / 2);
        window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        window.setOnSelectListener(new ConditionSelectWindow.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                edtLogisticsCompany.setText(items.get(position));
                // Reads deliveryMode at pick time to choose the list; the items came from that
                // same list, so the index matches.
                if (deliveryMode == 1) {
                    selectedShop = shops.get(position);
                } else {
                    selectedCompany = companies.get(position);
                }
                updateConfirmButton();
            }
        });
    }

    /**
     * Shared by both ship paths and created with the activity. Code "0" means shipped: the
     * StatusBean is posted off the main thread, a toast shows and the screen closes.
     */
    ResultCallback dispatchCallback = new ResultCallback() {
        @Override
        public void onBegin() {
            showDefaultLoading();
        }

        @Override
        public void onResponse(JSONObject response) {
            if (response == null) {
                return;
            }
            String code = response.getString("code");
            if ("0".equals(code)) {
                DeliverGoodsActivity.this.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new StatusBean());
                    }
                });
                ToastUtil.show(DeliverGoodsActivity.this, "发货成功");
                finish();

            } else {
                String msg = response.getString("msg");
                ToastUtil.show(DeliverGoodsActivity.this, msg);
            }
        }

        @Override
        public void onError(int code) {
            ToastUtil.show(DeliverGoodsActivity.this, ErrorMessages.messages.get(code));
        }

        @Override
        public void onEnd() {
            dismissLoadingDialog();
        }
    };
}
