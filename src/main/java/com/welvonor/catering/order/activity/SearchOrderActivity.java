/*
 * Runs an order search screen with one text field and one fragment container, R.id.order_fragment.
 * The container shows a list of past searches while the field is empty, and a filtered order list
 * once a search is submitted, a past keyword is picked or a pay type is picked. initHelper must
 * run before any listener fires, because it creates the fragment manager and both fragments that
 * the listeners swap in. Each submitted keyword is added to a capped list of past searches, stored
 * as JSON in preferences under "search_history" and read back on the next save.
 */
package com.welvonor.catering.order.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;
import com.welvonor.catering.common.view.ClearEditText;
import com.welvonor.catering.order.fragment.BaseOrderFragment;
import com.welvonor.catering.order.fragment.SearchHistoryFragment;

import app.session.SessionManager;
import util.KeyboardUtils;
import app.net.Prefs;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderActivity extends DWBaseActivity implements SearchHistoryFragment.SearchHistoryCallback {

    private ClearEditText searchEditText;
    private SearchHistoryFragment historyFragment;
    private BaseOrderFragment orderFragment;
    private FragmentManager fragmentManager;
    /**
     * Cap on stored past searches, applied only in saveSearchHistory.
     */
    private final int maxHistorySize = 5;

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Reacts only when the field gains focus while empty, so focusing a field that still
            // holds a search leaves the order results on screen.
            if (hasFocus && StringUtils.isEmpty(searchEditText.getText().toString())) {
                showHistoryFragment();
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Empty text is never submitted; returning false then leaves the editor action to its
            // default handling.
            if (!StringUtils.isEmpty(searchEditText.getText().toString())) {
                // Accepts either the keyboard's search action or an Enter key event; event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                    handled = true;
                }
            }
            return handled;
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the field, by deleting or by the clear control, brings back the history
            // list; other edits change nothing until a search is submitted.
            if (s.length() == 0) {
                showHistoryFragment();
            }
        }
    };

    @Override
    public void initHelper() {
        setContentView(R.layout.activity_search_order);
        // The activity itself handles this click in onClick, which closes the screen.
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        searchEditText = (ClearEditText) findViewById(R.id.edt_search_content);
        searchEditText.addTextChangedListener(searchTextWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        searchEditText.setOnFocusChangeListener(focusChangeListener);
        fragmentManager = getSupportFragmentManager();
        // Both fragments are created once here and reused, so each replace swaps the same
        // instances back in.
        historyFragment = new SearchHistoryFragment();
        orderFragment = BaseOrderFragment.newInstance();
        // The screen opens on the history list.
        showHistoryFragment();
        // Account version "5" can also search by table number
        if ("5".equals(SessionManager.getInstance().getAccountVersion())) {
            searchEditText.setHint("请输入用户昵称/电话/桌号/订单编号");
        } else {
            searchEditText.setHint("请输入用户昵称/电话/订单编号");
        }
    }

    private void submitSearch() {
        String keywords = searchEditText.getText().toString();
        // Shows the order fragment before filtering, so it is attached when the answer arrives.
        showOrderFragment();
        orderFragment.filterByKeyword(keywords);
        // Saving reads the field again, so the stored text equals the keywords just filtered on.
        saveSearchHistory();
    }

    private void showHistoryFragment() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.order_fragment, historyFragment);
        ft.commit();
    }

    private void showOrderFragment() {
        // clearFocus makes focusChangeListener fire with hasFocus false, which it ignores, so the
        // results are not replaced by history.
        searchEditText.clearFocus();
        KeyboardUtils.hideSoftInput(searchEditText);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.order_fragment, orderFragment);
        ft.commit();
    }

    // Stores the current search text as a JSON array in preferences, keeping at most maxHistorySize entries
    private void saveSearchHistory() {
        String searchText = searchEditText.getText().toString();
        String history = Prefs.getString("search_history", "");
        List<String> historyList = new ArrayList<>();
        if (StringUtils.isNotEmpty(history)) {
            // A stored value is parsed as a list of strings; an empty stored value leaves the list
            // empty.
            historyList.addAll(JSON.parseArray(history, String.class));
        }
        // A repeated search is not added again and keeps its old place, yet the list is still
        // written back below.
        if (!historyList.contains(searchText)) {
            // When full, the oldest entry is dropped before the new one is appended. For
            // example, [a,b,c,d,e] plus f gives [b,c,d,e,f].
            if (historyList.size() >= maxHistorySize) {
                historyList.remove(0);
            }
            historyList.add(searchText);
        }
        Prefs.putString("search_history", JSON.toJSONString(historyList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onSearchKeywordSelected(String keywords) {
        // Puts the picked keyword in the field with the cursor at its end, then runs it like a
        // typed search, which also saves it again.
        searchEditText.setText(keywords);
        searchEditText.setSelection(keywords.length());
        submitSearch();
    }

    @Override
    public void onPayTypeSelected(String payType) {
        // Pay-type filtering bypasses the text field and is not added to the search history.
        showOrderFragment();
        orderFragment.filterByPayType(payType);
    }
}
