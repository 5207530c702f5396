/*
 * Shows a paged list of messages of the type given by the "message_type" extra, titles the screen
 * by that type, and opens an order or withdrawal detail screen for a tapped item. Here pageIndex
 * is the next page to fetch: loadMessages reads it, and a response with data sets it to one past
 * the page answered. Refresh and the base-class tick reset it to 1, while load-more just calls
 * loadMessages. markAllRead runs once at start and, on success, posts a QuantityBean for the type.
 */
package com.welvonor.catering.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.bean.QuantityBean;
import app.message.CallMessageManager;
import app.net.ToastUtil;
import app.session.SessionManager;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.message.adapter.MessageListAdapter;
import com.welvonor.catering.message.bean.MessageContentBean;
import com.welvonor.catering.message.bean.MessageDataBean;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.activity.WithDrawDetailActivity;
import com.welvonor.catering.store.activity.WithdrawManagerDetailActivity;

import wrapper.HeaderWrapperAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: lists messages of one type, taken from the "message_type" extra, in pages of 10.
 */
public class MessageListActivity extends DWBaseActivity {
    /**
     * 消息类型
     */
    private int messageType;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout refreshLayout;
    private MessageListAdapter adapter;

    /**
     * 分页
     */
    private int pageIndex = 1;
    /**
     * 每页大小
     */
    private int pageSize = 10;
    /**
     * Items across all loaded pages, cleared only when page 1 answers with a list.
     */
    private List<MessageDataBean.MsgListBean> messageList;


    private final PtrHandler refreshHandler = new in.srain.cube.views.ptr.PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            pageIndex = 1;
            loadMessages();
        }
    };

    private final OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // No increment here: a successful response has already moved pageIndex to the next
            // page, and a failed one leaves it unchanged, so the same page is asked for again.
            loadMessages();
        }
    };

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_message_list);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt gives 0 when the key is missing; with no extras at all, messageType
            // also stays 0, which picks the store title and requests type "0".
            messageType = extras.getInt("message_type");
        }
        recyclerView = findViewById(R.id.rev_message_list);
        refreshLayout = findViewById(R.id.ptr_view_frame_account);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(this);
        HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(adapter);
        recyclerView.setAdapter(headerWrapperAdapter);
        // The activity itself is the item click listener, and taps arrive in onClick.
        adapter.setOnItemClickListener(this);
        messageList = new ArrayList<>();

        // Load-more starts enabled and is turned off only when an answer leaves the list empty.
        refreshLayout.setLoadMoreEnable(true);
        refreshLayout.setPtrHandler(refreshHandler);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        //标题
        setTitleByType();
    }

    @Override
    public void initData() {
        showDefaultLoading();
        loadMessages();
        markAllRead();
    }

    /**
     * 加载消息
     */
    private void loadMessages() {
        // the page this request asks for: a tick or refresh may reset pageIndex before it answers
        final int page = pageIndex;
        CallMessageManager.getInstance().fetchPagedMessages(String.valueOf(messageType), String.valueOf(pageSize),
                String.valueOf(page), new ResultCallback() {
                    @Override
                    public void onBegin() {

                    }

                    @Override
                    public void onError(int code) {
                        // Closes the dialog and refresh header right away; onEnd closes them
                        // again.
                        dismissLoadingDialog();
                        refreshLayout.refreshComplete();

                        ToastUtil.show(MessageListActivity.this, ErrorMessages.messages.get(code));
                        // An error with nothing shown turns off load-more and shows the code's
                        // message. With items shown, it only releases the footer and keeps
                        // pageIndex, so that page is retried.
                        if (messageList.isEmpty()) {
                            refreshLayout.setLoadMoreEnable(false);
                            showToastRes(code);
                        } else {
                            refreshLayout.loadMoreComplete(true);
                        }
                    }

                    @Override
                    public void onResponse(JSONObject result) {
                        dismissLoadingDialog();
                        refreshLayout.refreshComplete();
                        if (result != null) {
                            JSONObject data = result.getJSONObject("data");
                            if (data != null) {
                                renderMessageList(data, page);
                                // Example: page 1 answers, so pageIndex becomes 2 and the next
                                // load-more asks for page 2; a refresh sets it back to 1.
                                pageIndex = page + 1;
                            } else {
                                // A response without data ends loading the same way as an error:
                                // load-more is turned off and the empty notice appears when
                                // nothing is shown.
                                if (messageList.isEmpty()) {
                                    refreshLayout.setLoadMoreEnable(false);
                                    showToast(R.mipmap.default_message, "暂无消息");
                                } else {
                                    refreshLayout.loadMoreComplete(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onEnd() {
                        dismissLoadingDialog();
                        refreshLayout.refreshComplete();
                    }
                });
    }

    /**
     * 批量已读消息
     */
    private void markAllRead() {
        CallMessageManager.getInstance().markAllRead(String.valueOf(messageType), new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onResponse(JSONObject result) {
                if (result != null && result.getIntValue("code") == 0) {
                    runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through runInBackground with the int type, matching the type
                            // sent to the server.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new QuantityBean(messageType));
                        }
                    });
                }
            }

            @Override
            public void onEnd() {

            }
        });
    }

    /**
     * 消息数据处理
     */
    private void renderMessageList(JSONObject data, int page) {
        // The whole data object is mapped to MessageDataBean; a null list leaves messageList and
        // load-more as they were.
        MessageDataBean messageDataBean = com.alibaba.fastjson.JSON.toJavaObject(data, MessageDataBean.class);
        List<MessageDataBean.MsgListBean> messageDataBeans = messageDataBean.getList();
        if (messageDataBeans != null) {
            if (page == 1) {
                messageList.clear();
            }
            messageList.addAll(messageDataBeans);

            // A full page of pageSize (10) items keeps load-more on; fewer, e.g. 4, passes false
            // to loadMoreComplete.
            if (messageDataBeans.size() >= pageSize) {
                refreshLayout.setLoadMoreEnable(true);
                refreshLayout.loadMoreComplete(true);
            } else {
                refreshLayout.loadMoreComplete(false);
            }
        }

        // Tested on the accumulated list, so an empty later page keeps earlier pages shown.
        if (!messageList.isEmpty()) {
            adapter.setData(messageList);
        } else {
            showToast(R.mipmap.default_message, "暂无消息");
        }
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();

        dismissMessage();
        showDefaultLoading();
        // Reset before reloading so the answer clears the list instead of appending to it.
        pageIndex = 1;

        loadMessages();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Object tag = v.getTag();
        // Only views whose tag is a MsgListBean lead anywhere; items with no data or of type
        // "2004" open nothing.
        if (tag instanceof MessageDataBean.MsgListBean) {
            MessageDataBean.MsgListBean messageBean = (MessageDataBean.MsgListBean) tag;
            MessageContentBean data = messageBean.getData();
            if (data == null || "2004".equals(messageBean.getType())) {
                return;
            }

            // An order takes precedence over a withdrawal when both are present; with neither, the
            // tap does nothing.
            if (data.getOrder() != null) {
                openOrderDetail(data.getOrder().getId());
            } else if (data.getWithdraw() != null) {
                openWithdrawDetail(data.getWithdraw().getId());
            }
        }
    }

    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderInfoDetailActivity.class);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    private void openWithdrawDetail(long withdrawId) {
        Intent intent;
        // Account pay type "3" chooses WithDrawDetailActivity; every other value, null included,
        // chooses WithdrawManagerDetailActivity.
        if ("3".equals(SessionManager.getInstance().getAccountPayType())) {
            intent = new Intent(this, WithDrawDetailActivity.class);
        } else {
            intent = new Intent(this, WithdrawManagerDetailActivity.class);
        }
        // The long id is sent as a string extra.
        intent.putExtra("withdraw_id", String.valueOf(withdrawId));
        startActivity(intent);
    }

    private void setTitleByType() {
        // Types 1 and 2 get their own titles; every other value, including 0, gets the store
        // title.
        if (1 == messageType) {
            setTitleOnly(getString(R.string.message_order_label));
        } else if (2 == messageType) {
            setTitleOnly(getString(R.string.message_cash_label));
        } else {
            setTitleOnly(getString(R.string.message_store_label));
        }
    }

}
