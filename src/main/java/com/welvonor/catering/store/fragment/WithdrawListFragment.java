/*
 * Paged, pull-to-refresh list of withdrawal records for one status, which newInstance stores and
 * every getWithdrawManageList request sends. pageNo is the shared state. Refresh and reloadData
 * reset it to 1 and load more raises it. renderList and onError read it to choose between
 * replacing and appending rows, or between a placeholder and a load-more retry. Row clicks open
 * WithdrawManagerDetailActivity. Action clicks call agree or complete according to the record's
 * status, and on reply code "0" they tell the host activity if it implements
 * WithdrawChangeListener.
 */
package com.welvonor.catering.store.fragment;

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

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;
import com.welvonor.catering.store.activity.WithdrawManagerDetailActivity;
import com.welvonor.catering.store.adapter.WithdrawRecAdapter;
import com.welvonor.catering.store.model.WithdrawRec;

import api.ApiClient;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import wrapper.HeaderWrapperAdapter;
import app.net.LogUtil;
import app.net.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.List;

public class WithdrawListFragment extends BaseFragment implements WithdrawRecAdapter.WithdrawActionListener {

    private static final String STATUS_KEY = "withdraw_status";

    @BindView(R.id.ptr_refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;
    @BindView(R.id.withdraw_list)
    RecyclerView mWithdrawList;

    private WithdrawRecAdapter adapter;
    /**
     * pageNo starts at 1. pageSize is sent with each request and also marks the last page in
     * renderList.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private String status;
    /**
     * Set only when the host activity implements the interface. Otherwise it stays null and
     * changes go unreported.
     */
    private WithdrawChangeListener changeListener;

    public WithdrawListFragment() {
    }

    public static WithdrawListFragment newInstance(String status) {
        WithdrawListFragment fragment = new WithdrawListFragment();
        Bundle bd = new Bundle();
        bd.putString(STATUS_KEY, status);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance, or getArguments() is null here.
        status = getArguments().getString(STATUS_KEY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WithdrawChangeListener) {
            changeListener = (WithdrawChangeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_withdraw_list, container, false);
        ButterKnife.bind(this, mainView);
        // initViews uses the bound views, so it must run after ButterKnife.bind.
        initViews();
        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWithdrawList();
    }

    @Override
    public void onDestroyView() {
        // Callbacks that arrive after the view is gone find null here, and onError and onEnd then
        // skip the layout.
        mRefreshLayout = null;
        mWithdrawList = null;
        super.onDestroyView();
    }

    private void initViews() {
        mWithdrawList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WithdrawRecAdapter(getContext());
        // The list shows the wrapper, but rows are added and replaced through the inner adapter,
        // which keeps the action listener.
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        mWithdrawList.setAdapter(wrapperAdapter);
        adapter.setActionListener(this);

        // Turned on at start. renderList and onError switch it later according to each reply.
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes renderList replace the rows instead of appending.
                pageNo = 1;
                loadWithdrawList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pageNo advances before the request is made. An error takes it back.
                pageNo++;
                loadWithdrawList();
            }
        });
    }

    public void reloadData() {
        // Clears any empty or error placeholder before the first page is fetched again.
        hidePlaceholder();
        this.pageNo = 1;
        loadWithdrawList();
    }

    private void loadWithdrawList() {
        // Page and size go as strings. The reply is handled with whatever pageNo holds when it
        // arrives.
        ApiClient.getInstance().getWithdrawManageList(status, String.valueOf(pageNo), String.valueOf(pageSize), new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {
                    JSONObject data = result.getJSONObject("data");
                    // A reply without a data object renders nothing.
                    if (data != null) {
                        try {
                            // Parsing or rendering errors are logged, not shown.
                            renderList(data);
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onError(int error) {
                // UI work is skipped once the activity is finishing or the view has been
                // destroyed.
                if (getActivity() != null && !getActivity().isFinishing() && mRefreshLayout != null) {
                    if (pageNo == 1) {
                        // A first page that fails shows the error placeholder and turns load more
                        // off until a later reply turns it back on.
                        showPlaceholder(error);
                        mRefreshLayout.setLoadMoreEnable(false);
                    } else {
                        // the failed page is asked for again by the next load more
                        pageNo--;
                        mRefreshLayout.loadMoreComplete(true);
                    }

                    // The toast text is looked up by the error code.
                    ToastUtil.show(getActivity(), ErrorMessages.messages.get(error));
                }
            }

            @Override
            public void onEnd() {
                // Ends the pull spinner and closes any loading dialog, such as the one
                // onDelayedMessage shows.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.refreshComplete();
                    }
                    dismissLoadingDialog();
                }
            }
        });
    }

    private void renderList(JSONObject data) {
        // withdraw_list is read as JSON text and parsed into records.
        List<WithdrawRec> withdrawRecList = com.alibaba.fastjson.JSON.parseArray(data.getString("withdraw_list"), WithdrawRec.class);
        if (withdrawRecList != null) {
            // Page 1 replaces the rows and later pages append.
            if (pageNo == 1) {
                adapter.setItems(withdrawRecList);
            } else {
                adapter.appendItems(withdrawRecList);
            }
            // A short page ends paging. With pageSize 20, a page of 13 calls
            // loadMoreComplete(false). A page of exactly 20 keeps load more on, even if the next
            // page turns out empty.
            if (withdrawRecList.size() < pageSize) {
                mRefreshLayout.loadMoreComplete(false);
            } else {
                mRefreshLayout.setLoadMoreEnable(true);
                mRefreshLayout.loadMoreComplete(true);
            }
        }
        // An empty or null first page shows the empty-list placeholder. Empty later pages leave
        // the rows as they are.
        if ((withdrawRecList == null || withdrawRecList.isEmpty()) && (pageNo == 1)) {
            showPlaceholderWithText(R.mipmap.default_list, "暂无数据");
        }
    }

    @Override
    protected void onDelayedMessage() {
        // Shows the loading view, then refetches from page 1.
        super.onDelayedMessage();
        hidePlaceholder();
        showDefaultLoading();
        reloadData();
    }

    @Override
    public void onItemClick(int position, WithdrawRec item) {
        Intent intent = new Intent(getContext(), WithdrawManagerDetailActivity.class);
        // The detail screen receives the record id under the key withdraw_id.
        intent.putExtra("withdraw_id", item.getId());
        this.startActivity(intent);
    }

    @Override
    public void onActionClick(WithdrawRec item) {
        if (item != null) {
            String status = item.getStatus();
            // Status "1" calls agree and "2" calls complete, the same statuses for which the
            // adapter shows the button. Any other status is ignored.
            if ("1".equals(status)) {
                agreeWithdraw(item.getId());
            } else if ("2".equals(status)) {
                completeWithdraw(item.getId());
            }
        }
    }

    private void agreeWithdraw(String id) {
        ApiClient.getInstance().agreeWithdraw(id, new ResultCallback() {
            @Override
            public void onBegin() {
                // The loading dialog opens in onBegin and closes in onEnd.
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {
                    String code = result.getString("code");
                    // Code "0" shows the success toast and notifies the host. Any other code shows
                    // the server's msg text.
                    if ("0".equals(code)) {
                        ToastUtil.show(getActivity(), getString(R.string.order_agree_return));
                        notifyWithdrawChanged();
                    } else {
                        String msg = result.getString("msg");
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    private void completeWithdraw(String id) {
        ApiClient.getInstance().completeWithdraw(id, "", new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {
                    String code = result.getString("code");
                    if ("0".equals(code)) {
                        // Uses the same success text as agreeWithdraw.
                        ToastUtil.show(getActivity(), getString(R.string.order_agree_return));
                        notifyWithdrawChanged();
                    } else {
                        String msg = result.getString("msg");
                        ToastUtil.show(getActivity(), msg);
                    }
                }
            }

            @Override
            public void onError(int error) {

            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Only the host is told. This fragment does not reload its own list here.
     */
    private void notifyWithdrawChanged() {
        if (changeListener != null) {
            changeListener.onWithdrawChanged();
        }
    }

    public interface WithdrawChangeListener {
        void onWithdrawChanged();
    }
}
