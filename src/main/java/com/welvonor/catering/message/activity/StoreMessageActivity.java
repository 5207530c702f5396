/*
 * Shows store messages in a vertical RecyclerView: initHelper builds the list and a
 * pull-to-refresh wrapper, and initData asks CallMessageManager for one page and hands the parsed
 * list to StoreMsgListAdapter. Pulling to refresh does not fetch again; it only closes the refresh
 * indicator after a second.
 */
package com.welvonor.catering.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.message.adapter.StoreMsgListAdapter;
import com.welvonor.catering.message.bean.MessageDataBean;

import api.callback.ResultCallback;
import app.message.CallMessageManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class StoreMessageActivity extends DWBaseActivity {

    @BindView(R.id.store_list)
    RecyclerView mStoreListView;

    @BindView(R.id.ptr_refresh_layout)
    PtrClassicFrameLayout mRefreshLayout;

    private StoreMsgListAdapter adapter;

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_store_message);
        ButterKnife.bind(this);
        setTitleOnly(getString(R.string.message_store));
        // The adapter is attached before any data arrives; initData fills it later.
        adapter = new StoreMsgListAdapter(this);

        mStoreListView.setLayoutManager(new LinearLayoutManager(this));
        mStoreListView.setAdapter(adapter);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The delay is 1000 ms and no request is made, so the list keeps its current
                // contents.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                }, 1000L);
            }
        });

    }

    /**
     * Errors are ignored, leaving the list as it was.
     */
    @Override
    public void initData() {
        // 门店消息 are category 3; the first page is shown when the screen opens.
        CallMessageManager.getInstance().fetchPagedMessages("3", "10", "1", new ResultCallback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onResponse(JSONObject result) {
                // Each step tolerates null: no response, no data object or a null list all leave
                // the adapter untouched.
                JSONObject data = result == null ? null : result.getJSONObject("data");
                // fastjson maps the data object onto MessageDataBean by property name.
                MessageDataBean bean = data == null ? null : JSON.toJavaObject(data, MessageDataBean.class);
                if (bean != null && bean.getList() != null) {
                    adapter.setData(bean.getList());
                }
            }

            @Override
            public void onEnd() {
            }
        });
    }

}
