/*
 * Covers the message tab in the main screen and the lists it opens. openTab launches the main
 * screen and selects the tab. counts joins the four unread badges in the order order, cash, store,
 * call, and a hidden badge reads as empty. Lists are opened with listOf, whose message_type is 1
 * for orders, 2 for cash and 3 for store; calls are category 4. The tests check the badges, which
 * screen each row or message opens, marking as read, and that a refresh matches a fresh list.
 */
package com.welvonor.catering.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.message.activity.CallMessageListActivity;
import com.welvonor.catering.message.activity.MessageListActivity;
import com.welvonor.catering.message.activity.MessageSettingActivity;
import com.welvonor.catering.message.activity.StoreMessageActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.activity.WithDrawDetailActivity;
import com.welvonor.catering.store.activity.WithdrawManagerDetailActivity;

import org.junit.Test;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** The message tab with its unread counts, the order, cash and store lists. */
public class MessageTabTest extends MessageScreens {

    private DWFrameworkActivity openTab() {
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        // The badges are read only after the tab is selected.
        main.findViewById(R.id.msg_selected_imgview).performClick();
        settle();
        return main;
    }

    private static String count(Activity main, int id) {
        TextView view = main.findViewById(id);
        // A hidden badge gives "", so all read reads ",,," and not "0,0,0,0".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static String counts(Activity main) {
        return count(main, R.id.txt_order_unread) + "," + count(main, R.id.txt_cash_unread) + ","
                + count(main, R.id.txt_store_unread) + "," + count(main, R.id.txt_call_unread);
    }

    @Test
    public void tabShowsUnreadCountsAndOpensEachList() {
        loginWithStore(0);
        DWFrameworkActivity main = openTab();
        // Store 0's seed has 2 unread order, 2 cash, 1 store and 2 call messages, and the red dot
        // shows.
        assertEquals("2,2,1,2", counts(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_redot_imgview).getVisibility());

        int[] rows = {R.id.rl_order_message, R.id.rl_cash_message, R.id.rl_store_message};
        // Rows are indexed by type - 1, so each row must pass the message_type that matches its
        // position: order 1, cash 2, store 3.
        for (int type = 1; type <= 3; type++) {
            main.findViewById(rows[type - 1]).performClick();
            assertEquals(type, nextStarted(main, MessageListActivity.class).getIntExtra("message_type", 0));
        }
        main.findViewById(R.id.rl_call_message).performClick();
        nextStarted(main, CallMessageListActivity.class);
        main.findViewById(R.id.rl_shop_message).performClick();
        nextStarted(main, StoreMessageActivity.class);
        main.findViewById(R.id.rl_message_setting).performClick();
        nextStarted(main, MessageSettingActivity.class);
    }

    @Test
    public void cashListOpensItsOrderAndWithdrawalAndIsMarkedRead() {
        loginWithStore(0);
        MessageListActivity list = launch(MessageListActivity.class, listOf(2));
        assertTrue(texts(list).contains("收银消息"));
        RecyclerView rows = list.findViewById(R.id.rev_message_list);
        // The cash list of store 0 has three rows.
        assertEquals(3, rows.getAdapter().getItemCount());
        // newest first: the daily income note (type 2004, opens nothing), the income of order 1004, withdrawal 4
        assertTrue(texts(row(rows, 0)).contains("收入日报"));
        row(rows, 0).performClick();
        // The daily income note starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        row(rows, 1).performClick();
        assertEquals("1004", nextStarted(list, OrderInfoDetailActivity.class).getStringExtra("order_id"));
        row(rows, 2).performClick();
        assertEquals("4", nextStarted(list, WithdrawManagerDetailActivity.class).getStringExtra("withdraw_id"));
        // Opening the cash list marked its messages read on the server, while the order messages
        // stay unread.
        assertEquals(0, unread(2));
        assertEquals(2, unread(1));

        // an account withdrawing its whole balance (pay type 3) sees its own withdrawal detail
        loginWithStore("manager", 0);
        list = launch(MessageListActivity.class, listOf(2));
        row(list.<RecyclerView>findViewById(R.id.rev_message_list), 2).performClick();
        assertEquals("4", nextStarted(list, WithDrawDetailActivity.class).getStringExtra("withdraw_id"));
    }

    @Test
    public void storeListShowsTheStoresMessagesNewestFirst() {
        loginWithStore(0);
        StoreMessageActivity store = launch(StoreMessageActivity.class);
        RecyclerView rows = store.findViewById(R.id.store_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row's time label shows a day word and time followed by a line break.
        assertTrue(texts(row(rows, 0)).contains("昨天 09:00\n"));
        assertTrue(texts(row(rows, 0)).contains("平台将于本周日凌晨2:00-4:00进行系统维护"));
        assertTrue(texts(row(rows, 1)).contains("您的门店资料已审核通过"));
    }

    @Test
    public void readingListsClearsTheirCountsAndTheRedDotFollowsOrderCashAndCalls() {
        loginWithStore(0);
        DWFrameworkActivity main = openTab();
        launch(MessageListActivity.class, listOf(1));
        // The badges change only after the list has marked its messages read, so the check waits
        // for the expected string instead of reading it once.
        waitUntil(() -> counts(main).equals(",2,1,2"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.msg_redot_imgview).getVisibility());
        launch(MessageListActivity.class, listOf(2));
        launch(CallMessageListActivity.class);
        waitUntil(() -> counts(main).equals(",,1,"));
        // store messages stay unread, and they do not hold the dot
        assertEquals(View.GONE, main.findViewById(R.id.msg_redot_imgview).getVisibility());
        assertEquals(1, unread(3));
        // Opening the call list marked the call messages read on the server.
        assertEquals(0, unread(4));
    }

    @Test
    public void countsAndListsBelongToTheSelectedStore() {
        loginWithStore(1);
        MessageListActivity list = launch(MessageListActivity.class, listOf(1));
        RecyclerView rows = list.findViewById(R.id.rev_message_list);
        // Store 1 has only one order message, and it opens order 2001, so neither the list nor the
        // target leaks from store 0.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(row(rows, 0)).contains("新的堂食订单"));
        row(rows, 0).performClick();
        assertEquals("2001", nextStarted(list, OrderInfoDetailActivity.class).getStringExtra("order_id"));
    }

    private static Intent listOf(int type) {
        // Builds the list intent with the message_type that selects which category the list shows.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("message_type", type);
    }

    @Test
    public void aRefreshWithANewMessageShowsHeadersAndPayTypesAsANewList() throws Exception {
        loginWithStore(0);
        MessageListActivity list = launch(MessageListActivity.class, listOf(2));
        RecyclerView rows = list.findViewById(R.id.rev_message_list);
        // Lays out and binds every row before the refresh, so the rows checked later have already
        // shown their headers once.
        headers(rows);
        // A withdrawal message for cash, one minute old, reaches the server while the list is
        // open.
        arrives(60, "{\"cate_id\":\"2\",\"type\":\"2002\",\"msg_sub_type\":\"2\",\"title\":\"提现成功\","
                + "\"message\":\"您申请的提现￥200.00已到账\",\"withdraw_id\":4}");
        ((PtrClassicFrameLayout) list.findViewById(R.id.ptr_view_frame_account)).autoRefresh();
        settle();
        // The refresh picked up the new message, giving 3 + 1 = 4 rows.
        assertEquals(4, rows.getAdapter().getItemCount());
        // After the refresh the headers must match those of a newly launched list, so the old
        // rows' headers are worked out again and not kept.
        assertEquals(headers(launch(MessageListActivity.class, listOf(2)).<RecyclerView>findViewById(R.id.rev_message_list)),
                headers(rows));
        // the daily income note has no order and shows no pay type; the income of order 1004 shows its own
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.ll_pay_type).getVisibility());
        assertEquals("微信支付", text(row(rows, 2), R.id.txt_pay_label));
    }
}
