/*
 * Shows the saved search history as a list and the pay types as a four-column grid, and reports
 * taps to the host through SearchHistoryCallback. The history is kept in preferences as a JSON
 * string array under "search_history" and read once in initViews. Deletions rewrite that array,
 * and clear-all removes the key. Pay types are first drawn from the JSON cached under "pay_type"
 * and then requested from the server, and a successful reply both updates that cache and replaces
 * the grid.
 */
package com.welvonor.catering.order.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.fragment.BaseFragment;
import com.welvonor.catering.order.adapter.PayTypeListAdapter;
import com.welvonor.catering.order.adapter.SearchListAdapter;
import com.welvonor.catering.order.bean.PayTypeBean;

import api.callback.ResultCallback;
import app.net.Prefs;
import app.net.StringUtils;
import app.order.OrderManager;

import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements PayTypeListAdapter.OnPayTypeClickListener, SearchListAdapter.SearchListener {
    @BindView(R.id.search_history_list)
    RecyclerView searchHistoryList;
    @BindView(R.id.list_pay_type)
    RecyclerView payTypeList;
    private SearchListAdapter searchAdapter;
    private PayTypeListAdapter payTypeAdapter;
    /**
     * Parsed from preferences in initViews. It stays null when nothing is stored, and in that case
     * onClearAll does nothing.
     */
    private List<String> searchHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, null, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        searchAdapter = new SearchListAdapter(getContext());
        searchHistoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryList.setAdapter(searchAdapter);
        searchAdapter.setListener(this);

        payTypeAdapter = new PayTypeListAdapter(getContext());
        payTypeList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        payTypeList.setAdapter(payTypeAdapter);
        payTypeAdapter.setListener(this);

        String searchHistoryString = Prefs.getString("search_history", "");
        if (StringUtils.isNotEmpty(searchHistoryString)) {
            searchHistory = JSON.parseArray(searchHistoryString, String.class);
            searchAdapter.replaceData(searchHistory);
        }

        // Cached pay types are drawn before loadPayTypes is called, so the grid has entries while
        // the request is pending. An empty or unparseable cache leaves the adapter untouched.
        String cachedPayTypes = Prefs.getString("pay_type", "");
        if (StringUtils.isNotEmpty(cachedPayTypes)) {
            List<PayTypeBean> beans = JSON.parseArray(cachedPayTypes, PayTypeBean.class);
            if (beans != null &&!beans.isEmpty()){
                payTypeAdapter.replacePayTypes(beans);
            }
        }

        loadPayTypes();
    }



    private void loadPayTypes() {
        OrderManager.getInstance().fetchPayMethods(new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onResponse(JSONObject json) {
                // Only a "code" of "0" counts as success. Any other code, and onError, leave the
                // grid showing whatever the cache provided.
                String code = json.getString("code");
                if ("0".equals(code)){
                    String payTypeJson = json.getString("data");
                    if (StringUtils.isNotEmpty(payTypeJson)){
                        // The raw "data" string is cached before it is parsed, so the cache holds
                        // exactly what the server sent, even if it later parses to an empty list.
                        savePayTypes(payTypeJson);
                        List<PayTypeBean> beans = JSON.parseArray(payTypeJson, PayTypeBean.class);
                        if (beans != null && !beans.isEmpty()){
                            payTypeAdapter.replacePayTypes(beans);
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onEnd() {

            }
        });
    }

    private void savePayTypes(String payTypeJson) {
        Prefs.putString("pay_type", payTypeJson);
    }

    private SearchHistoryCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearchHistoryCallback) {
            callback = (SearchHistoryCallback) context;
        }
    }

    /**
     * Appends without checking for duplicates, then redraws the list and saves the whole array
     * back as JSON.
     */
    private void addSearchKeyword(String newSearch) {
        searchHistory.add(newSearch);
        searchAdapter.replaceData(searchHistory);
        Prefs.putString("search_history", JSON.toJSONString(searchHistory));
    }

    private void removeSearchKeyword(String keyword) {
        // List.remove removes only the first matching entry. The array is written back to
        // preferences even when the keyword was not present.
        if (searchHistory.contains(keyword)) {
            searchHistory.remove(keyword);
            searchAdapter.replaceData(searchHistory);
        }
        Prefs.putString("search_history", JSON.toJSONString(searchHistory));
    }


    public interface SearchHistoryCallback {
        void onSearchKeywordSelected(String keyword);

        void onPayTypeSelected(String payType);
    }

    /**
     * A tapped history entry is only forwarded to the host; this fragment neither reorders nor
     * re-saves the history.
     */
    @Override
    public void onItemClick(int position, String value) {
        if (callback != null) {
            callback.onSearchKeywordSelected(value);
        }
    }

    @Override
    public void onDeleteClick(int position, String searchValue) {
        removeSearchKeyword(searchValue);
    }

    /**
     * The host receives the bean's type value, not the grid position.
     */
    @Override
    public void onPayTypeClick(int position, PayTypeBean bean) {
        if (callback != null) {
            callback.onPayTypeSelected(bean.getType());
        }
    }

    @Override
    public void onClearAll() {
        // Clear-all removes the preference key instead of storing an empty array. The next
        // initViews then finds an empty string and leaves searchHistory null.
        if (searchHistory != null) {
            searchHistory.clear();
            searchAdapter.replaceData(searchHistory);
            Prefs.remove("search_history");
        }
    }
}
