/*
 * Checks order search, opened from the order page of the main activity, against the test server:
 * keyword search, the saved search history and the pay-type filter. The setup clicks the order tab
 * and then the right icon of the pager's second child. It launches the search activity from the
 * intent that click started. searchFor() types a keyword and sends the search action, results()
 * reports the adapter count and the row texts, and history() reads the history list. The history
 * is also read straight from Prefs under "search_history" as a JSON array.
 */
package com.welvonor.catering.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.order.activity.SearchOrderActivity;

import org.junit.Before;
import org.junit.Test;

import app.net.Prefs;

/** Searching orders by keyword, the search history and the pay-type filter. */
public class OrderSearchTest extends OrderTestCase {

    /**
     * Set by openSearch before each test.
     */
    private SearchOrderActivity search;

    @Before
    public void openSearch() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        main.findViewById(R.id.order_selected_imgview).performClick();
        // Takes the view pager's second child as the order page, whose right icon opens search.
        View orderPage = ((android.support.v4.view.ViewPager) main.findViewById(R.id.framework_viewpager)).getChildAt(1);
        orderPage.findViewById(R.id.right_imgview).performClick();
        // The search activity is launched from the intent the icon click started, so its extras
        // come from the app itself.
        search = launch(SearchOrderActivity.class, nextStarted(main, SearchOrderActivity.class));
    }

    private void searchFor(String keyword) {
        TextView field = search.findViewById(R.id.edt_search_content);
        field.setText(keyword);
        // A keyword is submitted by the keyboard's search action, not by a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private String results() {
        RecyclerView list = search.findViewById(R.id.rec_order_list);
        // The count comes first, followed by a space, so startsWith("1 ") checks for exactly one
        // result.
        return list.getAdapter().getItemCount() + " " + texts(list);
    }

    private String history() {
        return texts(search.findViewById(R.id.search_history_list));
    }

    @Test
    public void findsByPhoneAndByOrderNumberAndKeepsHistory() {
        // With no history, the list shows only its clear row.
        assertEquals("清空搜索历史\n", history());
        searchFor("13700000013");
        assertTrue(results(), results().startsWith("1 ") && results().contains("沈先生"));
        searchFor("202401011002");
        assertTrue(results(), results().startsWith("1 ") && results().contains("李女士"));

        type(search, R.id.edt_search_content, "");
        settle();
        // Entries show in search order, oldest first, followed by the clear row.
        assertEquals("13700000013\n202401011002\n清空搜索历史\n", history());
        // a keyword from the history searches again
        clickText(search.findViewById(R.id.search_history_list), "13700000013");
        settle();
        // The tapped entry is also put back into the field.
        assertEquals("13700000013", text(search, R.id.edt_search_content));
        assertTrue(results().startsWith("1 ") && results().contains("沈先生"));
    }

    @Test
    public void historyKeepsFiveDeletesOneAndClears() {
        // Seven searches with 李 repeated: six distinct keywords for five places.
        for (String keyword : new String[]{"王", "李", "赵", "孙", "周", "吴", "李"}) {
            searchFor(keyword);
        }
        // The stored JSON array is capped at five entries.
        assertEquals(5, JSON.parseArray(Prefs.getString("search_history", "")).size());
        type(search, R.id.edt_search_content, "");
        settle();
        // the oldest, 王, made room for 吴; the repeated 李 kept its place
        assertTrue(history().startsWith("李\n赵\n孙\n周\n吴\n"));

        RecyclerView list = search.findViewById(R.id.search_history_list);
        // Deletes the entry at position 1, 赵, with its row's delete icon.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete).performClick();
        settle();
        assertTrue(history().startsWith("李\n孙\n周\n吴\n"));
        // The deletion is written to Prefs at once, as a JSON array in the shown order.
        assertEquals("[\"李\",\"孙\",\"周\",\"吴\"]", Prefs.getString("search_history", ""));

        // Scrolls to the last adapter item so the clear row is laid out before it is tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        tap(list, "清空搜索历史");
        assertEquals("清空搜索历史\n", history());
        // Clearing stores an empty string, not an empty array.
        assertEquals("", Prefs.getString("search_history", ""));
    }

    @Test
    public void filtersByPayType() {
        RecyclerView payTypes = search.findViewById(R.id.list_pay_type);
        assertEquals("微信支付\n支付宝\n银行卡\n货到付款\n线下支付\n", texts(payTypes));
        clickText(payTypes, "支付宝");
        settle();
        String found = results();
        // Three orders match the second pay type.
        assertTrue(found, found.startsWith("3 "));
        assertTrue(found, found.contains("蒋女士"));
        // Choosing a pay type must add nothing to the stored keyword history.
        assertFalse("a pay-type filter is no keyword", Prefs.getString("search_history", "").contains("2"));
    }
}
