package com.welvonor.catering.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.message.adapter.StoreMsgListAdapter;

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
        // The base setup runs before the layout is set. ButterKnife.bind must come after
        // setContentView, or the required views are not found.
        super.initHelper();
        setContentView(R.layout.activity_store_message);
        ButterKnife.bind(this);
        setTitleOnly(getString(R.string.message_store));
        adapter = new StoreMsgListAdapter(this);

        mStoreListView.setLayoutManager(new LinearLayoutManager(this));
        mStoreListView.setAdapter(adapter);

        // Pulling to refresh loads nothing. The indicator is simply closed 1000 ms after it
        // starts.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.refreshComplete();
                    }
                }, 1000L);
            }
        });

    }

}
