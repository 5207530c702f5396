/*
 * Displays orders one page at a time and opens an order's detail screen when a row is tapped.
 * refreshData and the load-more listener both feed loadOrders, which sends the current page number
 * and filters to OrderManager. Its callback either replaces or appends rows, depending on the
 * refreshing flag, and then decides whether load-more stays open. The page, refreshing and
 * orderList fields are shared between these calls and the asynchronous callback, so refreshing and
 * page must be set before each loadOrders call. When a detail screen closes with RESULT_OK, the
 * list reloads from page one.
 */
package com.welvonor.catering.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.order.adapter.OrderListAdapter;
import com.welvonor.catering.order.bean.OrderInfoBean;

import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.StringUtils;
import app.net.ToastUtil;
import app.order.OrderManager;
import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged order list with pull-to-refresh and load-more. The search key, pay type, order type and
 * status filters live in fields and are sent with every page request, so a filter change must be
 * followed by a reload from page one.
 */
public class BaseOrderFragment extends BaseFragment implements OrderListAdapter.OnOrderClickListener {
    @BindView(R.id.ptr_refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.rec_order_list)
    RecyclerView mOrderRecyclerView;

    /**
     * Mirrors the rows handed to the adapter. Its size is used to rebuild the page number after a
     * failed load, and its emptiness decides whether an error replaces the list with a
     * placeholder.
     */
    private List<OrderInfoBean> orderList;
    private OnOrderListInteractionListener mListener;
    private String searchKey;
    private String payType;
    private String orderType;
    private String orderStatus;
    private OrderListAdapter orderAdapter;
    /**
     * Serves as both the requested page size and the threshold for the last page: a reply with
     * fewer rows than this closes load-more.
     */
    private final int pageSize = 10;
    /**
     * Page numbers start at 1. Every full refresh resets this to 1, only load-more increments
     * it, and a failed load over rows on screen sets it back to the last page they fill.
     */
    private int page = 1;

    private static final int REQUEST_CODE_DETAIL = 1001;

    /**
     * True for a full reload and false for load-more. It tells the response handler whether to
     * replace or append rows, and tells the error handler whether a placeholder may be shown. It
     * starts true because the first load is a refresh.
     */
    private boolean refreshing = true;

    public void setOnOrderListInteractionListener(OnOrderListInteractionListener listener) {
        this.mListener = listener;
    }

    public BaseOrderFragment() {
    }

    public static BaseOrderFragment newInstance() {
        return new BaseOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        orderAdapter = new OrderListAdapter(getActivity());
        orderAdapter.setListener(this);
        mOrderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(orderAdapter);
        mOrderRecyclerView.setAdapter(wrapperAdapter);
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Clearing the flag before the request makes the reply append rather than replace.
                // The page is advanced here, and the error handler winds it back if the request
                // fails.
                refreshing = false;
                page++;
                loadOrders();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list exists before the first request, and that request is sent from onCreate, before
        // onCreateView binds the views. setLoadMoreComplete and finishRefresh skip their calls
        // while mRefreshLayout is still null.
        orderList = new ArrayList<>();
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnOrderListInteractionListener) {
            mListener = (OnOrderListInteractionListener) context;
        }
    }

    /**
     * A new search key clears the order type and status but keeps the pay type filter.
     */
    public void filterByKeyword(String searchKey) {
        this.page = 1;
        this.searchKey = searchKey;
        this.orderType = "";
        this.orderStatus = "";
        refreshData();
    }

    /**
     * A new pay type clears the order type and status but keeps the search key.
     */
    public void filterByPayType(String payType) {
        this.page = 1;
        this.payType = payType;
        this.orderType = "";
        this.orderStatus = "";
        refreshData();
    }

    @Override
    protected void onDelayedMessage() {
        super.onDelayedMessage();

        // The loading indicator shown here is dismissed in onEnd once the request finishes.
        showDefaultLoading();
        refreshData();
    }


    public void refreshData() {
        this.refreshing = true;
        // Hides any earlier error or empty-list placeholder before reloading, so it does not
        // linger over fresh results.
        hidePlaceholder();
        this.page = 1;
        loadOrders();
    }

    /**
     * Keeps the search key and pay type filters and only swaps the order type and status.
     */
    public void filterByStatus(String orderType, String orderStatus) {
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        refreshData();
    }

    private void loadOrders() {
        // Page and size go out as strings, followed by status, type, key and pay type in that
        // order. Filters that were never set are sent as null, and those cleared by
        // filterByKeyword or filterByPayType are sent as empty strings.
        OrderManager.getInstance().listOrders(String.valueOf(page),
                String.valueOf(pageSize), this.orderStatus, this.orderType, this.searchKey, this.payType,
                new ResultCallback() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onResponse(JSONObject json) {
                        // A reply without a body or without a "data" object leaves the rows and
                        // load-more state unchanged.
                        if (null != json) {
                            JSONObject dataJson = json.getJSONObject("data");
                            if (null != dataJson) {
                                handleOrderResponse(dataJson);
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                        if (isDetached())
                            return;
                        // The placeholder and a closed load-more appear only when a refresh fails
                        // with nothing on screen. Otherwise the rows stay. Example: with 25 rows
                        // and pageSize 10, page becomes (25 + 9) / 10 = 3, and load-more stays
                        // open.
                        if (refreshing && (orderList == null || orderList.isEmpty())) {
                            showPlaceholder(errorCode);
                            setLoadMoreComplete(false);
                        } else {
                            // Back to the last page shown, so the next load-more asks for the
                            // page that failed, or after a failed refresh the one after those shown.
                            page = (orderList.size() + pageSize - 1) / pageSize;
                            setLoadMoreComplete(true);
                        }
                        // The toast text is looked up in ErrorMessages by the error code.
                        ToastUtil.show(getActivity(), ErrorMessages.messages.get(errorCode));
                    }

                    @Override
                    public void onEnd() {
                        if (isDetached())
                            return;
                        // Stops the pull-to-refresh indicator whether the request succeeded or
                        // failed.
                        finishRefresh();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * The flag tells the layout whether another page may follow: true keeps load-more available,
     * and false marks the list as finished.
     */
    private void setLoadMoreComplete(boolean refreshable) {
        if (mRefreshLayout != null) {
            mRefreshLayout.loadMoreComplete(refreshable);
        }
    }

    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }


    private void handleOrderResponse(JSONObject dataJson) {
        // A missing or empty "list" string, or one that parses to null, changes nothing on screen.
        String list = dataJson.getString("list");
        if (StringUtils.isNotEmpty(list)) {
            List<OrderInfoBean> infoBeans = JSON.parseArray(list, OrderInfoBean.class);
            if (null != infoBeans) {
                if (orderList == null)
                    orderList = new ArrayList<>();

                // On a refresh the old rows are dropped from both the adapter and orderList. On
                // load-more only the new rows are added, so orderList always matches what the
                // adapter was given.
                if (refreshing) {
                    orderList.clear();
                    orderAdapter.replaceOrders(infoBeans);
                } else {
                    orderAdapter.appendOrders(infoBeans);
                }
                orderList.addAll(infoBeans);
                // A short page marks the end. With pageSize 10, a reply of 7 rows closes
                // load-more. A reply of exactly 10 keeps it open, and if the next page is empty, 0
                // < 10 closes it then.
                if (infoBeans.size() < pageSize) {
                    setLoadMoreComplete(false);
                } else {
                    mRefreshLayout.setLoadMoreEnable(true);
                    setLoadMoreComplete(true);
                }

                // The empty-list placeholder appears only when a refresh returns zero rows. An
                // empty load-more page just closes load-more and leaves the existing rows visible.
                if (refreshing && infoBeans.isEmpty()) {
                    showPlaceholderWithText(R.mipmap.default_list, "暂无订单");
                } else {
                    hidePlaceholder();
                }
            }
        }
    }

    @Override
    public void onKeyClick(String value, OrderInfoBean infoBean) {

    }

    @Override
    public void onPositionClick(int position, OrderInfoBean infoBean) {
        Intent infoIntent = new Intent(getActivity(), OrderInfoDetailActivity.class);
        infoIntent.putExtra("order_id", infoBean.getOrder_id());
        startActivityForResult(infoIntent, REQUEST_CODE_DETAIL);
    }

    public interface OnOrderListInteractionListener {
        void onOrderListInteraction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen started from a row tap and closed with RESULT_OK triggers a reload.
        // Other results leave the list and page as they are.
        switch (requestCode) {
            case REQUEST_CODE_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    refreshData();
                }
                break;
        }
    }

}
