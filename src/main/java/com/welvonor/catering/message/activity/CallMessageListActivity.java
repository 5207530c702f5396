/*
 * Shows a paged list of messages of type CALL_MESSAGE_TYPE and lets the user act on each one.
 * Pull-to-refresh, the base-class tick and a handled message each reset pageIndex to 1 and call
 * loadMessages, while load-more raises it first. loadMessages passes each answer, with the page it
 * asked for, to renderMessageList, which replaces the list on page 1 and appends otherwise.
 * Opening the screen also calls markAllRead, which posts a QuantityBean on success, and taps come
 * back through onHandle, which calls the server and then reloads page 1.
 */
package com.welvonor.catering.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.bean.QuantityBean;
import app.message.CallMessageManager;
import app.net.FastClickUtils;
import app.net.ToastUtil;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.message.adapter.CallMessageListAdapter;
import com.welvonor.catering.message.bean.CallMessageBean;

import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CallMessageListActivity extends DWBaseActivity implements CallMessageListAdapter.OnHandleClickListener {

    /**
     * Sent as the type filter to both fetchPagedMessages and markAllRead; markAllRead posts
     * QuantityBean(4), the same number as an int.
     */
    private static final String CALL_MESSAGE_TYPE = "4";

    /**
     * Items requested per page; an answer with at least this many items keeps load-more on.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 1-based number of the last page asked for, shared by the refresh, load-more, tick and handle
     * paths.
     */
    private int pageIndex = 1;

    @BindView(R.id.message_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_view_frame_account)
    PtrClassicFrameLayout mRefreshLayout;

    private CallMessageListAdapter messageAdapter;
    private List<CallMessageBean> messageList;

    private final OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The page number goes up before the request, so the request asks for the next page. A
            // failed request gives the number back, so the next load-more asks for that page again.
            pageIndex += 1;
            loadMessages();
        }
    };

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_call_message_list);
        ButterKnife.bind(this);

        setTitleOnly(getString(R.string.message_call_label));

        // The RecyclerView holds the HeaderWrapperAdapter, while setData and the click listener go
        // to messageAdapter directly.
        messageAdapter = new CallMessageListAdapter(this);
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(messageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(headerAdapter);
        messageAdapter.setOnHandleClickListener(this);
        // Every load callback reads or fills this list.
        messageList = new ArrayList<>();

        mRefreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refresh restarts at page 1, so renderMessageList clears the old items.
                pageIndex = 1;
                loadMessages();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    @Override
    public void initData() {
        super.initData();
        showDefaultLoading();
        loadMessages();
        // Runs alongside the first load, and its answer does not touch the list.
        markAllRead();
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();

        dismissMessage();

        showDefaultLoading();

        // Reset before loading so the answer replaces the shown list instead of appending to it.
        pageIndex = 1;
        loadMessages();
    }

    /**
     * 标记此类消息全部已读
     */
    private void markAllRead() {
        CallMessageManager.getInstance().markAllRead(CALL_MESSAGE_TYPE, new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onResponse(JSONObject result) {
                // Only a code of 0 counts as success, and the event is then posted through
                // runInBackground.
                if (result != null && result.getIntValue("code") == 0) {
                    runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new QuantityBean(4));
                        }
                    });
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    private void loadMessages() {
        // the page this request asks for: a tick or refresh may reset pageIndex before it answers
        final int page = pageIndex;
        CallMessageManager.getInstance().fetchPagedMessages(CALL_MESSAGE_TYPE, String.valueOf(PAGE_SIZE),
                String.valueOf(page), new ResultCallback() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onError(int code) {
                        // Gives back the load-more increment only if this failed request is still
                        // the latest one. If page 2 fails while pageIndex is 2, it drops to 1; if
                        // a refresh has already set it to 1, nothing changes. Page 1 is never
                        // lowered.
                        if (page > 1 && page == pageIndex) {
                            pageIndex -= 1;
                        }
                        ToastUtil.show(CallMessageListActivity.this, ErrorMessages.messages.get(code));
                        showToast(R.mipmap.default_message, "暂无消息");
                        // With nothing shown, load-more is turned off and the code's own message
                        // appears; otherwise the load-more footer is released with more pages
                        // still allowed.
                        if (messageList.isEmpty()) {
                            mRefreshLayout.setLoadMoreEnable(false);
                            showToastRes(code);
                        } else {
                            mRefreshLayout.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        JSONObject data = result.getJSONObject("data");
                        if (data != null) {
                            renderMessageList(data, page);
                        } else {
                            showToast(R.mipmap.default_message, "暂无消息");
                        }
                    }

                    @Override
                    public void onEnd() {
                        // Runs after both success and failure, closing the pull-to-refresh and the
                        // loading dialog either way.
                        mRefreshLayout.refreshComplete();
                        dismissLoadingDialog();
                    }
                });
    }

    private void renderMessageList(JSONObject data, int page) {
        // The "list" field is parsed as a JSON array of CallMessageBean; a null result leaves
        // messageList and the load-more state untouched.
        List<CallMessageBean> list = com.alibaba.fastjson.JSON.parseArray(data.getString("list"), CallMessageBean.class);
        if (list != null) {
            if (page == 1) {
                messageList.clear();
            }
            messageList.addAll(list);

            // Example: 20 items keep load-more on for the next page, while 7 items call
            // loadMoreComplete(false).
            if (list.size() >= PAGE_SIZE) {
                mRefreshLayout.setLoadMoreEnable(true);
                mRefreshLayout.loadMoreComplete(true);
            } else {
                mRefreshLayout.loadMoreComplete(false);
            }
        }

        // Checked on the whole accumulated list, so an empty later page still leaves earlier items
        // shown.
        if (!messageList.isEmpty()) {
            messageAdapter.setData(messageList);
        } else {
            showToast(R.mipmap.default_message, "暂无消息");
        }
    }

    @Override
    public void onHandle(CallMessageBean messageBean) {
        // Repeated quick taps and null items are dropped before any request is made.
        if (FastClickUtils.isFastClick() || messageBean == null) {
            return;
        }
        handleCallMessage(messageBean);
    }

    /**
     * 处理此类消息
     */
    private void handleCallMessage(CallMessageBean messageBean) {
        // The record id is read from the item's nested data and sent with its notify number.
        String recordId = messageBean.getData().getId();
        CallMessageManager.getInstance().handleCallMessage(messageBean.getNotify_no(), recordId, new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onError(int code) {
                ToastUtil.show(CallMessageListActivity.this, ErrorMessages.messages.get(code));
            }

            @Override
            public void onResponse(JSONObject result) {
                showResultMessage(result);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();

                // Whatever the outcome, the list reloads from page 1 after the dialog closes, so
                // the handled item's new state is shown.
                pageIndex = 1;
                loadMessages();
            }
        });
    }

    private void showResultMessage(JSONObject result) {
        // Prefers the msg inside data and falls back to the top-level msg when data is absent.
        JSONObject data = result.getJSONObject("data");
        if (data != null) {
            ToastUtil.show(CallMessageListActivity.this, data.getString("msg"));
        } else {
            ToastUtil.show(CallMessageListActivity.this, result.getString("msg"));
        }
    }

}
