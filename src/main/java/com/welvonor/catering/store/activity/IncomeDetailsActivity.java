/*
 * Shows one day's income entries as a paged, pull-to-refresh list, filtered by an order type
 * chosen from a popup and moved day by day with previous/next buttons or a date picker. Every full
 * reload goes through loadDay, which resets paging and calls requestIncomeList, while load-more
 * calls requestIncomeList directly with the current page. The fields currentDay, orderType and
 * pageIndex carry the request state between calls. The response callback then updates the list,
 * the paging state, the previous/next day values and the arrow colours, in that order. Days are
 * held as epoch seconds and multiplied by 1000 wherever a millisecond-based helper is called.
 */
package com.welvonor.catering.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.adapter.IncomeListDetailAdapter;
import com.welvonor.catering.store.model.InCome;

import api.ApiClient;
import api.callback.JsonResultCallback;
import picker.DatePicker;
import wrapper.HeaderWrapperAdapter;
import res.ResourceUtils;
import app.net.DateUtils;
import app.net.ToastUtil;
import payutil.AmountUtil;
import helper.ItemClickListener;
import helper.PageLoader;
import widget.PopupHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 每日收入列表
 */
public class IncomeDetailsActivity extends DWBaseActivity {
    private Activity activity = this;
    private IncomeListDetailAdapter adapter;
    private PopupHelper popupHelper;
    /**
     * Obtained from popupHelper. Its content view holds the four filter buttons, whose clicks are
     * routed to this activity's onClick.
     */
    private PopupWindow popupWindow;
    private TextView allButton;
    private TextView storeButton;
    private TextView visitButton;
    private TextView feeButton;
    private RecyclerView recyclerView;
    /**
     * 当前显示的日期
     */
    private long currentDay;

    private TextView dateText;
    /**
     * Page number the next request asks for. loadDay resets it to 1 and each non-empty response
     * advances it by one, so an empty page leaves it unchanged.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; the same value is handed to PageLoader.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Created once with the activity and never updated, so the date picker always opens
     * preselected on the day the screen was created, not on the day being shown.
     */
    private Calendar calendar = Calendar.getInstance();

    private LinearLayout toolBar;
    private PtrClassicFrameLayout ptrLayout;
    /**
     * Receives every response through onLoaded to drive the refresh and load-more state of
     * ptrLayout.
     */
    private PageLoader pagingHelper;
    /**
     * 保存列表数据接口返回的条数,即使重复条数也算
     * 当是加载更多的时候, 需要告诉加载控件, 接口确实返回了条数
     */
    private int loadedCount =0;
    /**
     * Epoch seconds of the day before currentDay, recomputed after each response. A value of 0
     * makes the previous button ignore clicks and greys its arrow.
     */
    private long previousDay;
    /**
     * Epoch seconds of the day after currentDay, or 0 when currentDay falls on today's date, which
     * stops forward navigation past today.
     */
    private long nextDay;
    /**
     * Filter sent with every request, set from the four popup buttons in onClick: 0 for
     * order_all_btn, 1 for order_store_btn, 2 for order_visit_btn and 3 for order_fee_btn.
     */
    private int orderType=0;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_income_details);
        setTitleWithRightImage(
                getString(R.string.title_everyday_income),
                ResourceUtils.getDrawable(getResources(), R.mipmap.filter,null));

        dateText = (TextView) findViewById(R.id.income_detail_date_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rec_list_income_detail);

        toolBar = (LinearLayout) findViewById(R.id.ll_tool_bar);
        // Starts empty. Responses replace or extend its data list, and item clicks index into that
        // same list.
        adapter = new IncomeListDetailAdapter(this, new ArrayList<InCome>());

        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wrapperAdapter);

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.income_details_ptrlayout);
        // Load more is also re-enabled in every loadDay call, so each new day or filter can page
        // again from the start.
        ptrLayout.setLoadMoreEnable(true);
        pagingHelper = new PageLoader(this, ptrLayout, PAGE_SIZE);

        initPopupMenu();

        bindListeners();
    }

    /**
     * Builds the filter popup anchored to the title bar's right view and sized 100×160 dp. It
     * wires the four buttons to onClick and starts with "all" highlighted, matching the type 0
     * that initData loads.
     */
    private void initPopupMenu() {
        View popupLocationView = findViewById(R.id.right_textview);
        popupHelper = new PopupHelper(this, popupLocationView);
        popupHelper.init();
        popupWindow = popupHelper.getPopupWindow();
        popupWindow.setWidth(AmountUtil.dpToPx(this, 100));
        popupWindow.setHeight(AmountUtil.dpToPx(this, 160));
        allButton = (TextView) popupWindow.getContentView().findViewById(R.id.order_all_btn);
        storeButton = (TextView) popupWindow.getContentView().findViewById(R.id.order_store_btn);
        visitButton = (TextView) popupWindow.getContentView().findViewById(R.id.order_visit_btn);
        feeButton = (TextView) popupWindow.getContentView().findViewById(R.id.order_fee_btn);

        allButton.setOnClickListener(this);
        storeButton.setOnClickListener(this);
        visitButton.setOnClickListener(this);
        feeButton.setOnClickListener(this);
        highlightFilter(allButton, true);
    }

    @Override
    public void initData() {
        // "income_day" is read as epoch seconds, as IncomeListActivity sends it. A missing extra
        // gives 0, which falls back to the start of today converted from milliseconds to seconds.
        currentDay = getIntent().getLongExtra("income_day", 0);
        if (currentDay == 0) {
            currentDay = DateUtils.getTodayStartMillis() / 1000;
        }
        // The label is month-day plus the weekday name. The weekday helper takes milliseconds,
        // hence currentDay * 1000; the day buttons and the date picker build the same label.
        dateText.setText(String.format("%s %s", DateUtils.formatSeconds(currentDay, "MM-dd"),
                DateUtils.getWeekdayNameOfMillis(currentDay * 1000)));
        // The first load uses type 0 and shows the blocking loading dialog.
        loadDay(currentDay, 0, true);
    }

    public void previous(View view) {
    }

    public void after(View view) {
    }
    /**
     * Toggles the filter popup. When it is hidden, it is shown through popupHelper with offsets of
     * -45 dp (converted to pixels) and 0.
     */
    @Override
    public void onActionBarRightClick() {
        super.onActionBarRightClick();
        if (!popupWindow.isShowing()) {
            popupHelper.show(AmountUtil.dpToPx(activity, -45), 0);
        } else {
            popupHelper.dismiss();
        }
    }

    private void bindListeners() {

        //上一天
        findViewById(R.id.before_day_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both day fields start at 0 and are set only after a response arrives, so the day
                // buttons do nothing until the first load completes.
                if(0 != previousDay) {
                    // Day navigation requests type 0, the same value the "all" button uses, and
                    // highlights that button.
                    highlightFilter(allButton, true);
                    loadDay(previousDay, 0, true);
                    // The label reads previousDay before any response recomputes it; at this point
                    // that value equals the day just requested.
                    dateText.setText(String.format("%s %s", DateUtils.formatSeconds(previousDay, "MM-dd"),
                                                    DateUtils.getWeekdayNameOfMillis(previousDay * 1000)));
                }
            }
        });
        //下一天
        findViewById(R.id.after_day_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the shown day is today, because updateDayNavigation then sets
                // nextDay to 0.
                if(0 != nextDay) {
                    highlightFilter(allButton, true);
                    loadDay(nextDay, 0, true);
                    dateText.setText(String.format("%s %s", DateUtils.formatSeconds(nextDay, "MM-dd"),
                                                    DateUtils.getWeekdayNameOfMillis(nextDay * 1000)));
                }
            }
        });

        ptrLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads page 1 of the same day and filter without the loading
                // dialog.
                loadDay(currentDay, orderType, false);
            }

        });

        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests pageIndex as the last response left it, then appends the result to the
                // existing rows.
                loadNextPage();
            }
        });

        recyclerView.addOnItemTouchListener(new ItemClickListener(recyclerView) {

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();

                // The position is checked against the data list before indexing, so touches
                // outside the data rows are ignored.
                if (position <= adapter.getData().size() - 1 && position >= 0) {
                    InCome order = adapter.getData().get(position);

                    String orderId = String.valueOf(adapter.getData().get(position).getOrder_id());
                    // Rows whose income_type is the string "7" open nothing. Every other row opens
                    // the order detail, with order_id converted to text.
                    if (order != null && !"7".equals(order.getIncome_type())) {
                        openOrderDetail(orderId);
                    }
                }

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        findViewById(R.id.income_date_select_linear).setOnClickListener(this);
    }

    private void openOrderDetail(String orderId) {
        Intent intent = new Intent();
        intent.setClass(this, OrderInfoDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    /**
     * Switches to a day and filter starting from the first page. currentDay is set before the
     * request so that the callback, refreshes and later pages use it, and load more is turned back
     * on.
     */
    private void loadDay(long day, int type, boolean showLoading) {
        currentDay = day;
        pageIndex = 1;
        ptrLayout.setLoadMoreEnable(true);
        requestIncomeList(true, type, showLoading);
    }

    private void loadNextPage() {
        requestIncomeList(false, orderType, false);
    }

    /**
     * Single request path for first pages and load-more. refresh decides whether the response
     * replaces or appends to the adapter data, and showLoading decides whether the dialog is shown
     * and dismissed. orderType is stored before sending so that later refreshes and pages reuse
     * the filter. loadedCount is cleared so that the count passed to PageLoader reflects only this
     * response.
     */
    private void requestIncomeList(final boolean refresh, final int type, final boolean showLoading) {
        orderType = type;
        loadedCount = 0;
        ApiClient.getInstance().getIncomeList(new JsonResultCallback() {

            @Override
            public void onBeginRequest() {
                if (showLoading) {
                    showDefaultLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray list = response.getJSONArray("list");
                List<InCome> incomes = JSON.parseArray(list.toJSONString(), InCome.class);
                // Counts the raw rows returned, duplicates included: for example 10 on a full
                // page, or 4 on a partial last page.
                loadedCount = incomes != null ? incomes.size() : 0;
                if (refresh) {
                    adapter.setData(incomes);
                } else {
                    adapter.addData(incomes);
                }
                // An empty page calls onSuccessCode(200) itself and returns before pageIndex++, so
                // the next load-more asks for the same page number again.
                if (incomes == null || incomes.isEmpty()) {
                    onSuccessCode(200);
                    return;
                }

                // For example, after page 1 returns 10 rows, pageIndex becomes 2 for the next
                // load-more.
                pageIndex++;
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(IncomeDetailsActivity.this, message);
            }

            @Override
            public void onSuccessCode(int code) {
                if (showLoading) {
                    dismissLoadingDialog();
                }
                updateListLayout();
                // PageLoader is told whether this was a refresh, the status code, the total rows
                // now in the inner adapter and the rows this response returned.
                pagingHelper.onLoaded(refresh, code, adapter.getItemCount(), loadedCount);

                updateDayNavigation(); // 更新下一天和上一天显示日期
                updateArrowColors();
            }
        }, currentDay, pageIndex, type, PAGE_SIZE);
    }

    /**
     * Builds full-size layout params whose top margin is the toolbar height plus the action bar
     * height, so the view PageLoader attaches starts below both.
     */
    private void updateListLayout() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.topMargin = (int) (toolBar.getHeight() + getResources().getDimension(R.dimen.action_bar_height));
        pagingHelper.attach(param);
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();
        // The periodic tick keeps the current day and filter but restarts at page 1 with the
        // dialog.
        loadDay(currentDay, orderType, true);
    }

    private void updateDayNavigation() {
        // Compares yyyy-MM-dd strings rather than raw seconds, so any second within today counts
        // as today. Example: currentDay 864000 gives nextDay 950400 (unless that day is today) and
        // previousDay 777600.
        nextDay = DateUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy-MM-dd")
                .equals(DateUtils.formatSeconds(currentDay, "yyyy-MM-dd"))
                ? 0
                : currentDay + 1 * 24 * 60 * 60;
        previousDay = currentDay - 1 * 24 * 60 * 60;
    }

    /**
     * Looks up the arrow views on each call and first resets both sides to the normal icon and
     * black text, so a side greyed earlier recovers once its day value is non-zero. It then greys
     * any side whose day value is 0.
     */
    private void updateArrowColors() {
        ImageView leftIv = (ImageView) findViewById(R.id.arrow_left_iv);
        ImageView rightIv = (ImageView) findViewById(R.id.arrow_right_iv);
        TextView leftTv = (TextView) findViewById(R.id.before_tv);
        TextView rightTv = (TextView) findViewById(R.id.after_tv);

        leftIv.setImageResource(R.mipmap.arrow_left);
        int normalColor = ResourceUtils.getColor(getResources(), R.color.o2o_black, null);
        int disableColor = ResourceUtils.getColor(getResources(), R.color.o2o_gray, null);
        leftTv.setTextColor(normalColor);

        rightIv.setImageResource(R.mipmap.arrow_right);
        rightTv.setTextColor(normalColor);

        if (0 == previousDay) {
            leftIv.setImageResource(R.mipmap.arrow_left_gray);
            leftTv.setTextColor(disableColor);
        }

        if (0 == nextDay) {
            // The disabled right side uses the arrow_black image while its text turns grey.
            rightIv.setImageResource(R.mipmap.arrow_black);
            rightTv.setTextColor(disableColor);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then covers the four popup buttons
        // and the date row.
        super.onClick(v);
        boolean needUpdate = false;
        TextView currentButton = null;
        // Each filter case sets orderType and the button to highlight. Only these four cases set
        // needUpdate, so the date row opens the picker without reloading.
        switch (v.getId()) {
            case R.id.order_all_btn:
                orderType = 0;
                currentButton = allButton;
                needUpdate = true;
                break;
            case R.id.order_store_btn:
                orderType = 1;
                currentButton = storeButton;
                needUpdate = true;
                break;
            case R.id.order_visit_btn:
                orderType = 2;
                currentButton = visitButton;
                needUpdate = true;
                break;
            case R.id.order_fee_btn:
                orderType = 3;
                currentButton = feeButton;
                needUpdate = true;
                break;
            case R.id.income_date_select_linear:
                showDatePicker();
                break;
            default:

                break;
        }
        if (needUpdate) {
            highlightFilter(currentButton, true);
            // The reload keeps the shown day, restarts at page 1, and then the popup is closed.
            loadDay(currentDay, orderType, true);
            popupHelper.dismiss();
        }
    }

    /**
     * Sets all four popup buttons to the black background, then gives the chosen one the grey
     * highlight. A null button leaves every background unchanged, and needHighlight false leaves
     * all four black.
     */
    private void highlightFilter(TextView button, boolean needHighlight) {
        if (button != null) {
            allButton.setBackgroundResource(R.color.o2o_black);
            storeButton.setBackgroundResource(R.color.o2o_black);
            visitButton.setBackgroundResource(R.color.o2o_black);
            feeButton.setBackgroundResource(R.color.o2o_black);
            if (needHighlight) {
                button.setBackgroundResource(R.color.income_pop_gray);
            }
        }
    }

    public void showDatePicker() {
        DatePicker datePicker = new DatePicker(this);
        // Years are limited to 2000–2030. The month is incremented because Calendar months start
        // at 0.
        datePicker.setRange(2000, 2030);
        datePicker.setSelected(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // Joins the picker's strings into "year-month-day" and parses them with yyyy-MM-dd
                // into epoch seconds as text. A null result leaves the label, filter and list
                // untouched.
                String pickedDate = year.concat("-").concat(month).concat("-").concat(day);

                String seconds = DateUtils.toEpochSeconds(pickedDate, "yyyy-MM-dd");

                if (seconds != null) {
                    dateText.setText(String.format("%s %s", DateUtils.formatSeconds(Long.valueOf(seconds), "MM-dd"),
                            DateUtils.getWeekdayNameOfMillis(Long.valueOf(seconds) * 1000)));
                    // Picking a day resets the filter to type 0, highlighted as "all".
                    highlightFilter(allButton, true);
                    loadDay(Long.valueOf(seconds), 0, true);
                }
            }
        });
        datePicker.show();
    }

}
