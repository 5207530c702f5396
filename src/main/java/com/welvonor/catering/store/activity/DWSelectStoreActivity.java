/*
 * Lists the merchant's stores grouped by city and lets the user pick one. It works either in a
 * flow that supplies the store list up front or as a switcher that fetches the list from the
 * server. initViews decides the mode: a JSON array under EXTRA_STORE_LIST sets hasPresetStores and
 * fills allStores, initHelper then hides the title bar, and initData skips the automatic refresh.
 * Preset or fetched stores pass through groupStoresByCity into the adapter, and a pick comes back
 * as a handler message carrying selectedStore, handled in onMessage.
 */
package com.welvonor.catering.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.common.view.asyncimage.AsyncImageView;
import com.welvonor.catering.store.adapter.StoreListAdapter;
import com.welvonor.catering.store.model.Store;

import api.ApiClient;
import api.callback.ResultCallback;
import api.config.ErrorMessages;
import app.bean.TimerBean;
import imageloader.ImageFetcher;
import scrolling.ScrollPauseListener;
import app.session.SessionManager;
import util.CityComparator;
import app.net.Logger;
import app.net.StringUtils;
import app.net.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWSelectStoreActivity extends DWBaseActivity {

    private static final String TAG = DWSelectStoreActivity.class.getSimpleName();
    public static final String EXTRA_STORE_LIST = "store_list";

    private ExpandableListView storeListView;
    private StoreListAdapter storeAdapter;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Flat store list in server or intent order; replaced on each successful fetch that returns
     * stores.
     */
    private List<Store> allStores;
    /**
     * Each element is a per-city list of stores, in sorted city order; null while no stores are
     * known.
     */
    private List<Store> groupedStores;
    /**
     * Maps a city name to that city's stores; rebuilt on each grouping.
     */
    private Map<String, List<Store>> cityStoreMap;

    private AsyncImageView merchantIconView;
    private TextView merchantNameView;
    /**
     * True when the launching intent carried a store list. A pick then opens the main framework
     * instead of switching the store and closing.
     */
    public boolean hasPresetStores;

    @Override
    protected void onMessage(Message msg, Context ctx) {
        Logger.debug(TAG, "handleCustomMessage start ...");
        super.onMessage(msg, ctx);

        // The picked store arrives in the message bundle under selectedStore; if it is missing, a
        // refresh hint is shown and the screen stays open.
        Store store = (Store) msg.getData().get("selectedStore");
        if(store == null) {
            ToastUtil.show(ctx, "有异常，请刷新界面.");
            return;
        }
        // In preset mode the choice is saved and the main framework opened even when it matches
        // the stored store.
        if(hasPresetStores){
            SessionManager.getInstance().saveSelectedStore(store);
            Intent intent = new Intent(ctx, DWFrameworkActivity.class);
            startActivity(intent);
            finish();
        }else {
            // Outside preset mode, picking the current store saves nothing and posts no event; the
            // screen closes either way.
            if(!store.getId().equals(
                    SessionManager.getInstance().getStoreId())){

                // 保存所选门店
                SessionManager.getInstance().saveSelectedStore(store);

                // 发送切换门店的时候刷新数据的提醒
                runInBackground(new Runnable(){
                    @Override
                    public void run() {
                        Logger.debug(TAG, "send ChangeStoreEvent start ...");
                        // The TimerBean post runs in a second background task queued from the
                        // first and serves as the refresh notice for the changed store.
                        runInBackground(new Runnable(){

                            @Override
                            public void run() {
                                EventBus.getDefault().post(new TimerBean());
                            }
                        });
                    }
                });
            }
            finish();
        }
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();

        // On a handler tick any shown message is cleared and the store list is requested again
        // under the loading dialog.
        dismissMessage();
        showDefaultLoading();
        // 初始请求门店列表
        requestStoreList();
    }

    @Override
    public void initViews() {
        super.initViews();
        hasPresetStores = false;
        Intent intent = getIntent();
        if(null != intent){
            String json = intent.getStringExtra(EXTRA_STORE_LIST);
            // An empty or absent extra leaves hasPresetStores false and allStores null until the
            // first fetch.
            if(!StringUtils.isEmpty(json)){
                hasPresetStores = true;
                allStores = new ArrayList<>();
                JSONArray jsonStoreArray = JSON.parseArray(json);
                for(int i = 0; i < jsonStoreArray.size(); i++){
                    Logger.debug(TAG, "param json : " + jsonStoreArray.get(i));
                    // Each array element is cast to a JSON object and converted to a Store.
                    Store item = JSON.toJavaObject((JSONObject)jsonStoreArray.get(i), Store.class);
                    allStores.add(item);
                }
            }
        }
    }
    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_store_list);
        storeListView = (ExpandableListView) findViewById(R.id.store_listview);
        merchantIconView = (AsyncImageView) findViewById(R.id.merchant_icon_imgview);
        storeListView.setGroupIndicator(null);
        storeListView.setOnScrollListener(new ScrollPauseListener(ImageFetcher.getInstance(), false, true, null));
        storeListView.setScrollingCacheEnabled(false);
        storeListView.setDrawingCacheEnabled(false);

        merchantNameView = (TextView) findViewById(R.id.merchant_name_textview);

        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.store_ptr_framelayout);
        // 有预置门店列表不显示标题栏
        showTitleBar(!hasPresetStores);
    }

    @Override
    public void initData() {
        super.initData();

        groupedStores = groupStoresByCity(allStores);
        // The adapter receives this activity's handler, and selections arrive through it as
        // messages in onMessage.
        storeAdapter = new StoreListAdapter(this, groupedStores, getHandler());
        storeListView.setAdapter(storeAdapter);
        // 添加分组的title不可点击
        storeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                // Returning true consumes group clicks, so the city headers do not collapse and
                // stay as expandAllGroups left them.
                return true;
            }
        });
        expandAllGroups();

        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestStoreList();
            }
        });

       // Preset mode shows the supplied list without fetching; a pull-to-refresh can still replace
       // it with the server list.
       if(!hasPresetStores) refreshLayout.autoRefresh();

        // 填入商家信息
        if(SessionManager.getInstance().getMerchant() != null){
            merchantIconView.setImageUrl(SessionManager.getInstance().getMerchant().getLogo_img());
            merchantNameView.setText(SessionManager.getInstance().getMerchant().getAccount());
        }
    }

    /**
     * 展开Group列表
     */
    private void expandAllGroups(){
        // Does nothing while there are no groups, which includes the null returned for an empty
        // store list.
        if(groupedStores == null || groupedStores.size() == 0){
            return;
        }
        for(int i = 0; i < groupedStores.size(); i++){
            storeListView.expandGroup(i);
        }
    }

    /**
     * 根据城市分组，每个城市的门店列表作为一组
     */
    private List<Store> groupStoresByCity(List<Store> stores){
        // Null or empty input returns null rather than an empty list, and it leaves cityStoreMap
        // as it was.
        if(stores == null || stores.size() == 0){
            return null;
        }
        String cityName = stores.get(0).getCity();
        List resultList = new ArrayList<>();
        cityStoreMap = new HashMap<>();
        Logger.debug(TAG, "server stores list size : " + stores.size());
        List<String> cityList = new ArrayList<>();
        // A city is added to cityList only when its map entry is first created, so each city
        // appears once. For stores A(Shanghai), B(Beijing), C(Shanghai) the map becomes
        // {Shanghai:[A,C], Beijing:[B]} and cityList becomes [Shanghai, Beijing] before sorting.
        for(int i = 0; i < stores.size(); i++){
            Store store = stores.get(i);
            // After this step cityName equals this store's city, so the name added to cityList
            // matches the map key.
            if(!cityName.equals(store.getCity())){
                cityName = store.getCity();
            }
            List<Store> cityStoreList = cityStoreMap.get(store.getCity());
            if(cityStoreList == null){
                cityStoreList = new ArrayList<>();
                cityList.add(cityName);
            }
            cityStoreList.add(store);
            cityStoreMap.put(store.getCity(), cityStoreList);
        }
        Logger.debug(TAG, "group Map : " + cityStoreMap.size());
        // Group order comes from CityComparator rather than from arrival order; stores within a
        // city keep their input order.
        Collections.sort(cityList, new CityComparator());
        for(int i = 0; i < cityList.size(); i++){
            cityName = cityList.get(i);
            List<Store> cityStores = cityStoreMap.get(cityName);
            Logger.debug(TAG, "cityStores size : " + cityStores.size());
            resultList.add(cityStores);
        }
        return resultList;
    }

    /**
     * 请求门店列表
     */
    private void requestStoreList(){
        ApiClient.getInstance().getStoreList(new ResultCallback(){
            @Override
            public void onBegin() {

            }

            @Override
            public void onResponse(JSONObject jsonObject){
                Logger.debug(TAG, "storeList success.");
                if(jsonObject != null){
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    Logger.debug(TAG, "code:" + code + " msg:" + msg);
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    // A reply without data warns only when nothing is displayed yet; an existing
                    // list is kept.
                    if(dataJson == null){
                        if(groupedStores == null || groupedStores.size() == 0){
                          showToastRes(-14002110);
                        }
                    }else {
                        JSONObject sellerInfo = dataJson.getJSONObject("sellerInfo");
                        // Merchant info is saved from each reply that has data, before the store
                        // list is examined.
                        boolean merchantSaveRes = SessionManager.getInstance().saveMerchant(sellerInfo);
                        Logger.debug(TAG, "save merchant is " + merchantSaveRes);
                        JSONArray jsonStoreArray = dataJson.getJSONArray("shopList");
                        if(jsonStoreArray != null && jsonStoreArray.size() != 0) {
                            // allStores is replaced only by a non-empty shopList; an empty or
                            // missing list keeps the previous stores.
                            allStores = new ArrayList<>();
                            int size = jsonStoreArray.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject json = (JSONObject) jsonStoreArray.get(i);
                                Store item = JSON.toJavaObject(json, Store.class);
                                allStores.add(item);
                                Logger.debug(TAG, "store index[" + i + "] : " + json);
                            }
                            groupedStores = groupStoresByCity(allStores);
                            // When no adapter exists yet, only allStores and groupedStores are
                            // updated.
                            if (null != storeAdapter) {
                                storeAdapter.setStores(groupedStores);
                                expandAllGroups();      // 展开Group列表
                            }
                        }else {
                            if(groupedStores == null || groupedStores.size() == 0){
                                showToastRes(-14002110);
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(int errorNo){
                // The mapped error text is always shown; showToastRes with the error number is
                // added only when no stores are displayed.
                ToastUtil.show(DWSelectStoreActivity.this, ErrorMessages.messages.get(errorNo));
                //没有数据提示
                if(groupedStores == null || groupedStores.size() == 0){
                    showToastRes(errorNo);
                }
            }
            @Override
            public void onEnd() {
                // Ends the pull-to-refresh state and closes the loading dialog shown by
                // onHandlerTick.
                refreshLayout.refreshComplete();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected boolean isCallMessageEnabled() {
        return false;
    }
}
