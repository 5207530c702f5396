/*
 * Shows the accumulated income total and a list of monthly sums, each followed by that month's
 * daily incomes; tapping a day opens IncomeDetailsActivity. The total is first filled from the
 * "all_income" extra, then replaced by getAccumulatedIncome, whose completion callback triggers
 * loadMonthlyList. loadMonthlyList flattens the server's month objects into MonthDayIncome rows,
 * with group rows and day rows sharing one type, and the adapter shows them in that order.
 * Pull-to-refresh and the handler tick reload only the monthly list.
 */
package com.welvonor.catering.store.activity;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.store.adapter.IncomeListAdapter;

import api.ApiClient;
import api.callback.JsonResultCallback;
import wrapper.HeaderWrapperAdapter;
import app.net.ToastUtil;
import helper.ItemClickListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 累计收入界面.
 * 此界面只展示按月汇总 & 每日金额.
 */
public class IncomeListActivity extends DWBaseActivity {


    private IncomeListAdapter adapter;
    private PtrClassicFrameLayout ptrLayout;
    /**
     * Its height forms part of the top margin of the overlay added in showEmptyState.
     */
    private LinearLayout container;

    private RecyclerView recyclerView;

    private TextView allIncomeText;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_income_list);

        setTitleOnly(getString(R.string.title_income));
        allIncomeText = (TextView) findViewById(R.id.income_all_tv);

        recyclerView = (RecyclerView) findViewById(R.id.rec_income_list);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.income_ptrcfralyout);

        // 供加载框 使用
        container = (LinearLayout) findViewById(R.id.ll_container_income);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Holds the flattened month and day rows; item clicks index into this same list.
        adapter = new IncomeListAdapter(this, new ArrayList<MonthDayIncome>());

        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);

        recyclerView.setAdapter(wrapperAdapter);

        // Load more stays off, since the whole monthly list arrives in one response.
        ptrLayout.setLoadMoreEnable(false);
        bindListeners();
    }


    @Override
    public void initData() {
        super.initData();
        // Shows the passed total at once with two decimals, or "0.00" when the extra is missing,
        // until the server value replaces it.
        allIncomeText.setText(String.format("%.2f", getIntent().getDoubleExtra("all_income", 0)));
        loadAccumulatedIncome(true);
    }



    private void bindListeners() {
        ptrLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMonthlyList(true, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list cannot scroll further up, that is, when it
                // is at its top.
                return !ViewCompat.canScrollVertically(recyclerView, -1);
            }
        });

        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });

        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();

                // Only the upper bound is checked. Group rows are skipped, so only day rows open
                // the detail screen.
                if (position <= adapter.getItems().size() - 1) {

                    MonthDayIncome dayIncome =   adapter.getItems().get(position);
                    if (dayIncome.getIsGroup() != 1) {
                        Intent intent = new Intent();
                        intent.setClass(IncomeListActivity.this, IncomeDetailsActivity.class);
                        // date is passed as a long under "income_day", which IncomeDetailsActivity
                        // reads as epoch seconds.
                        intent.putExtra("income_day", dayIncome.getDate());
                        startActivity(intent);
                    }


                }

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });


    }

    /**
     * Shows the dialog when asked and writes "accumulated_income" into the total with two
     * decimals. On completion it starts the monthly list with showLoading false, so the dialog
     * opened here stays up until loadMonthlyList's onSuccessCode dismisses it.
     */
    private void loadAccumulatedIncome(final boolean showLoading) {
        ApiClient.getInstance().getAccumulatedIncome(new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                if (showLoading) {
                    showDefaultLoading();
                }
            }
            @Override
            public void onSuccess(JSONObject response) {
                double accumulatedIncome = response.getDoubleValue("accumulated_income");
                allIncomeText.setText(String.format("%.2f", accumulatedIncome));
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(IncomeListActivity.this, message);
            }

            @Override
            public void onSuccessCode(int code) {
                loadMonthlyList(true, false);
            }
        });
    }
    /**
     * With refresh true the built rows replace the adapter items; with false they are discarded.
     * All three callers pass true.
     */
    private void loadMonthlyList(final boolean refresh, final boolean showLoading) {
        ApiClient.getInstance().getMonthlyIncome(new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                if (showLoading) {
                    showDefaultLoading();
                }
            }
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray list = response.getJSONArray("list");
                List<MonthDayIncome> incomes = new ArrayList<>();
                // For example, two months with three days and one day yield six rows: group, day,
                // day, day, group, day.
                if (list != null && list.size() > 0) {

                    for (int i = 0; i < list.size(); i++) {

                        JSONObject monthIncome = list.getJSONObject(i);
                        long month = monthIncome.getLong("month");
                        double total = monthIncome.getDouble("total");

                        // Group rows carry only isGroup 1, the month and its total; their date and
                        // income stay 0.
                        MonthDayIncome groupTag = new MonthDayIncome();
                        groupTag.setIsGroup(1);
                        groupTag.setTotal(total);
                        groupTag.setMonth(month);
                        incomes.add(groupTag);

                        JSONArray dayDetail = monthIncome.getJSONArray("date_details");
                        // Day rows are filled by fastjson from date_details and keep isGroup 0
                        // unless the JSON supplies it. A null parse adds nothing for that month.
                        List<MonthDayIncome> dayIncomes = JSON.parseArray(dayDetail.toJSONString(), MonthDayIncome.class);
                        if (dayIncomes == null) {
                            dayIncomes = new ArrayList<>();
                        }
                        incomes.addAll(dayIncomes);
                    }
                }else {
                    // With no months, no rows are built and a status code is set instead; the
                    // adapter is still replaced with the empty list below.
                    setStatusCode(-14002110);
                }
                if (refresh) {
                    adapter.setItems(incomes);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(IncomeListActivity.this, message);
            }

            @Override
            public void onSuccessCode(int code) {
                // Dismissed unconditionally, which also closes the dialog opened by
                // loadAccumulatedIncome.
                dismissLoadingDialog();
                if (refresh) {
                    ptrLayout.refreshComplete();
                }
                // The overlay is added, using the callback's code, only when the adapter ends up
                // empty.
                if (adapter.getItemCount() == 0) {
                    showEmptyState(code);
                }
            }
        });
    }

    /**
     * 显示加载状态
     */
    private void showEmptyState(int errorCode) {
        // Full-size params whose top margin is the container height plus the action bar height, so
        // the overlay starts below both.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.topMargin = (int) ( container.getHeight() + getResources().getDimension(R.dimen.action_bar_height));
        addOverlay(param, errorCode);
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        // The periodic tick refreshes the month list with the dialog; the accumulated total is not
        // requested again.
        loadMonthlyList(true, true);
    }


    /**
     * One row type serves both kinds. Rows with isGroup 1 use month and total, and rows with
     * isGroup 0 use date and income.
     */
    public static class MonthDayIncome implements Serializable {

        /** 是否组标志(1 是 0 不是)**/
        int isGroup = 0;

        /**
         * 月份*
         */
        long month;

        double total;

        long  date;

        double income;


        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public long getMonth() {
            return month;
        }

        public void setMonth(long month) {
            this.month = month;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }
    }
}
