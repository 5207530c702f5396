/*
 * Shows a paged list of withdrawal records with pull-to-refresh and load-more. reloadList resets
 * page to 1, and fetchPage requests PAGE_SIZE entries; loadNextPage increments page before
 * fetching. The callbacks read that shared page field to decide between replacing and appending
 * groups and whether more pages exist. Tapping a record opens one of two detail screens, chosen by
 * the session's account pay type, and each handler tick reloads from the first page.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.store.adapter.WithdrawRecordAdapter;
import com.welvonor.catering.store.model.WithdrawRecordGroup;

import api.ApiClient;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import helper.ItemClickListener;
import log.ErrorLogger;
import app.session.SessionManager;
import app.net.ToastUtil;
import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.List;

public class WithdrawRecordListActivity extends DWBaseActivity {
    /**
     * One-based index of the page being requested. fetchPage's callbacks read it after the
     * response arrives, so it must not change while a request is in flight.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size, and also the threshold below which the list is treated
     * as finished.
     */
    private static final int PAGE_SIZE = 10;
    private WithdrawRecordAdapter adapter;
    @BindView(R.id.withdraw_record_ptrcfrlayout)
    PtrClassicFrameLayout ptrcFrlayout;
    @BindView(R.id.rec_withdraw_list)
    RecyclerView mWithdrawRecyclerView;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_withdraw_list);
        ButterKnife.bind(this);
        setTitleOnly(getString(R.string.title_withdraw));
        adapter = new WithdrawRecordAdapter(this);
        // The record adapter is wrapped before it is attached, so the RecyclerView talks only to
        // the wrapper.
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
        mWithdrawRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWithdrawRecyclerView.setAdapter(headerAdapter);
        setupListeners();
    }

    @Override
    public void initData() {
        super.initData();
        reloadList(true);
    }

    private void setupListeners() {
        ptrcFrlayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadList(false);
            }
        });
        ptrcFrlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadNextPage();
            }
        });
        ptrcFrlayout.setLoadMoreEnable(true);
        mWithdrawRecyclerView.addOnItemTouchListener(new ItemClickListener(mWithdrawRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Only positions inside the record list open a detail screen; with 3 records, for
                // example, position 3 or higher is ignored.
                if (position <= adapter.getRecords().size() - 1) {
                    String payType = SessionManager.getInstance().getAccountPayType();
                    String withdrawId = adapter.getRecords().get(position).getId();
                    Intent intent;
                    // Pay type "3" opens WithDrawDetailActivity and every other value opens the
                    // manager screen; both receive the record id under "withdraw_id".
                    if ("3".equals(payType)) {
                        intent = new Intent(WithdrawRecordListActivity.this, WithDrawDetailActivity.class);
                    } else {
                        intent = new Intent(WithdrawRecordListActivity.this, WithdrawManagerDetailActivity.class);
                    }
                    intent.putExtra("withdraw_id", withdrawId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

    }

    private void reloadList(boolean showLoading) {
        page = 1;
        // Load-more is re-enabled on every reload because a short page or a first-page error may
        // have turned it off.
        ptrcFrlayout.setLoadMoreEnable(true);
        fetchPage(true, showLoading);
    }

    private void loadNextPage() {
        page++;
        fetchPage(false, false);
    }

    /**
     * showLoading decides whether the blocking dialog is used; pull-to-refresh and load-more pass
     * false and rely on the layout's own indicator.
     */
    private void fetchPage(final boolean isRefresh, final boolean showLoading) {
        ApiClient.getInstance().getWithdrawRecords(page, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onBegin() {
                if (showLoading) {
                    showDefaultLoading();
                }
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        if (data != null) {
                            bindList(data);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }

                }
            }

            @Override
            public void onError(int code) {
                // A failed first page turns load-more off, since there is nothing to continue
                // from.
                if (page == 1) {
                    showToastRes(code);
                    ptrcFrlayout.setLoadMoreEnable(false);
                } else {
                    // the page that failed is asked for again by the next load more
                    page--;
                    ptrcFrlayout.loadMoreComplete(true);
                }
                ToastUtil.show(WithdrawRecordListActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onEnd() {
                // Runs after every request, success or failure, to stop the pull indicator.
                ptrcFrlayout.refreshComplete();
                if (showLoading) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Items are counted inside the groups rather than counting the groups. For example, groups
     * holding 4 and 3 records give rawCount 7, which is below 10, so load-more ends; 10 or more
     * keeps it enabled. Page 1 replaces the adapter's groups and later pages append to them.
     */
    private void bindList(JSONObject data) {
        JSONArray array = data.getJSONArray("withdraw_list");
        List<WithdrawRecordGroup> withdraws = JSON.parseArray(array.toJSONString(), WithdrawRecordGroup.class);
        if (withdraws != null) {
            int rawCount = 0;
            for (WithdrawRecordGroup group : withdraws) {
                if (group.getList() != null) {
                    rawCount += group.getList().size();
                }
            }
            if (rawCount < PAGE_SIZE) {
                ptrcFrlayout.loadMoreComplete(false);
            } else {
                ptrcFrlayout.setLoadMoreEnable(true);
                ptrcFrlayout.loadMoreComplete(true);
            }
            if (page == 1) {
                adapter.setGroups(withdraws);
            } else {
                adapter.addGroups(withdraws);
            }
        }
        // The empty hint appears only for the first page; an empty later page just ends load-more
        // through the count check above.
        if (withdraws == null || withdraws.isEmpty()) {
            if (page == 1) {
                showToast(R.mipmap.default_list, "暂无数据");
            }
        }
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        reloadList(true);
    }
}
