/*
 * Shows the store's verification history as a paged list with a date header row before each day's
 * records, and opens the matching voucher or order detail on tap. refresh resets pageNo to 1 and
 * replaces the adapter's list, while loadMore appends the next page; both go through loadRecords,
 * which advances pageNo only after a non-empty page. Each page passes through insertDateHeaders,
 * which inserts rows marked isGroup 1 into the parsed list in place before it reaches the adapter.
 * pagingHelper hears of each finished load in onSuccessCode, and the first load runs from initData
 * with a loading dialog.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.adapter.VerifyRecordAdapter;
import com.welvonor.catering.store.model.VerifyRecord;

import api.callback.JsonResultCallback;
import app.net.ToastUtil;
import app.net.DateUtils;
import api.ApiClient;

import helper.ItemClickListener;
import helper.PageLoader;
import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 核销记录
public class VerifyRecordListActivity extends DWBaseActivity {

    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private VerifyRecordAdapter adapter;
    private PageLoader pagingHelper;

    /**
     * Next page to request; starts at 1, reset by refresh and advanced only after a page that
     * returned records.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Real records in the latest page, header rows excluded, because it is taken before
     * insertDateHeaders runs.
     */
    private int lastCount = 0;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_verify_details_list);
        setTitleOnly(getString(R.string.verify_recods));

        refreshLayout = findViewById(R.id.cash_details_pcframelayout);
        recyclerView = findViewById(R.id.rec_cash_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VerifyRecordAdapter(this, new ArrayList<>());
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);

        pagingHelper = new PageLoader(this, refreshLayout, PAGE_SIZE);

        bindListeners();
    }

    @Override
    public void initData() {
        super.initData();
        refresh(true);
    }

    private void bindListeners() {
        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Positions past the last entry of the adapter's list are ignored before indexing
                // into it.
                if (position > (adapter.getRecords().size() - 1)) {
                    return;
                }
                VerifyRecord item = adapter.getRecords().get(position);
                // 日期分组标题不可点击
                if (item.getIsGroup() == 1) {
                    return;
                }

                Intent intent = new Intent();
                // Object type "1" opens the voucher detail keyed by pay_code; any other type opens
                // the order detail. Both receive is_from_check and order_id, the id converted with
                // String.valueOf.
                if("1".equals(item.getObject_type())) {
                    intent.setClass(VerifyRecordListActivity.this, VoucherDetailsActivity.class);
                    intent.putExtra("pay_code", item.getPay_code());
                } else {
                    intent.setClass(VerifyRecordListActivity.this, OrderInfoDetailActivity.class);
                }
                intent.putExtra("is_from_check", true);
                intent.putExtra("order_id", String.valueOf(item.getOrder_id()));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from page 1 without the loading dialog.
                refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new in.srain.cube.views.ptr.loadmore.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                VerifyRecordListActivity.this.loadMore();
            }
        });
    }

    private void loadRecords(final boolean isRefresh, final boolean showLoading) {
        // Cleared before each request so a load that never reaches onSuccess reports zero new
        // records.
        lastCount = 0;
        ApiClient.getInstance().getVerifyRecords(pageNo, PAGE_SIZE, new JsonResultCallback() {
            @Override
            public void onBeginRequest() {
                if (showLoading) {
                    showDefaultLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Header rows are later added to this same list, so lastCount must be read before
                // insertDateHeaders is called.
                List<VerifyRecord> records = JSON.parseArray(json.getJSONArray("list").toJSONString(), VerifyRecord.class);
                lastCount = (null == records) ? 0 : records.size();
                if (isRefresh) {
                    adapter.setRecords(insertDateHeaders(records));
                } else {
                    adapter.addRecords(insertDateHeaders(records));
                }
                // An empty page leaves pageNo unchanged. It calls onSuccessCode(200) directly so the
                // pager is told the load finished with zero records.
                if (lastCount > 0 && !(records.isEmpty())) {
                    pageNo++;
                } else {
                    onSuccessCode(200);
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtil.show(VerifyRecordListActivity.this, msg);
            }

            @Override
            public void onSuccessCode(int code) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                // The item count passed includes the date header rows, while lastCount covers only
                // the real records of this page.
                pagingHelper.onLoaded(isRefresh, code, adapter.getItemCount(), lastCount);
            }
        });
    }

    private void refresh(boolean showLoading) {
        pageNo = 1;
        refreshLayout.setLoadMoreEnable(true);
        loadRecords(true, showLoading);
    }

    private void loadMore() {
        loadRecords(false, false);
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        // Each handler tick reloads from page 1 with the loading dialog.
        refresh(true);
    }

    // 计算插入日期标题后的位置（每个新日期的第一条记录前）
    private List<Integer> buildDateHeaders(List<VerifyRecord> records) {
        List<Integer> headers = new ArrayList<>();
        // Position 0 always gets a header; insertDateHeaders calls this only for a non-empty list.
        headers.add(0);
        // Positions are indices in the list after insertion, and idx counts headers already placed
        // ahead. For days A,A,B,B,C at indices 0 to 4 the result is [0, 3, 6]: 0, then 1+1+1 for
        // the A-to-B change at i=1, then 3+1+2 for the B-to-C change at i=3.
        int idx = 1;
        for (int i = 0; i < records.size(); i++) {
            if (i != records.size() - 1) {
                VerifyRecord currentRec = records.get(i);
                VerifyRecord nextRec = records.get(i + 1);
                // Days are compared as yyyy-MM-dd strings of verify_time, so records on the same
                // calendar day share one header.
                String currentDay = DateUtils.formatSeconds(currentRec.getVerify_time(), "yyyy-MM-dd");
                String nextDay = DateUtils.formatSeconds(nextRec.getVerify_time(), "yyyy-MM-dd");
                if (!currentDay.equals(nextDay)) {
                    headers.add(i + 1 + idx);
                    idx++;
                }
            }
        }
        return headers;
    }

    /**
     * Headers are computed per page, so each loaded page starts with its own header even when its
     * first day continues the previous page.
     */
    private List<VerifyRecord> insertDateHeaders(List<VerifyRecord> records) {
        if (null != records && records.size() > 0) {
            List<Integer> headers = buildDateHeaders(records);
            // Headers go in ascending order, so earlier inserts have already shifted the list to
            // match each stored position; with [0, 3, 6] over A,A,B,B,C, index 3 then holds the
            // first B and index 6 the C record, and each header copies the verify_time of the
            // record it precedes.
            for (int i = 0; i < headers.size(); i++) {
                VerifyRecord firstRecord = records.get(headers.get(i));
                long dateTime = firstRecord.getVerify_time();

                VerifyRecord header = new VerifyRecord();
                header.setIsGroup(1);
                header.setVerify_time(dateTime);
                records.add(headers.get(i), header);
            }
        }
        return records;
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
