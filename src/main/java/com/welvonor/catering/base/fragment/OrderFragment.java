/*
 * Shows the order page, where the user picks an order-status group and then a status within that
 * group, and sends the chosen ids to a single BaseOrderFragment page that lists orders. Status
 * groups are fetched through OrderManager when the fragment is created and each time it becomes
 * visible. A non-empty reply is parsed, shown and cached, while an empty reply or an error falls
 * back to the cached copy. A group is picked from a dropdown under the title. Its statuses fill a
 * grid of up to four cells, and any beyond four go into a filter window. Picking in the grid or in
 * the filter clears the other's selection, and both paths end in refreshOrders.
 */
package com.welvonor.catering.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.bean.NumberBean;
import app.bean.StatusBean;
import app.bean.TimerBean;

import api.callback.ResultCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.DWApplication;
import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ActionFilterWindow;
import com.welvonor.catering.common.view.DropDownListWindow;
import com.welvonor.catering.common.view.PagerSlidingTabStrip;
import com.welvonor.catering.order.activity.SearchOrderActivity;
import com.welvonor.catering.order.adapter.DropDownListAdapter;
import com.welvonor.catering.order.adapter.OrderFilterAdapter;
import com.welvonor.catering.order.adapter.OrderStatusAdapter;
import com.welvonor.catering.order.bean.OrderStatus;
import com.welvonor.catering.order.fragment.BaseOrderFragment;

import api.config.ErrorMessages;

import app.order.OrderManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.session.SessionManager;

import app.net.StringUtils;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements View.OnClickListener,
        BaseOrderFragment.OnOrderListInteractionListener {
    @BindView(R.id.view_pager_order)
    ViewPager mViewPagerOrder;
    @BindView(R.id.tabs_pager_order)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.ll_order_filter)
    LinearLayout mLLOrderFilter;
    @BindView(R.id.title_textview)
    TextView mTxtTitle;
    @BindView(R.id.list_recycler_list)
    RecyclerView mStatusList;
    @BindView(R.id.txt_order_filter)
    TextView mTxtOrderFilter;

    /**
     * The span count is set again for each group in refreshStatusGrid, to the group's status count
     * limited to the range 1 to 4.
     */
    private GridLayoutManager gridLayoutManager;

    private ActionFilterWindow filterWindow;

    private OrderFilterAdapter filterAdapter;

    private OrderStatusAdapter orderStatusAdapter;

    private DropDownListWindow dropDownWindow;

    private DropDownListAdapter dropDownAdapter;

    /**
     * This is the only page in the pager, and it receives every filter through filterByStatus.
     */
    private BaseOrderFragment orderListFragment;

    /**
     * 当前选中的订单状态
     */
    private OrderStatus selectedOrderStatus;

    /**
     * Holds the status chosen within the selected group, whether from the grid, the filter window
     * or selectStatusById. It is null until one is chosen or when the group has no statuses, and
     * refreshOrders then sends "0".
     */
    private OrderStatus.StatusListBean selectedStatusBean;

    /**
     * Holds the groups from the last parse, in dropdown order. It is null until a reply or the
     * cache has been parsed.
     */
    private List<OrderStatus> orderStatuses;

    /**
     * Backing list for the pager adapter, held by reference there. initPager empties it and
     * refills it with orderListFragment alone.
     */
    private List<BaseOrderFragment> fragments = new ArrayList<>();

    @OnClick(R.id.ll_order_filter)
    void filterOrder() {
        showFilterWindow();
    }

    @OnClick(R.id.title_textview)
    void onOrderFilter() {
        // The dropdown opens only after status groups have been parsed; otherwise a toast says the
        // status information has not been received yet.
        if (orderStatuses != null && !orderStatuses.isEmpty()) {
            showDropDown();
        } else {
            ToastUtil.show(getContext(), "暂未获取到订单状态信息");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The first status request starts at creation, independent of the view; setUserVisibleHint
        // fetches again later.
        requestOrderStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the groups are fetched again, so the grid and
        // dropdown follow the latest reply.
        if (isVisibleToUser) {
            requestOrderStatus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding has to come before initViews, which uses the bound list, filter row and title
        // fields.
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_imgview:
                openSearch();
                break;
        }
    }

    @Override
    public void onOrderListInteraction() {
        // The list page asked for a refresh, so the current group id and status id are sent again.
        refreshOrders();
    }

    @Override
    @Subscribe
    public void onEvent(NumberBean event) {
        if (event instanceof TimerBean) {
            refreshOrders();
        } else if (event instanceof StatusBean) {
            orderListFragment.refreshData();
        }
    }

    private void initViews(View view) {
        initTitleBar(view);

        initPager();

        // The grid starts with four columns; refreshStatusGrid narrows it when a group has fewer
        // statuses.
        gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mStatusList.setLayoutManager(gridLayoutManager);
        orderStatusAdapter = new OrderStatusAdapter(getContext());
        orderStatusAdapter.setListener(statusAdapterListener);
        mStatusList.setAdapter(orderStatusAdapter);

        // The filter window and the dropdown are built once per view and reused; their adapters
        // are filled later, when statuses load.
        filterWindow = new ActionFilterWindow(getContext());
        filterAdapter = new OrderFilterAdapter(getContext());
        filterAdapter.setStatusListener(filterAdapterListener);
        filterWindow.setAdapter(filterAdapter);

        dropDownWindow = new DropDownListWindow(getContext());
        dropDownAdapter = new DropDownListAdapter();
        dropDownWindow.setAdapter(dropDownAdapter);
        dropDownWindow.setOnItemClickListener(onItemClickListener);
    }

    private void initPager() {
        // A view made again keeps the list page the child manager still holds (or restored).
        Fragment shown = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_order + ":0");
        // The tag follows FragmentPagerAdapter's naming for item 0 of the pager with this id.
        orderListFragment = shown != null ? (BaseOrderFragment) shown : BaseOrderFragment.newInstance();
        // The listener is set on the page whether it is new or reused, so list interactions from
        // either reach onOrderListInteraction.
        orderListFragment.setOnOrderListInteractionListener(this);
        // 加入fragment列表
        fragments.clear();
        fragments.add(orderListFragment);

        // 创建适配器
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), fragments);
        // 加载viewpager
        mViewPagerOrder.setAdapter(pagerAdapter);
        // 关联viewpager
        mTabs.setViewPager(mViewPagerOrder);
    }

    private void initTitleBar(View view) {
        // 显示标题
        TextView titleView = (TextView) view.findViewById(R.id.title_textview);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.title_order));

        // 显示搜索图标
        ImageView searchView = (ImageView) view.findViewById(R.id.right_imgview);
        searchView.setVisibility(View.VISIBLE);
        searchView.setImageDrawable(getResources().getDrawable(R.mipmap.search));
        searchView.setOnClickListener(this);
    }

    /**
     * 请求订单状态
     */
    private void requestOrderStatus() {
        String version = SessionManager.getInstance().getAccountVersion();
        OrderManager.getInstance().fetchOrderStatuses(version, new ResultCallback() {
            @Override
            public void onBegin() {}

            @Override
            public void onResponse(JSONObject data) {
                // A null reply does nothing. The data string is parsed and shown before it is
                // cached, and it is cached even when the parse yields no groups.
                if (data != null) {
                    String remoteData = data.getString("data");

                    if (StringUtils.isNotEmpty(remoteData)) {
                        // 加载状态
                        loadOrderStatuses(remoteData);

                        // 缓存
                        OrderManager.getInstance().setOrderType(remoteData);
                    } else {
                        loadCachedOrderStatuses();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // Shows the message mapped to the error code, then tries the cached statuses so
                // the page still gets groups after a failed request.
                ToastUtil.show(getContext(), ErrorMessages.messages.get(errorCode));

                loadCachedOrderStatuses();
            }

            @Override
            public void onEnd() {}
        });
    }

    /**
     * 显示订单状态
     */
    private void loadOrderStatuses(String jsonData) {
        // 转为对象列表
        orderStatuses = JSON.parseArray(jsonData, OrderStatus.class);

        // 已获取订单状态列表，并且是第一次打开
        if (orderStatuses != null && !orderStatuses.isEmpty()) {
            // Only the first successful parse selects group 0. Every parse fills the grid and
            // dropdown (a view made again has empty ones) but keeps the selected group.
            if (selectedOrderStatus == null) {
                selectedOrderStatus = orderStatuses.get(0);
            }
            refreshStatusGrid();
            updateDropDownList();
        }
    }

    private void loadCachedOrderStatuses() {
        // 尝试加载缓存
        String cachedData = OrderManager.getInstance().getOrderType();
        // An empty cache leaves the grid, the dropdown and the current selection unchanged.
        if (StringUtils.isNotEmpty(cachedData)) {
            loadOrderStatuses(cachedData);
        }
    }

    /**
     * 更新订单类型下拉列表
     */
    private void updateDropDownList() {
        // Names are added in list order, so a dropdown position is also an index into
        // orderStatuses, which onItemClick relies on.
        List<String> data = new ArrayList<>();
        for (OrderStatus orderStatus : orderStatuses) {
            data.add(orderStatus.getName());
        }
        dropDownAdapter.setData(data);
    }

    /**
     * 重设状态列表
     */
    private void refreshStatusGrid() {
        // With no selected group, or a group whose status list is null, the grid is left as it is.
        if (selectedOrderStatus != null) {
            List<OrderStatus.StatusListBean> displayStatuses = new ArrayList<>();
            List<OrderStatus.StatusListBean> remainingStatuses = new ArrayList<>();
            List<OrderStatus.StatusListBean> list = selectedOrderStatus.getStatus_list();
            if (list != null) {
                // For example, 3 statuses give 3 columns that show them all and hide the filter
                // row. 6 statuses give 4 columns with the first 4, show the filter row and put the
                // other 2 in the filter window. For an empty list, Math.max keeps the span count
                // at 1.
                if (list.size() <= 4) {
                    gridLayoutManager.setSpanCount(Math.max(1, list.size()));
                    // 直接展示所有内容
                    displayStatuses.addAll(list);
                    // 隐藏筛选按钮
                    mLLOrderFilter.setVisibility(View.GONE);
                    // 不需要更新过滤筛选列表
                } else {
                    gridLayoutManager.setSpanCount(4);
                    // 前四项
                    displayStatuses.addAll(list.subList(0, 4));
                    // 显示筛选按钮
                    mLLOrderFilter.setVisibility(View.VISIBLE);
                    // list剩余项
                    remainingStatuses = list.subList(4, list.size());
                    // 更新过滤弹层里的列表
                    filterAdapter.setStatusList(remainingStatuses);
                }

                // For groups of four or fewer, the filter adapter keeps its earlier list, but the
                // filter row is hidden and showFilterWindow will not open.
                orderStatusAdapter.replaceStatuses(displayStatuses);
            }
        }
    }

    private void showFilterWindow() {
        // The window opens only when the selected group has more than four statuses, the same
        // condition under which refreshStatusGrid fills the filter adapter. It is placed at the
        // top of this fragment's view.
        if (selectedOrderStatus != null) {
            List<OrderStatus.StatusListBean> statusList = selectedOrderStatus.getStatus_list();
            if (statusList != null && statusList.size() > 4) {
                filterWindow.showAtLocation(getView(), Gravity.TOP, 0, 0);
            }
        }
    }

    /**
     * 筛选器内的条件被选中
     */
    private void onFilterChanged() {

        // 指示筛选后的状态
        showSelectedFilter();

        // 清除顶部列表的勾选
        orderStatusAdapter.clearSelection();

        // 刷新数据
        refreshOrders();
    }

    /**
     * This is the grid counterpart of onFilterChanged. A grid pick resets the filter row to its
     * default look and clears the filter window's selection, so only one selection source is
     * active at a time.
     */
    private void onStatusChanged() {

        // 恢复默认的筛选样式
        showDefaultFilter();

        // 清除筛选弹层的勾选
        filterAdapter.clearSelection();

        // 刷新数据
        refreshOrders();
    }

    /**
     * Switching group selects its first status and the first grid cell, but does not call
     * refreshOrders itself.
     */
    private void selectOrderStatus(int position) {
        // 下拉时显示已选中
        dropDownAdapter.setSelectedPosition(position);

        // position must be a valid index into orderStatuses. A group without statuses selects none.
        selectedOrderStatus = orderStatuses.get(position);

        // 重置选择的
        List<OrderStatus.StatusListBean> statusList = selectedOrderStatus.getStatus_list();
        selectedStatusBean = statusList == null || statusList.isEmpty() ? null : statusList.get(0);

        // 更新标题
        mTxtTitle.setText(selectedOrderStatus.getName());

        // 清除筛选弹层的勾选，顶部列表选中第一项
        filterAdapter.clearSelection();
        orderStatusAdapter.setSelectedIndex(0);

        // 刷新订单状态顶部列表
        refreshStatusGrid();
    }

    /**
     * 刷新订单列表
     */
    private void refreshOrders() {
        // For example, with group "2" selected and no status chosen, the list page receives ("2",
        // "0"); with nothing selected it receives ("0", "0").
        String orderStatusId = "0";
        String statusId = "0";
        if (selectedOrderStatus != null) {
            orderStatusId = selectedOrderStatus.getId();
        }

        if (selectedStatusBean != null) {
            statusId = selectedStatusBean.getId();
        }

        // Nothing is sent before initPager has created or found the list page.
        if (orderListFragment != null) {
            orderListFragment.filterByStatus(orderStatusId, statusId);
        }

    }

    private void showSelectedFilter() {
        if (selectedStatusBean != null) {
            mTxtOrderFilter.setText(selectedStatusBean.getName());
        }
        mTxtOrderFilter.setTextColor(getResources().getColor(R.color.o2o_blue));

        Drawable selectedIcon = getResources().getDrawable(R.mipmap.ic_filter_choose);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the icon is
        // first sized to its minimum width and height.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        mTxtOrderFilter.setCompoundDrawables(null, null, selectedIcon, null);
    }

    private void showDefaultFilter() {

        // Undoes showSelectedFilter by restoring the default label, the text colour and the normal
        // icon, sized the same way.
        mTxtOrderFilter.setText("筛选");
        mTxtOrderFilter.setTextColor(getResources().getColor(R.color.common_text_value));

        Drawable defaultIcon = getResources().getDrawable(R.mipmap.ic_filter_normal);
        defaultIcon.setBounds(0, 0, defaultIcon.getMinimumWidth(), defaultIcon.getMinimumHeight());
        mTxtOrderFilter.setCompoundDrawables(null, null, defaultIcon, null);
    }

    private void showDropDown() {
        // The dropdown is shown below the title text.
        dropDownWindow.showAsDropDown(mTxtTitle);
    }

    /**
     * Jumps to a status by id within the first group. It needs orderStatuses to hold at least one
     * group, because selectOrderStatus(0) indexes it, and it needs a non-null id. If several
     * statuses share the id, the last one wins; with no match, the group's first status stays
     * selected. A group without statuses returns before the adapters are marked, and orders are
     * never reloaded here.
     */
    public void selectStatusById(String id) {
        selectOrderStatus(0);

        if (selectedOrderStatus != null) {
            // 获取所有的订单状态组合
            List<OrderStatus.StatusListBean> statuses = selectedOrderStatus.getStatus_list();

            if (statuses == null || statuses.isEmpty()) {
                return;
            }
            for (OrderStatus.StatusListBean statusListBean : statuses) {
                if (id.equals(statusListBean.getId())) {
                    // 创建新的保存起来
                    selectedStatusBean = statusListBean;
                }
            }
        }

        applyStatusFilter(id);
    }

    private void applyStatusFilter(String id) {
        if (orderStatusAdapter != null) {
            // Both the grid and the filter window are asked to mark the status with this id,
            // whichever of them holds it.
            orderStatusAdapter.selectById(id);
        }
        if (filterAdapter != null) {
            filterAdapter.selectStatusById(id);
        }
    }

    private void openSearch() {
        Intent searchIntent = new Intent(getActivity(), SearchOrderActivity.class);
        startActivity(searchIntent);
    }

    private OrderStatusAdapter.OnStatusClickListener statusAdapterListener = new OrderStatusAdapter.OnStatusClickListener() {
        @Override
        public void onStatusClick(int position, OrderStatus.StatusListBean data) {
            selectedStatusBean = data;
            onStatusChanged();
        }
    };

    /**
     * 下拉菜单的item点击
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (orderStatuses != null) {
                // The position is checked against orderStatuses before that list is indexed.
                if (position <= orderStatuses.size() - 1) {
                    // A dropdown pick switches group, then passes "0", the same value
                    // refreshOrders sends when nothing is chosen, to both adapters' id selection.
                    // Orders are not reloaded here.
                    selectOrderStatus(position);

                    // 重置订单状态id
                    applyStatusFilter("0");
                }
            }
        }
    };

    private OrderFilterAdapter.OnStatusSelectedListener filterAdapterListener = new OrderFilterAdapter.OnStatusSelectedListener() {
        // A filter-window pick closes the window first, then stores the status and goes through
        // onFilterChanged, which puts its name on the filter row, clears the grid selection and
        // reloads orders.
        @Override
        public void onStatusSelected(int position, OrderStatus.StatusListBean item) {
            // 关闭
            if (filterWindow != null) {
                filterWindow.dismiss();
            }

            // 保存选中的筛选项
            selectedStatusBean = item;

            // 通知刷新筛选状态
            onFilterChanged();
        }
    };

    /**
     * Serves pages by position from the shared fragments list. getPageTitle indexes the order_tabs
     * string array with the same position, so that array needs at least as many entries as there
     * are pages.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        // 标题
        private final String[] tabTitles = DWApplication.getInstance().getResources()
                .getStringArray(R.array.order_tabs);
        private List<BaseOrderFragment> fragments;

        public OrderPagerAdapter(FragmentManager fm, List<BaseOrderFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
