/*
 * Checks the order detail screen against each seeded order's status. It checks which of the cancel
 * and confirm buttons show and with what labels, what each does, and the status the server then
 * holds through serverOrder(). Login with store 0 runs before every test, and openDetail() opens a
 * detail by order id. buttons() folds the two action buttons into one string, so a whole button
 * state is one assertion. Actions that ask first go through dialog() and answerDialog().
 */
package com.welvonor.catering.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.order.activity.OrderCancelActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.activity.CheckOrderActivity;

import org.junit.Before;
import org.junit.Test;

/** The order detail and the actions its status allows. */
public class OrderDetailTest extends OrderTestCase {

    @Before
    public void login() {
        loginWithStore(0);
    }

    /** The visible action buttons of the detail, "" when it has none. */
    private static String buttons(OrderInfoDetailActivity detail) {
        // Returns the cancel label and the confirm label joined by |, with - for a hidden button.
        // It returns an empty string when the whole button row is hidden, so a detail showing only
        // confirm gives - followed by | and that label.
        if (!shown(detail, R.id.ll_container_btn)) {
            return "";
        }
        return (shown(detail, R.id.btn_cancel) ? text(detail, R.id.btn_cancel) : "-") + "|"
                + (shown(detail, R.id.btn_confirm) ? text(detail, R.id.btn_confirm) : "-");
    }

    @Test
    public void confirmFromTheListAndTheListShowsIt() {
        // The main screen's order tab is opened and filtered to the orders waiting for
        // confirmation, where order 1002 is the only one.
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        main.findViewById(R.id.order_selected_imgview).performClick();
        tap(main.findViewById(R.id.list_recycler_list), "待确认");
        RecyclerView list = main.findViewById(R.id.rec_order_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("李女士"));
        // Clicking the first row starts the detail with the order_id extra, and that intent is
        // then launched.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted(main, OrderInfoDetailActivity.class);
        assertEquals("1002", open.getStringExtra("order_id"));

        OrderInfoDetailActivity detail = launch(OrderInfoDetailActivity.class, open);
        assertEquals("待确认", text(detail, R.id.txt_order_state));
        assertEquals("李女士", text(detail, R.id.txt_use_name));
        assertEquals("￥67.00", text(detail, R.id.txt_order_amount));
        assertEquals("拒绝|确认", buttons(detail));
        // Confirming finishes the detail, and the server then holds detail status 3 for the order.
        detail.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("订单已确认", toast());
        assertTrue(detail.isFinishing());
        assertEquals("3", serverOrder("1002").getString("detail_status"));
        // the detail's event reloads the list: nothing waits for confirmation any more
        waitUntil(() -> list.getAdapter().getItemCount() == 0 && texts(main).contains("暂无订单"));
    }

    @Test
    public void refuseNeedsAReasonAndClosesTheOrder() {
        OrderInfoDetailActivity detail = openDetail("1002");
        // Refusing opens the cancel screen with the order number. Its confirm stays disabled until
        // a reason is picked from the popup window.
        detail.findViewById(R.id.btn_cancel).performClick();
        Intent open = nextStarted(detail, OrderCancelActivity.class);
        assertEquals("202401011002", open.getStringExtra("order_no"));
        OrderCancelActivity cancel = launch(OrderCancelActivity.class, open);
        assertFalse(cancel.findViewById(R.id.btn_confirm).isEnabled());
        cancel.findViewById(R.id.ll_select_reason).performClick();
        pickInWindow();
        assertEquals("门店已打烊", text(cancel, R.id.edt_cancel_reason));
        assertTrue(cancel.findViewById(R.id.btn_confirm).isEnabled());
        cancel.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("订单已取消", toast());
        assertTrue(cancel.isFinishing());
        // The server closes the order with the picked reason. A reopened detail shows that reason
        // as the close state and no buttons.
        assertEquals("5", serverOrder("1002").getString("detail_status"));
        assertEquals("门店已打烊", serverOrder("1002").getString("cancel_reason"));

        detail = openDetail("1002");
        assertEquals("已关闭", text(detail, R.id.txt_order_state));
        assertEquals("门店已打烊", text(detail, R.id.order_close_state));
        assertEquals("", buttons(detail));
    }

    @Test
    public void agreeToARefundThenRefund() {
        OrderInfoDetailActivity detail = openDetail("1010");
        assertEquals("拒绝|同意退款", buttons(detail));
        // Agreeing to the refund asks in a dialog first. After yes, the detail finishes and the
        // order moves to status 13, whose reopened detail offers only a refund button.
        detail.findViewById(R.id.btn_confirm).performClick();
        assertTrue(texts(dialog()).contains("确定同意退款吗？"));
        answerDialog("确定");
        assertEquals("退款成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals("13", serverOrder("1010").getString("detail_status"));

        detail = openDetail("1010");
        assertEquals("退款中", text(detail, R.id.txt_order_state));
        assertEquals("退款|-", buttons(detail));
        // That refund button needs no dialog answer. It leaves the order at status 5 with pay
        // status 2.
        detail.findViewById(R.id.btn_cancel).performClick();
        settle();
        assertEquals("退款成功", toast());
        assertEquals("5", serverOrder("1010").getString("detail_status"));
        assertEquals("2", serverOrder("1010").getString("pay_status"));
    }

    @Test
    public void refuseARefundAndTheOrderGoesBack() {
        OrderInfoDetailActivity detail = openDetail("1010");
        detail.findViewById(R.id.btn_cancel).performClick();
        assertTrue(texts(dialog()).contains("确定拒绝退款吗？"));
        // Cancelling the dialog closes it and leaves the order at status 10. Only the second
        // refusal, once confirmed, moves the order to 3.
        answerDialog("取消");
        assertFalse(dialog().isShowing());
        assertEquals("10", serverOrder("1010").getString("detail_status"));
        detail.findViewById(R.id.btn_cancel).performClick();
        answerDialog("确定");
        assertEquals("已拒绝", toast());
        assertEquals("3", serverOrder("1010").getString("detail_status"));
    }

    @Test
    public void confirmCashReceivedOnDelivery() {
        OrderInfoDetailActivity detail = openDetail("1008");
        assertEquals("取消订单|确认收款", buttons(detail));
        detail.findViewById(R.id.btn_confirm).performClick();
        // texts() reads every text in the dialog, so the question with the order's amount, 45.00,
        // is followed by the two answer labels.
        assertEquals("确认已收到货款￥45.00吗？\n取消\n确定\n", texts(dialog()));
        answerDialog("确定");
        assertEquals("已成功收款", toast());
        // Confirming sets the order to status 4 and pay status 1 on the server.
        assertEquals("4", serverOrder("1008").getString("detail_status"));
        assertEquals("1", serverOrder("1008").getString("pay_status"));
    }

    @Test
    public void confirmDelivered() {
        OrderInfoDetailActivity detail = openDetail("1015");
        // Order 1015 shows its delivery company and only the confirm-delivered action.
        assertEquals("顺丰速运", text(detail, R.id.txt_deliver_company));
        assertEquals("-|确认送达", buttons(detail));
        detail.findViewById(R.id.btn_confirm).performClick();
        assertTrue(texts(dialog()).contains("确认订单已送达吗？"));
        answerDialog("确定");
        assertEquals("已配送完成", toast());
        assertEquals("4", serverOrder("1015").getString("detail_status"));
    }

    @Test
    public void verifyAsksForTheCameraFirst() {
        OrderInfoDetailActivity detail = openDetail("1011");
        assertEquals("-|核销", buttons(detail));
        detail.findViewById(R.id.btn_confirm).performClick();
        // Verifying first starts the permission screen with action 2 and acts only on that
        // screen's result.
        Intent ask = nextStarted(detail, RequestPermissionActivity.class);
        assertEquals(2, ask.getIntExtra("extra_permission_action", 0));
        // A cancelled result starts nothing and keeps the detail open. An OK result starts the
        // check screen and finishes the detail.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(started(detail));
        assertFalse(detail.isFinishing());
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, null);
        nextStarted(detail, CheckOrderActivity.class);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void buttonsFollowStatusAndOrderType() {
        // finished and closed orders offer nothing
        assertEquals("", buttons(openDetail("1004")));
        assertEquals("", buttons(openDetail("1005")));
        // unpaid and service orders can only be cancelled
        assertEquals("取消订单|-", buttons(openDetail("1001")));
        assertEquals("取消订单|-", buttons(openDetail("1009")));
        // to be verified: a take-away order can also be confirmed delivered, a reservation not
        assertEquals("确认送达|核销", buttons(openDetail("1012")));
        // waiting for payment at the table
        assertEquals("-|确认收款", buttons(openDetail("1013")));
    }
}
