/*
 * Shows a paged, pull-to-refresh list of orders from OrderManager and runs order actions against
 * it. Pull-down, search, the delayed first load and an OK result from the detail screen each reset
 * page to 1 and set refreshing, while load-more keeps page and clears refreshing; each then calls
 * loadOrders. Its callback passes the response's "data" to bindOrders, which replaces or appends
 * rows according to refreshing and opens or closes load-more by the page's length, and only then
 * advances page. Each order action calls OrderManager, toasts the outcome and reloads from page 1
 * on a "0" code.
 */
package com.welvonor.catering.order.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;
import com.welvonor.catering.common.view.DialogHelper;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.order.adapter.OrderListAdapter;
import com.welvonor.catering.order.bean.OrderDetailBean;
import com.welvonor.catering.order.bean.OrderInfoBean;

import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.net.ToastUtil;
import app.order.OrderManager;
import dialog.DialogButtonListener;
import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description： 订单列表fragment
 */

public class OrderListFragment extends BaseFragment implements OrderListAdapter.OnOrderClickListener {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * Rows parsed since the last refreshing response; onError reads its size and emptiness to
     * choose between showing the placeholder and resuming load-more.
     */
    private List<OrderInfoBean> orders;
    /**
     * page is the next page to request: it starts at 1, goes back to 1 on refresh or search (to
     * the page after the rows shown if that refresh fails), and rises only after a response that
     * carries "data". pageSize also marks the end of the list,
     * because a page shorter than it stops load-more.
     */
    private int page = 1,
            pageSize = 10;
    /**
     * True when the next response should replace the rows (first load, pull-down, search, detail
     * result) and false after a load-more; it starts true so the very first page replaces.
     */
    private boolean refreshing = true;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 1001;
    /**
     * Search key sent with every page request; it is null until search is called, and refresh
     * keeps the last key.
     */
    private String filter;

    public static OrderListFragment newInstance() {

        return new OrderListFragment();
    }

    /**
     * Restarts the list from page 1 with this key; because filter keeps the key, later pull-downs
     * and load-more pages stay within the same search.
     */
    public void search(String key) {
        page = 1;
        filter = key;
        refreshing = true;
        loadOrders();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_order_list);
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_refresh_layout);

        // The fragment receives the adapter's row clicks; the adapter is wrapped in
        // HeaderWrapperAdapter before it is set on the RecyclerView.
        adapter = new OrderListAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);

        // Load-more starts enabled; onError turns it off when the first refresh fails with no
        // rows, and bindOrders turns it back on after a full page.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Keeps page as the next page to fetch and clears refreshing, so bindOrders
                // appends instead of replacing.
                refreshing = false;
                loadOrders();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so this list exists before any request can answer
        // into bindOrders or onError.
        orders = new ArrayList<>();
    }

    /**
     * Parses data's "list" into beans; a missing "list" parses to null and changes nothing. The
     * page length decides load-more: with pageSize 10, a reply of 7 rows calls
     * loadMoreComplete(false) and stops it, while 10 rows re-enable it.
     */
    private void bindOrders(JSONObject data) {
        List<OrderInfoBean> orderInfoBeen = JSON.parseArray(data.getString("list"), OrderInfoBean.class);
        if (orderInfoBeen != null) {
            if (refreshing) {
                // On refresh the old rows are dropped first, so orders and the adapter both start
                // from this page alone.
                orders.clear();
                adapter.replaceOrders(orderInfoBeen);
            } else {
                adapter.appendOrders(orderInfoBeen);
            }
            orders.addAll(orderInfoBeen);
            if (orderInfoBeen.size() < pageSize) {
                refreshLayout.loadMoreComplete(false);
            } else {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            }
            // Runs before onResponse increments page, so page 1 here means the first page came
            // back empty; an empty later page shows no placeholder.
            if (page == 1 && orderInfoBeen.isEmpty())
                showPlaceholder(-14002110);
        }
    }

    private void loadOrders() {
        OrderManager.getInstance().fetchOrderListSigned(String.valueOf(page),
                String.valueOf(pageSize), filter,
                new ResultCallback() {
                    @Override
                    public void onBegin() {
                        // Any placeholder left by an earlier failure or empty result is hidden
                        // before the request runs.
                        hidePlaceholder();
                    }

                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoadingDialog();
                        // The pull-down indicator and the loading dialog are closed here and again
                        // in onEnd.
                        refreshLayout.refreshComplete();
                        if (response != null) {
                            JSONObject data = response.getJSONObject("data");
                            if (data != null) {
                                bindOrders(data);
                                // Advances only after bindOrders, so bindOrders still sees the
                                // number of the page it is binding.
                                page++;
                            }
                        }
                    }

                    @Override
                    public void onError(int returnCode) {
                        dismissLoadingDialog();
                        refreshLayout.refreshComplete();
                        //失败也支持继续加载
                        if (refreshing && orders.isEmpty()) {
                            // A failed refresh with nothing on screen shows the placeholder for
                            // the return code and turns load-more off until a later full page
                            // turns it on again.
                            showPlaceholder(returnCode);
                            refreshLayout.setLoadMoreEnable(false);
                        } else {
                            // A failed refresh keeps the rows shown: load-more goes on after them.
                            if (refreshing)
                                page = (orders.size() + pageSize - 1) / pageSize + 1;
                            // The reset above rounds up: 23 rows with pageSize 10 give (23 + 9) /
                            // 10 + 1 = 4, so the next load-more asks for page 4; with exactly 20
                            // rows it asks for page 3.
                            refreshLayout.loadMoreComplete(true);
                        }
                        // The toast text is looked up in ErrorMessages.messages by the return
                        // code.
                        ToastUtil.show(getContext(), ErrorMessages.messages.get(returnCode));
                    }

                    @Override
                    public void onEnd() {
                        refreshLayout.refreshComplete();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Hook from BaseFragment used for the first load: shows the loading dialog, which the list
     * callback later dismisses, then loads page 1.
     */
    @Override
    protected void onDelayedMessage() {
        super.onDelayedMessage();
        showDefaultLoading();
        refresh();
    }


    @Override
    public void onPositionClick(int position, OrderInfoBean order) {
        // Opens the detail screen with this row's order_id; starting it from the fragment routes
        // the result to this fragment's onActivityResult.
        Intent intent = new Intent(getContext(), OrderInfoDetailActivity.class);
        intent.putExtra("order_id", order.getOrder_id());
        this.startActivityForResult(intent, REQUEST_DETAIL);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_DETAIL:
                // Only RESULT_OK reloads from page 1; any other result leaves the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onKeyClick(String tag, OrderInfoBean order) {
    }

    /**
     * Reloads from page 1 and keeps the current filter.
     */
    private void refresh() {
        page = 1;
        refreshing = true;
        loadOrders();
    }

    /**
     * Routes an action tag to its request: confirm, send and confirm-send pass the order id, while
     * check, refund approval and gathering pass the order number; an unknown tag does nothing.
     */
    private void handleOrderAction(String tag, OrderDetailBean order) {
        String id = order.getId();
        String orderNo = order.getOrder_no();
        if ("tag_order_confirm".equals(tag)) {
            confirmOrder(id);
        } else if ("tag_order_check".equals(tag)) {
            checkOrder(orderNo);
        } else if ("tag_order_send".equals(tag)) {
            sendOrder(id);
        } else if ("tag_order_agree".equals(tag)) {// 同意退款申请
            requestReturn(orderNo);
        } else if ("tag_confirm_send".equals(tag)) {
            confirmSend(id);
        } else if ("tag_confirm_gathering".equals(tag)) {// 确认收款操作
            gatherPayment(orderNo);
        }

    }

    /**
     * Each action below follows one pattern. A "code" of "0" toasts success and reloads page 1,
     * and any other code toasts the server's "msg". The loading dialog is closed in onError and
     * onEnd.
     */
    private void gatherPayment(String orderNo) {
        OrderManager.getInstance().confirmGathering(orderNo, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    // Compares code as a string, so a numeric 0 in the JSON also matches, because
                    // getString turns it into "0".
                    if ("0".equals(json.getString("code"))) {
                        ToastUtil.show(getContext(), getString(R.string.order_gathering_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void confirmSend(String id) {
        // Sends the order id rather than the order number; the success toast reuses the
        // order_send_success text of sendOrder.
        OrderManager.getInstance().confirmCodSend(id, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                if (json != null) {
                    if ("0".equals(json.getString("code"))) {
                        ToastUtil.show(getContext(), getString(R.string.order_send_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows a confirmation dialog with the refund tip; only its confirm listener, which closes the
     * dialog first, sends the refund audit.
     */
    private void requestReturn(final String orderNo) {
        DialogHelper helper = new DialogHelper();
        helper.showDialog(getActivity(), null, null, null, getString(R.string.order_return_tips), null, new DialogButtonListener() {
            @Override
            public void onClick(DialogInterface dialog) {
                dialog.dismiss();
                submitReturn(orderNo);
            }
        });
    }

    private void submitReturn(String orderNo) {
        OrderManager.getInstance().auditRefund(orderNo, "1", new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                // Dismisses the dialog as soon as a response arrives, as sendOrder, checkOrder and
                // confirmOrder also do; gatherPayment and confirmSend leave that to onError and
                // onEnd.
                dismissLoadingDialog();
                if (json != null) {
                    if ("0".equals(json.getString("code"))) {
                        ToastUtil.show(getContext(), getString(R.string.order_return_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void sendOrder(String orderId) {
        OrderManager.getInstance().sendOrder(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                dismissLoadingDialog();
                if (json != null) {
                    if ("0".equals(json.getString("code"))) {
                        ToastUtil.show(getContext(), getString(R.string.order_send_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void checkOrder(String orderNo) {
        OrderManager.getInstance().verifyOrder(orderNo, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                dismissLoadingDialog();
                if (json != null) {
                    if ("0".equals(json.getString("code"))) {
                        ToastUtil.show(getContext(), getString(R.string.order_check_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void confirmOrder(String orderId) {
        OrderManager.getInstance().confirmOrder(orderId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject json) {
                dismissLoadingDialog();
                if (json != null) {
                    // Reads code as an Integer instead of comparing strings as the other actions
                    // do; a "0" string and a numeric 0 both equal 0 here.
                    if (json.getInteger("code") == 0) {
                        ToastUtil.show(getContext(), getString(R.string.order_confirm_success));
                        refresh();
                    } else {
                        String msg = json.getString("msg");
                        ToastUtil.show(getContext(), msg);
                    }
                }
            }

            @Override
            public void onError(int statusCode) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

}
