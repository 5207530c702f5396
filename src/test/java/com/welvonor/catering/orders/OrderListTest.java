/*
 * Drives the order tab of the main activity against the test server. The setup logs in to store 0,
 * opens the tab, and keeps the OrderFragment's root view and its order RecyclerView for every
 * test. Tests count adapter rows while paging by scrolling to the end or by pull-to-refresh. They
 * pick statuses from the grid and the filter popup, and groups from the title popup; popup() lays
 * out the latest popup window so its texts and children can be read. Failed loads run inside
 * offline(), and the tests check that row counts stay consistent across failures and retries.
 */
package com.welvonor.catering.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.fragment.OrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** The order list by status group and status, paged, with its filter popup and its empty and error states. */
public class OrderListTest extends OrderTestCase {

    /**
     * Set afresh in openOrderTab before each test: page is the fragment's root view and list its
     * order list, so both belong to the tab clicked there.
     */
    private DWFrameworkActivity main;
    private View page;
    private RecyclerView list;

    @Before
    public void openOrderTab() {
        loginWithStore(0);
        main = launch(DWFrameworkActivity.class);
        // The order tab is clicked before fragment() looks up the OrderFragment, so the view taken
        // is that of the tab now showing.
        main.findViewById(R.id.order_selected_imgview).performClick();
        page = fragment(main, OrderFragment.class).getView();
        list = page.findViewById(R.id.rec_order_list);
    }

    private String title() {
        return text(page, R.id.title_textview);
    }

    private int rows() {
        // Counts adapter items rather than laid-out children, so rows off screen still count: 10
        // after the first page, 15 after the second.
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, as a user swiping up does, and waits for the answer. */
    private void scrollToEnd() {
        // A scroll far taller than any list reaches the last row whatever the row height, which is
        // what asks for the next page.
        list.scrollBy(0, 100000);
        settle();
    }

    /** Lays out the popup on screen, as the window it would be shown in does. */
    private static View popup() {
        // Robolectric records only the latest popup of the application, so this must run right
        // after the click that opened it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View content = window.getContentView();
        // The content is measured exactly 720 px wide and at most 1280 px tall, then laid out at
        // its measured size, so its children exist and can be read without a real window.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    @Test
    public void pagesTenAtATimeAndRefreshes() {
        assertEquals("订单", title());
        // The first page holds ten orders.
        assertEquals(10, rows());
        // newest first: the order taken at the table ten minutes ago
        assertTrue(texts(list.getChildAt(0)).contains("沈先生"));
        scrollToEnd();
        // The second scroll adds five more (10 + 5 = 15), and the footer shows the end text.
        assertEquals(15, rows());
        assertTrue(texts(page).contains("没有更多了"));
        scrollToEnd();
        assertEquals("the end was reached: nothing more is asked for", 15, rows());

        ((PtrClassicFrameLayout) page.findViewById(R.id.ptr_refresh_layout)).autoRefresh();
        settle();
        assertEquals(10, rows());
        assertFalse(texts(page).contains("没有更多了"));
    }

    @Test
    public void statusesGroupsAndFilterPopup() {
        ViewGroup grid = page.findViewById(R.id.list_recycler_list);
        // texts() ends every shown text with a newline, so this is the grid's four status tabs in
        // order.
        assertEquals("全部\n待付款\n待确认\n待发货\n", texts(grid));
        assertTrue(page.findViewById(R.id.ll_order_filter).isShown());
        tap(grid, "待发货");
        assertEquals(2, rows());

        // the statuses past the fourth are in the filter popup
        page.findViewById(R.id.ll_order_filter).performClick();
        View filter = popup();
        assertEquals("筛选\n配送中\n待核销\n待服务\n待收款\n退款/售后\n已完成\n已关闭\n", texts(filter));
        tap(filter, "已关闭");
        // Choosing in the popup writes the status onto the filter label and narrows the list to
        // its one order.
        assertEquals("已关闭", text(page, R.id.txt_order_filter));
        assertEquals(1, rows());
        assertTrue(texts(list).contains("周先生"));

        // another group starts again on all its orders: the catering group has no goods orders
        page.findViewById(R.id.title_textview).performClick();
        ListView groups = (ListView) popup();
        // Four groups in the title popup; position 1 is the catering group.
        assertEquals(4, groups.getCount());
        assertEquals("餐饮订单", groups.getItemAtPosition(1));
        // performItemClick takes the row view, its position and its id; here the id equals the
        // position.
        groups.performItemClick(groups.getChildAt(1), 1, 1);
        settle();
        assertEquals("餐饮订单", title());
        // Switching group also resets the filter label to 筛选.
        assertEquals("筛选", text(page, R.id.txt_order_filter));
        scrollToEnd();
        assertEquals(11, rows());
        assertFalse(texts(list).contains("郑先生"));
    }

    @Test
    public void emptyAndErrorStates() {
        page.findViewById(R.id.title_textview).performClick();
        ListView groups = (ListView) popup();
        // Position 3 is the last group, which has no orders, so the empty text shows.
        groups.performItemClick(groups.getChildAt(3), 3, 3);
        settle();
        assertEquals("收款订单", title());
        assertEquals(0, rows());
        assertTrue(texts(page).contains("暂无订单"));

        // The refresh fails inside offline(): a toast appears, and the empty text gives way to the
        // network error text.
        offline(() -> {
            ((PtrClassicFrameLayout) page.findViewById(R.id.ptr_refresh_layout)).autoRefresh();
            settle();
        });
        assertEquals("网络异常，请稍后重试", toast());
        assertTrue(texts(page).contains("网络异常"));
        assertFalse(texts(page).contains("暂无订单"));
    }

    /** Swipes down a little and up to the end again, as a user trying once more does. */
    private void scrollAgain() {
        list.scrollBy(0, -100);
        scrollToEnd();
    }

    @Test
    public void afterAFailedLoadTheNextAsksForTheRightPage() {
        // The request for page two fails, so the list keeps its ten rows.
        offline(this::scrollToEnd);
        assertEquals(10, rows());
        // the page that failed is asked for again
        scrollAgain();
        // 15 rows means the retry asked for page two again, not for page three.
        assertEquals(15, rows());

        // A failed refresh keeps the 15 rows already shown; the next scroll must not append page
        // two a second time.
        offline(() -> {
            ((PtrClassicFrameLayout) page.findViewById(R.id.ptr_refresh_layout)).autoRefresh();
            settle();
        });
        assertEquals(15, rows());
        scrollAgain();
        assertEquals("no order is shown twice", 15, rows());
    }

    @Test
    public void aGoodsRowWhereACollectionWasShowsItsQuantity() {
        // a customer pays at the counter: the newest order is a collection with no goods
        String code = "6200000000000002";
        // A scan and then a payment with this code go through the app's API client, so the refresh
        // that follows lists a new collection order first.
        ask(c -> api.ApiClient.getInstance().getScanInfo(code, "30", c));
        ask(c -> api.ApiClient.getInstance().submitPayment(code, "0", c));
        ((PtrClassicFrameLayout) page.findViewById(R.id.ptr_refresh_layout)).autoRefresh();
        settle();
        assertTrue(texts(list.getChildAt(0)).contains("消费总额"));

        // With 待发货 chosen, the first position now holds a goods order; the row that showed the
        // collection must show the dish and its quantity line.
        tap(page.findViewById(R.id.list_recycler_list), "待发货");
        assertTrue(texts(list.getChildAt(0)).contains("红烧肉\nx1\n"));
    }
}
