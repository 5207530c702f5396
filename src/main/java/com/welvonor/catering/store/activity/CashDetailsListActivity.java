/*
 * Shows the store's collection records as a paged list with pull-to-refresh and pull-up loading,
 * grouping rows under header rows by their time value. Each request goes through loadCashList with
 * a cursor (the last received id) and a fixed page size. The response's rows get header rows
 * added, then either replace the adapter data on refresh or are appended on load more. PageLoader
 * is told after each successful load how many rows this page held, and tapping a non-header row
 * opens its detail screen.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.store.adapter.CashListAdapter;
import com.welvonor.catering.store.model.Cash;

import api.callback.BaseResultCallback;

import app.net.ToastUtil;

import api.ApiClient;

import helper.ItemClickListener;
import helper.PageLoader;

import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 收款明细列表
 */
public class CashDetailsListActivity extends DWBaseActivity {

    /**
     * Rows requested per page; the same value is given to PageLoader.
     */
    private static final int PAGE_SIZE = 10;
    private PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    /**
     * Paging cursor sent to the server. 0 asks from the start; after each non-empty page it
     * becomes the id of that page's last row, and refreshList sets it back to 0.
     */
    private int lastCashId = 0;
    /**
     * Real rows (headers not counted) in the latest response. It is zeroed before every request,
     * so a failed request leaves it at 0.
     */
    private int lastPageSize = 0;
    private PageLoader pageLoader;
    private CashListAdapter cashAdapter;


    @Override
    public void initHelper() {
        setContentView(R.layout.activity_cash_details_list);
        super.initHelper();
        setTitleOnly(getString(R.string.cash_details));

        // 下拉刷新、上拉加载
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.cash_details_pcframelayout);
        recyclerView = (RecyclerView) findViewById(R.id.rec_cash_list);

        // 设置LayoutManager（线性）
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 设置组件
        cashAdapter = new CashListAdapter(this, new ArrayList<Cash>());
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(cashAdapter);
        recyclerView.setAdapter(headerAdapter);
        ptrLayout.setLoadMoreEnable(true);

        // PageLoader drives the ptr layout's refresh and load-more state and is told the outcome
        // of each load through onLoaded.
        pageLoader = new PageLoader(this, ptrLayout, PAGE_SIZE);
        setListeners();
    }


    @Override
    public void initData() {
        super.initData();
        // The first load counts as a refresh and shows the loading dialog.
        refreshList(true);
    }


    private void setListeners() {

        // 条目监听
        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int adapterPosition = vh.getAdapterPosition();
                // A position past the end of the data list is ignored rather than indexed.
                if(adapterPosition > cashAdapter.getData().size() - 1){
                    return;
                }

                Cash cashBean = cashAdapter.getData().get(adapterPosition);
                // Header rows made by insertGroupHeaders have isGroup 1 and open nothing.
                if(cashBean.getIsGroup() == 1){
                    return;
                }

                Intent intent = new Intent();
                // The id goes out as a string together with the order number.
                intent.putExtra("cash_id", String.valueOf(cashBean.getId()));
                intent.putExtra("order_no", cashBean.getOrder_no());
                intent.setClass(CashDetailsListActivity.this, CashDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }

        });


        // 下拉刷新
        ptrLayout.setPtrHandler(new PtrDefaultHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh passes showLoading false, so no loading dialog is shown.
                refreshList(false);
            }
        });


        // 上拉加载
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                CashDetailsListActivity.this.loadMore();
            }
        });


    }


    /**
     * 获取收款明细列表
     * @param isRefresh 是否为下拉刷新
     * @param showLoading 是否显示loading
     */
    private void loadCashList(final boolean isRefresh, final boolean showLoading) {
        // Zeroed first so the count reported to PageLoader never comes from an earlier page.
        lastPageSize = 0;
        ApiClient.getInstance().getCashList(lastCashId, PAGE_SIZE, new BaseResultCallback() {

            @Override
            public void onBeginRequest() {
                if (showLoading)
                    showDefaultLoading();
            }

            @Override
            public void onFailure(int responseCode, String error_msg) {
                ToastUtil.show(CashDetailsListActivity.this, error_msg);
            }

            @Override
            public void onSuccess(JSONArray dataArray) {
                List<Cash> cashList = JSON.parseArray(dataArray.toJSONString(), Cash.class);
                // Counted before insertGroupHeaders runs, because that call adds headers into this
                // same list.
                lastPageSize = (cashList == null) ? 0 : cashList.size();
                // A refresh replaces all rows and a load more appends. Grouping is worked out per
                // page, so a page whose first time equals the previous page's last time starts
                // with its own header.
                if (isRefresh) {
                    cashAdapter.setData(insertGroupHeaders(cashList));
                } else {
                    cashAdapter.addData(insertGroupHeaders(cashList));
                }

                if (cashList == null || cashList.isEmpty()) {
                    // An empty page leaves the cursor unchanged and calls onSuccessCode with 200
                    // directly, so PageLoader is told about a load with zero rows.
                    this.onSuccessCode(200);
                } else {
                    // After headers are inserted, the last element is still a real row, because
                    // each header goes before its group.
                    lastCashId = cashList.get(cashList.size() - 1).getId();
                }

            }

            @Override
            public void onSuccessCode(int responseCode) {
                // 适配上拉加载、下拉刷新 判别lastPageSize大小
                pageLoader.onLoaded(isRefresh, responseCode, cashAdapter.getItemCount(), lastPageSize);
                if (showLoading)
                    dismissLoadingDialog();

            }
        });
    }



    //获取收款明细相同时间的position
    private List<Integer> getGroupStartIndexes(List<Cash> cashList) {
        // Returns where headers must go in the list after insertion. The first entry is always 0,
        // and each later index is shifted by the headers before it. Example: times A,A,B,C give
        // [0,3,5]. At i=1 the A-to-B change adds 1+1+1=3, and at i=2 the B-to-C change adds
        // 2+2+1=5.
        List<Integer> indexArray = new ArrayList<>();
        indexArray.add(0);
        int headersBefore = 1;
        for(int i = 0; i < cashList.size(); i ++){
            // The last row has no next row to compare with.
            if(i == cashList.size() - 1){
                break;
            }
            Cash preEntity = cashList.get(i);
            Cash nextEntity = cashList.get(i + 1);
            String preEntityTime = preEntity.getTime();
            String nextEntityTime = nextEntity.getTime();
            // Times are compared as strings between neighbours only, so equal times group together
            // only if they sit next to each other in the response.
            if(!preEntityTime.equals(nextEntityTime)){
                // headersBefore counts the headers already placed, so each index is
                // shifted past them.
                indexArray.add(i + headersBefore + 1);
                headersBefore++;
            }
        }
        return indexArray;

    }


    //插入收款时间分组项
    private List<Cash> insertGroupHeaders(List<Cash> cashList) {
        // A null or empty list is returned unchanged.
        if(cashList == null || cashList.size() <= 0){
            return cashList;
        }

        List<Integer> groupStartIndexes = getGroupStartIndexes(cashList);

        for(int i = 0; i < groupStartIndexes.size(); i ++){
            // Indexes ascend and already allow for earlier headers, so each lookup hits the
            // group's first real row. For A,A,B,C the inserts at 0, 3 and 5 give H,A,A,H,B,H,C.
            Cash cashBean = cashList.get(groupStartIndexes.get(i));
            String time = cashBean.getTime();

            // The header copies time, total_amount and pay_time from its group's first row.
            double total_amount = cashBean.getTotal_amount();
            long pay_time = cashBean.getPay_time();
            Cash cashGroupBean = new Cash();
            cashGroupBean.setTime(time);
            cashGroupBean.setTotal_amount(total_amount);
            cashGroupBean.setIsGroup(1);
            cashGroupBean.setPay_time(pay_time);
            // Inserts into the caller's list, which is then returned.
            cashList.add(groupStartIndexes.get(i), cashGroupBean);
        }
        return cashList;
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        // Each handler tick reloads from the first page and shows the loading dialog.
        refreshList(true);
    }

    /**
     * 刷新列表
     * @param showLoading 是否显示loading
     */
    private void refreshList(boolean showLoading) {
        // Reset the cursor and turn load-more back on so paging starts again from the first page.
        lastCashId = 0;
        ptrLayout.setLoadMoreEnable(true);
        loadCashList(true, showLoading);
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Appends from the current cursor, with no loading dialog.
        loadCashList(false, false);
    }


    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }


}
