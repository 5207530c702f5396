/*
 * Store home screen. It shows the current store's name, logo and withdraw entry, today's and this
 * month's income, the available balance, order-count badges and a grid of tool shortcuts.
 * onCreateView binds the views, wires pull-to-refresh, starts an income load and registers with
 * EventBus. bindViews itself loads the store from SessionManager, which also requests income and
 * balance. ApiClient callbacks write the results into the text views and into totalIncome and
 * balance, which are later sent as extras to the income list and withdraw screens. Data is also
 * refreshed on pull, on each resume (balance only) and on NumberBean events.
 */
package com.welvonor.catering.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.view.BadgeView;
import com.welvonor.catering.common.view.asyncimage.AsyncRoundCornerImageView;
import com.welvonor.catering.store.activity.CashierActivity;
import com.welvonor.catering.store.activity.CheckOrderActivity;
import com.welvonor.catering.store.activity.DWSelectStoreActivity;
import com.welvonor.catering.store.activity.DailyPaperActivity;
import com.welvonor.catering.store.activity.IncomeDetailsActivity;
import com.welvonor.catering.store.activity.IncomeListActivity;
import com.welvonor.catering.store.activity.WithdrawCashActivity;
import com.welvonor.catering.store.activity.WithdrawManagerActivity;
import com.welvonor.catering.store.adapter.FuncAdapter;
import com.welvonor.catering.store.model.MenuItem;
import com.welvonor.catering.store.model.Store;
import com.welvonor.catering.store.model.ToolMenuBuilder;

import api.ApiClient;
import api.callback.JsonResultCallback;
import callback.RequestCallback;
import app.bean.AddressBean;
import app.bean.NumberBean;
import app.bean.OrderBean;
import app.bean.StatusBean;
import app.bean.TimerBean;
import payutil.AmountUtil;
import app.session.SessionManager;
import app.net.FastClickUtils;
import app.net.StringUtils;
import app.net.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A simple {@link android.support.v4.app.Fragment} subclass.
 */
public class MyStoreFragment extends BaseFragment implements View.OnClickListener,
        FuncAdapter.OnFuncClickListener {

    private static final String TAG = MyStoreFragment.class.getSimpleName();
    /**
     * Request code for the permission screen. onActivityResult opens the check-order screen only
     * when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;

    private TextView tvStoreName;
    private AsyncRoundCornerImageView imgStoreLogo;
    private PtrClassicFrameLayout ptrFrame;
    private TextView tvIncomeTotal;
    private TextView tvTodayCash;
    private TextView tvAccountBalance;
    private RecyclerView funcList;
    private TextView withdrawIcon;
    private LinearLayout waitingLayout;
    private LinearLayout verifyingLayout;
    private LinearLayout deliverLayout;
    private LinearLayout refundLayout;
    private BadgeView waitingBadge;
    private BadgeView verifyingBadge;
    private BadgeView deliverBadge;
    private BadgeView refundBadge;

    /**
     * Month income from the last income response, after rounding. It is 0 until a response arrives
     * and is passed to the income list as all_income.
     */
    private double totalIncome;
    /**
     * Available balance parsed from the last balance response. It is 0 until a response arrives
     * and is passed to the withdraw screen as balance.
     */
    private float balance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_store,
                container, false);
        // Views are bound first because the setup steps and loaders below write to these fields.
        bindViews(view);
        setupPullRefresh();
        // Shows the default loading dialog when the request begins.
        refreshIncome();
        // Paired with the unregister call in onDestroyView().
        EventBus.getDefault().register(this);
        return view;
    }



    private void bindViews(View view) {
        this.tvStoreName = (TextView) view.findViewById(R.id.txt_store_name);
        this.imgStoreLogo = (AsyncRoundCornerImageView) view.findViewById(R.id.img_store_logo);
        this.ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_view_account);
        this.tvIncomeTotal = (TextView) view.findViewById(R.id.txt_income_total);
        this.tvTodayCash = (TextView) view.findViewById(R.id.today_cash_tv);
        this.tvAccountBalance = (TextView) view.findViewById(R.id.account_balance_tv);
        this.funcList = (RecyclerView) view.findViewById(R.id.list_index_item);

        // All click targets share onClick, which switches on the view id.
        view.findViewById(R.id.ll_choose_store).setOnClickListener(this);

        view.findViewById(R.id.order_waiting_linear).setOnClickListener(this);
        view.findViewById(R.id.order_verifying_linear).setOnClickListener(this);
        view.findViewById(R.id.order_deleiver_linear).setOnClickListener(this);
        view.findViewById(R.id.order_refund_linear).setOnClickListener(this);
        view.findViewById(R.id.all_order_linear).setOnClickListener(this);
        view.findViewById(R.id.income_linear).setOnClickListener(this);
        view.findViewById(R.id.store_balance_linear).setOnClickListener(this);
        view.findViewById(R.id.ll_income).setOnClickListener(this);

        this.withdrawIcon = (TextView) view.findViewById(R.id.ic_store_withdraw);
        this.withdrawIcon.setOnClickListener(this);

        waitingLayout = (LinearLayout) view.findViewById(R.id.order_waiting_control_linear);
        verifyingLayout = (LinearLayout) view.findViewById(R.id.order_verifying_control_linear);
        deliverLayout = (LinearLayout) view.findViewById(R.id.order_deleiver_control_linear);
        refundLayout = (LinearLayout) view.findViewById(R.id.order_refund_control_linear);

        // The badges attach to the four control layouts found just above, so this call stays after
        // them.
        setupBadges();


        // Fills the header from the session store and starts income and balance loads. It comes
        // after every view those loads write to has been bound.
        loadStore();
        setupFuncList();

    }

    private void setupFuncList() {
        FuncAdapter adapter = new FuncAdapter(getContext());
        // Menu entries come from ToolMenuBuilder. Taps come back through onFuncClick, registered
        // at the end of this method.
        adapter.addItems(ToolMenuBuilder.getItems());
        // Four columns. Both decorations, horizontal and vertical, use the same divider drawable.
        this.funcList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.funcList.setAdapter(adapter);
        DividerItemDecoration horizontalDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        DividerItemDecoration verticalDivider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        horizontalDivider.setDrawable(getResources().getDrawable(R.drawable.divider));
        verticalDivider.setDrawable(getResources().getDrawable(R.drawable.divider));
        this.funcList.addItemDecoration(horizontalDivider);
        this.funcList.addItemDecoration(verticalDivider);
        adapter.setOnFuncClickListener(this);
    }

    private void setupBadges() {
        // Each badge starts hidden and is attached to the control layout of its order row.
        // updateOrderBadges later shows it with a count.
        waitingBadge = new BadgeView(getContext());
        verifyingBadge = new BadgeView(getContext());
        deliverBadge = new BadgeView(getContext());
        refundBadge = new BadgeView(getContext());

        waitingBadge.setTargetView(waitingLayout);
        waitingBadge.setVisibility(View.GONE);

        verifyingBadge.setTargetView(verifyingLayout);
        verifyingBadge.setVisibility(View.GONE);

        deliverBadge.setTargetView(deliverLayout);
        deliverBadge.setVisibility(View.GONE);

        refundBadge.setTargetView(refundLayout);
        refundBadge.setVisibility(View.GONE);
    }

    private void loadStore() {
        // When the session has no store, null is passed on. updateStore then skips the header but
        // still loads income and balance.
        updateStore(SessionManager.getInstance().getStore());
    }

    private void setupPullRefresh() {
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Loads without the loading dialog. The pull header is closed by refreshComplete
                // in loadIncome's onFailure or onSuccessCode; loadBalance never closes it.
                loadIncome(false);
                loadBalance();
            }
        });
        // The frame and its header share the store background.
        ptrFrame.setBackgroundResource(R.drawable.store_bg);
        ptrFrame.getHeader().setBackgroundResource(R.drawable.store_bg);
    }

    private void refreshIncome() {
        loadIncome(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is reloaded each time onResume() runs, on top of the base class screen logging.
        loadBalance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.income_linear:
                openIncomeList();
                break;
            case R.id.ll_income:
                openIncomeDetails();
                break;
            // The balance row and the withdraw icon lead to the same method. openWithdraw applies
            // its own checks, whether or not the icon is visible.
            case R.id.store_balance_linear:
                openWithdraw();
                break;
            case R.id.ic_store_withdraw:
                openWithdraw();
                break;
            case R.id.all_order_linear:
                // Order rows post a filter code on EventBus instead of starting an activity: all
                // orders "0", waiting "1", verifying "2", delivering "3", refund "12". The
                // AddressBean subscriber acts on the code.
                postOrderFilter("0");
                break;
            case R.id.order_waiting_linear:
                postOrderFilter("1");
                break;
            case R.id.order_verifying_linear:
                postOrderFilter("2");
                break;
            case R.id.order_deleiver_linear:
                postOrderFilter("3");
                break;
            case R.id.order_refund_linear:
                postOrderFilter("12");
                break;
            case R.id.ll_choose_store:
                openSelectStore();
                break;
            default:
                break;
        }
    }

    private void loadDailyPaper() {
        showDefaultLoading();
        ApiClient.getInstance().getDailyPaper(new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject json) {
                dismissLoadingDialog();
                JSONObject jsonData = json.getJSONObject("data");
                if (!json.getString("code").equals("0") || jsonData == null) {
                    return;
                }
                String url = jsonData.getString("url");
                if (url != null && !url.isEmpty()) {
                    Intent intent = new Intent(getActivity(), DailyPaperActivity.class);
                    intent.putExtra("url", url);
                    MyStoreFragment.this.startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code) {
                dismissLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Runs on the main thread because every branch touches views. The types are tested in order
     * and the first match wins; any other NumberBean is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NumberBean event) {
        // Receive asynchronous notification message.
        if (event instanceof TimerBean) {
            // Re-reads the session store and redraws the header. updateStore also reloads income
            // and balance, with the loading dialog.
            updateStore(SessionManager.getInstance().getStore());
        } else if (event instanceof StatusBean) {
            // Status and order events reload income and balance without the loading dialog.
            loadIncome(false);
            loadBalance();
        } else if (event instanceof OrderBean) {
            loadIncome(false);
            loadBalance();
        }
    }

    private void updateStore(Store store) {
        if (store != null) {
            this.tvStoreName.setText(store.getShop_name());
            this.imgStoreLogo.setImageUrl(store.getLogo_pic());
            this.imgStoreLogo.setScaleType(ImageView.ScaleType.FIT_XY);

            String merchantType = SessionManager.getInstance().getMerchantType();

            // The icon shows only when withdraw_status is "1" and the merchant type is not "4".
            // For example, status "1" with type "4" hides it. openWithdraw repeats this test.
            if ("1".equals(store.getWithdraw_status()) && !"4".equals(merchantType)) {
                withdrawIcon.setVisibility(View.VISIBLE);
            } else {
                withdrawIcon.setVisibility(View.GONE);
            }
        }
        // Runs even when store is null, so the numbers still refresh without a store header.
        loadIncome(true);
        loadBalance();
    }

    private void requestPermission() {
        Intent intent = new Intent(getActivity(), RequestPermissionActivity.class);
        intent.putExtra("extra_permission_action", 2);
        // Goes through startActivityForResult(Intent, int), so the intent gets LockPatternHelper preparation first.
        startActivityForResult(intent, REQUEST_PERMISSION_CODE);
    }

    private void openIncomeDetails() {
        startActivity(new Intent(getActivity(), IncomeDetailsActivity.class));
    }

    private void openIncomeList() {
        Intent intent = new Intent(getActivity(), IncomeListActivity.class);
        // Value from the latest successful income response, or 0 if none has arrived.
        intent.putExtra("all_income", totalIncome);
        startActivity(intent);
    }

    private void openWithdraw() {
        // Judge the permission of this interface depending on the merchant_type.
        if ("4".equals(SessionManager.getInstance().getMerchantType())
                || SessionManager.getInstance().getStore() == null
                || !"1".equals(SessionManager.getInstance().getStore().getWithdraw_status())) {
            // Any one of the three conditions stops here. They read the session at tap time, not
            // the icon's visibility.
            return;
        }
        Intent intent = new Intent(getActivity(), WithdrawCashActivity.class);
        // Sent as a float extra.
        intent.putExtra("balance", this.balance);
        startActivity(intent);
    }

    private void openWithdrawManager() {
        startActivity(new Intent(getActivity(), WithdrawManagerActivity.class));
    }

    private void openCheckOrder() {
        startActivity(new Intent(getActivity(), CheckOrderActivity.class));
    }

    private void openCashier() {
        startActivity(new Intent(getActivity(), CashierActivity.class));
    }

    // Post the order filter on the event bus from a background thread.
    private void postOrderFilter(final String filter) {
        // Each tap starts a new thread that posts one AddressBean and then ends.
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AddressBean(filter));
            }
        }).start();
    }



    /**
     * 获取当日的收益、总收益，以及各种类型的order_list数量
     */
    private void loadIncome(final boolean showLoading) {
        // onSuccess fills the income texts and the badges. Closing the loading dialog and the pull
        // header is left to onFailure and onSuccessCode.
        ApiClient.getInstance().requestIncome(new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                // True is passed for the first load and for store and timer refreshes.
                // Pull-to-refresh and status or order events pass false.
                if (showLoading) {
                    showDefaultLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                double todayCash = json.getDoubleValue("income_today");
                todayCash = AmountUtil.round(todayCash);
                totalIncome = json.getDoubleValue("month_income");
                totalIncome = AmountUtil.round(totalIncome);

                // Two decimals: for example, 1234.5 shows as "1234.50". totalIncome keeps the
                // rounded value for openIncomeList.
                tvIncomeTotal.setText(String.format("%.2f", totalIncome));
                tvTodayCash.setText(String.format("%.2f", todayCash));
                updateOrderBadges(json);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                ptrFrame.refreshComplete();
                // Shows the message from the failed response as a toast.
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onSuccessCode(int code) {
                dismissLoadingDialog();
                ptrFrame.refreshComplete();
            }
        });
    }

    private void loadBalance() {
        ApiClient.getInstance().requestBalance(new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
            }

            @Override
            public void onSuccess(JSONObject obj) {
                String balanceStr = obj.getString("available_balance");
                // The balance arrives as a string and is converted to float. For example, "88.8"
                // becomes 88.8 and is shown as "88.80".
                balance = StringUtils.toFloat(balanceStr);
                tvAccountBalance.setText(String.format("%.2f", balance));
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccessCode(int code) {
                // Closes any open loading dialog, including one shown by loadIncome. onFailure for
                // the balance request does nothing.
                dismissLoadingDialog();
            }
        });
    }

    private void updateOrderBadges(JSONObject json) {
        // Counts come from the order object in the income response. fastjson's getIntValue reads a
        // missing key as 0.
        JSONObject countList = json.getJSONObject("order");
        int verifyCount = countList.getIntValue("e_confirm");
        int deliverCount = countList.getIntValue("n_sale");
        int refundCount = countList.getIntValue("n_returned");
        int waitingCount = countList.getIntValue("n_pay");

        // A badge shows only for a count of 1 or more. For example, n_pay 3 puts 3 on the waiting
        // row, and 0 hides the badge. The other three badges follow the same rule with e_confirm,
        // n_sale and n_returned.
        if (waitingCount >= 1) {
            waitingBadge.setVisibility(View.VISIBLE);
            waitingBadge.setBadgeCount(waitingCount);
        } else {
            waitingBadge.setVisibility(View.GONE);
        }

        if (verifyCount >= 1) {
            verifyingBadge.setVisibility(View.VISIBLE);
            verifyingBadge.setBadgeCount(verifyCount);
        } else {
            verifyingBadge.setVisibility(View.GONE);
        }

        if (deliverCount >= 1) {
            deliverBadge.setVisibility(View.VISIBLE);
            deliverBadge.setBadgeCount(deliverCount);
        } else {
            deliverBadge.setVisibility(View.GONE);
        }

        if (refundCount >= 1) {
            refundBadge.setVisibility(View.VISIBLE);
            refundBadge.setBadgeCount(refundCount);
        } else {
            refundBadge.setVisibility(View.GONE);
        }
    }




    /**
     * 选择店铺
     */
    private void openSelectStore() {
        startActivity(new Intent(getActivity(), DWSelectStoreActivity.class));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the permission request code is handled; other results are ignored.
        switch (requestCode) {
            case REQUEST_PERMISSION_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    openCheckOrder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views this fragment writes to are gone. Registration
        // happens again on the next onCreateView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFuncClick(int position, MenuItem item) {
        // Drops entries with no target screen and taps that FastClickUtils reports as too quick.
        if (item.getActivityClass() == null || FastClickUtils.isFastClick()) {
            return;
        }
        if (item.getActivityClass() == CheckOrderActivity.class) {
            // Check-order is the one entry sent through the permission screen. It opens only after
            // RESULT_OK in onActivityResult.
            requestPermission();
        } else {
            Intent intent = new Intent(getContext(), item.getActivityClass());
            // Copies any extras the menu entry carries into the intent.
            if (item.getExtras() != null) {
                intent.putExtras(item.getExtras());
            }
            startActivity(intent);
        }
    }

}
