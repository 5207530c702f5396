/*
 * Verifies orders and vouchers from the scan screen and the by-hand screen, checks what each
 * success opens, and reads the verify records list. It also drives the order verify detail screen,
 * whose buttons change an order's state. orderStatus checks the result on the server through the
 * order manager rather than on the screen. Every test logs in to store 0 first, and codes and
 * order ids refer to the fake server's seeded data.
 */
package com.welvonor.catering.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.activity.CheckOrderActivity;
import com.welvonor.catering.store.activity.VerificationByHandActivity;
import com.welvonor.catering.store.activity.VerifyRecordListActivity;
import com.welvonor.catering.store.activity.VoucherDetailsActivity;

import org.junit.Test;
import com.welvonor.catering.store.activity.OrderVerifyDetailsActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.order.OrderManager;

/** Verification by scan and by hand, the voucher detail and the records. */
public class VerificationTest extends CashierTestCase {

    /**
     * In the seeded data the order code leads to order 1011 and the voucher code to a 50-yuan
     * voucher, as the assertions below read back.
     */
    private static final String ORDER_CODE = "8800000000001011";
    private static final String VOUCHER_CODE = "9900000000000001";

    /** A scanned order code opens the order, a typed voucher code the voucher; the records list both. */
    @Test
    public void orderAndVoucherCodesAreVerifiedAndListed() {
        loginWithStore(0);
        CheckOrderActivity scanner = launch(CheckOrderActivity.class);
        decoded(scanner, ORDER_CODE);
        assertEquals("订单核销成功", toast());
        // The order detail gets the order id and an is_from_check flag set to true.
        Intent order = nextStarted(scanner, OrderInfoDetailActivity.class);
        assertEquals("1011", order.getStringExtra("order_id"));
        assertTrue(order.getBooleanExtra("is_from_check", false));

        // Manual entry is opened from the scan screen, so the by-hand flow is checked as reached
        // from there.
        scanner.findViewById(R.id.ll_input).performClick();
        VerificationByHandActivity byHand = launch(VerificationByHandActivity.class,
                nextStarted(scanner, VerificationByHandActivity.class));
        type(byHand, R.id.edt_voucher_num, VOUCHER_CODE);
        byHand.findViewById(R.id.btn_verification).performClick();
        settle();
        assertEquals("优惠券核销成功", toast());
        // The voucher detail is keyed by the code itself, passed as pay_code, not by an id.
        Intent voucher = nextStarted(byHand, VoucherDetailsActivity.class);
        assertEquals(VOUCHER_CODE, voucher.getStringExtra("pay_code"));
        String shown = texts(launch(VoucherDetailsActivity.class, voucher));
        assertTrue(shown, shown.contains("核销成功\n周杰\n银卡会员\n13700000031\n优惠券\n50元代金券\n数量\n1\n面额\n50.00\n")
                && shown.endsWith("核销人\n张老板\n"));

        scanner.findViewById(R.id.txt_verify_record).performClick();
        VerifyRecordListActivity records = launch(VerifyRecordListActivity.class,
                nextStarted(scanner, VerifyRecordListActivity.class));
        RecyclerView list = records.findViewById(R.id.rec_cash_list);
        // The records are newest first. Row 0 is the day header and row 1 the voucher verified
        // last. Row 2 is the order, ending with its verifier and its 76.00 amount. Tapping each
        // row opens the matching detail.
        assertTrue(texts(list.getChildAt(0)).startsWith("今天\n"));
        assertTrue(texts(list.getChildAt(1)).startsWith("50元代金券\n"));
        assertTrue(texts(list.getChildAt(2)).endsWith("张老板\n76.00\n"));
        tapRow(list, "50元代金券");
        assertEquals(VOUCHER_CODE, nextStarted(records, VoucherDetailsActivity.class).getStringExtra("pay_code"));
        tapRow(list, "76.00");
        assertEquals("1011", nextStarted(records, OrderInfoDetailActivity.class).getStringExtra("order_id"));
    }

    /** Rule: only a 16-character code can be sent; unknown and used codes show the server's error. */
    @Test
    public void codeNeeds16CharactersAndBadCodesShowTheServerError() {
        loginWithStore(0);
        VerificationByHandActivity byHand = launch(VerificationByHandActivity.class);
        View send = byHand.findViewById(R.id.btn_verification);
        // Fifteen characters keep the send button disabled, and the sixteenth enables it whatever
        // the characters are, since the next code is one the server does not know.
        type(byHand, R.id.edt_voucher_num, "990000000000000");
        assertFalse(send.isEnabled());
        type(byHand, R.id.edt_voucher_num, "1234567890123456");
        assertTrue(send.isEnabled());
        send.performClick();
        settle();
        // Server errors are shown as the error code and message joined in one toast.
        assertEquals("错误码:300100;信息:券码不存在", toast());
        type(byHand, R.id.edt_voucher_num, "9900000000000002");
        send.performClick();
        settle();
        assertEquals("错误码:300102;信息:该券码已使用", toast());
        // Neither failed code opened a detail screen.
        assertNull(shadowOf(byHand).getNextStartedActivity());

        CheckOrderActivity scanner = launch(CheckOrderActivity.class);
        // A used order code from the scanner gives the same used-code error as a used voucher
        // typed by hand.
        decoded(scanner, "8800000000001004");
        assertEquals("错误码:300102;信息:该券码已使用", toast());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /** The order's verify detail shows its state and acts on it: a pending order is accepted, a return refused. */
    @Test
    public void verifyDetailActsOnTheOrderState() {
        loginWithStore(0);
        OrderVerifyDetailsActivity pending = verifyDetail("1002");
        assertEquals("待接单", text(pending, R.id.txt_order_state));
        pending.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("接单成功", toast());
        // The status is read straight from the order manager, so this checks the server changed,
        // not just the screen. Accepting a pending order gives status 3.
        assertEquals("3", orderStatus("1002"));

        OrderVerifyDetailsActivity refund = verifyDetail("1010");
        assertEquals("退货审核", text(refund, R.id.txt_order_state));
        // Refusing takes a second step: the cancel button opens a dialog, and only its confirm
        // button sends the refusal.
        refund.findViewById(R.id.btn_cancel).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        settle();
        assertEquals("已拒绝", toast());
        assertEquals("the order goes back to shipping", "3", orderStatus("1010"));
    }

    /**
     * Opens the verify detail straight from an intent carrying the order id, without going through
     * a scan.
     */
    private OrderVerifyDetailsActivity verifyDetail(String orderId) {
        return launch(OrderVerifyDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderVerifyDetailsActivity.class).putExtra("order_id", orderId));
    }

    /**
     * ask hands back the response object, and the status is taken from its data.order_status
     * field.
     */
    private static String orderStatus(String orderId) {
        return ask(callback -> OrderManager.getInstance().getOrderDetail(orderId, callback))
                .getJSONObject("data").getString("order_status");
    }
}
