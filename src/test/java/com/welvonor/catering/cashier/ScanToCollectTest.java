/*
 * Walks the scan-to-collect flow from the scan screen through confirm and success to the detail
 * and the records, checking the money rules on the way. Each test logs in to store 0, opens the
 * scanner for an amount and gives it a payer code, either as a camera frame or as a decoded
 * result. confirmScreen and confirm follow the intent each screen starts, so a test fails at the
 * first screen that does not hand over as expected.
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
import com.welvonor.catering.store.activity.CashDetailActivity;
import com.welvonor.catering.store.activity.CashDetailsListActivity;
import com.welvonor.catering.store.activity.CashierConfirmActivity;
import com.welvonor.catering.store.activity.CashierScanActivity;
import com.welvonor.catering.store.activity.CashierSuccessActivity;

import org.junit.Test;

/** Scan to collect. */
public class ScanToCollectTest extends CashierTestCase {

    /**
     * Besides launching confirm from the scanner's intent, this checks that the scanner finishes
     * when it hands over instead of staying under the confirm screen.
     */
    private CashierConfirmActivity confirmScreen(CashierScanActivity scan) {
        CashierConfirmActivity confirm = launch(CashierConfirmActivity.class, nextStarted(scan, CashierConfirmActivity.class));
        assertTrue(scan.isFinishing());
        return confirm;
    }

    private CashierSuccessActivity confirm(CashierConfirmActivity confirm) {
        // The button that shows the amount still to collect is also the one that confirms the
        // payment.
        confirm.findViewById(R.id.btn_set_amount).performClick();
        settle();
        return launch(CashierSuccessActivity.class, nextStarted(confirm, CashierSuccessActivity.class));
    }

    /** The camera reads the payer's code; the balance pays part; the success, detail and records show it. */
    @Test
    public void scannedPayerPaysPartWithBalance() throws Exception {
        loginWithStore(0);
        CashierScanActivity scan = scanner("80.00");
        assertTrue(texts(scan).contains("￥80.00\n"));
        showToCamera(scan, PAYER_WITH_BALANCE);
        CashierConfirmActivity confirm = confirmScreen(scan);
        String shown = texts(confirm);
        assertTrue(shown, shown.contains("李小明\n黄金会员\n") && shown.contains("￥80.00\n")
                && shown.contains("可用余额￥50.00") && shown.contains("需收款80.00元"));
        // Worked numbers: 80.00 less the 50.00 balance leaves 30.00 to collect, and the whole
        // balance is used.
        confirm.findViewById(R.id.checkbox_balance).performClick();
        assertEquals("需收款30.00元", text(confirm, R.id.btn_set_amount));
        assertEquals("50.00", text(confirm, R.id.txt_balance_amount));

        CashierSuccessActivity success = confirm(confirm);
        shown = texts(success);
        assertTrue(shown, shown.contains("已扣除余额50.00元") && shown.contains("已收款\n30.00\n元"));
        click(success, "查看详情");
        shown = texts(launch(CashDetailActivity.class, nextStarted(success, CashDetailActivity.class)));
        assertTrue(shown, shown.contains("交易成功\n￥80.00\n李小明\n黄金会员\n余额抵扣\n50.00\n实收金额\n￥30.00\n")
                && shown.contains("我扫顾客\n收银员\n张老板"));

        // Row 0 of the records is a day header, and the payment made above is the first record
        // under it.
        RecyclerView records = launch(CashDetailsListActivity.class).findViewById(R.id.rec_cash_list);
        assertTrue(texts(records.getChildAt(0)).startsWith("今天"));
        shown = texts(records.getChildAt(1));
        assertTrue(shown, shown.startsWith("李小明\n") && shown.contains("\n30.00\n银行卡"));
    }

    /** Rule: a balance above the amount leaves nothing to collect and keeps the rest for the payer. */
    @Test
    public void balanceAboveTheAmountLeavesNothingToCollect() {
        loginWithStore(0);
        CashierScanActivity scan = scanner("20.00");
        decoded(scan, PAYER_WITH_BALANCE);
        CashierConfirmActivity confirm = confirmScreen(scan);
        // Here the balance covers the whole 20.00. All 20.00 is deducted, nothing is left to
        // collect, and the button switches to the plain confirm text.
        confirm.findViewById(R.id.checkbox_balance).performClick();
        assertEquals("确认收款", text(confirm, R.id.btn_set_amount));
        assertEquals("20.00", text(confirm, R.id.txt_balance_amount));
        CashierSuccessActivity success = confirm(confirm);
        assertEquals(View.GONE, success.findViewById(R.id.container_cashier_amount).getVisibility());
        assertEquals("已扣除余额20.00元", text(success, R.id.txt_balance));

        // The second scan shows that the deduction stuck on the server: 50.00 - 20.00 leaves
        // 30.00. The balance box starts unticked again, so the full 20.00 is due.
        scan = scanner("20.00");
        decoded(scan, PAYER_WITH_BALANCE);
        confirm = confirmScreen(scan);
        assertTrue(texts(confirm).contains("可用余额￥30.00"));
        assertEquals("需收款20.00元", text(confirm, R.id.btn_set_amount));
    }

    /** Rule: a payer without balance can't use it; the random discount comes off the amount. */
    @Test
    public void payerWithoutBalanceGetsOnlyTheRandomDiscount() {
        loginWithStore(0);
        CashierScanActivity scan = scanner("20.00");
        decoded(scan, PAYER_WITH_DISCOUNT);
        CashierConfirmActivity confirm = confirmScreen(scan);
        // The balance box is disabled for this payer, and 20.00 less the 2.00 random discount
        // leaves 18.00 to collect.
        assertFalse(confirm.findViewById(R.id.checkbox_balance).isEnabled());
        assertEquals("2.00", text(confirm, R.id.txt_random_amount));
        assertEquals("需收款18.00元", text(confirm, R.id.btn_set_amount));
        CashierSuccessActivity success = confirm(confirm);
        assertEquals(View.GONE, success.findViewById(R.id.txt_balance).getVisibility());
        assertEquals("18.00", text(success, R.id.txt_gathering_amount));

        // its order: the total after the discount, and the discount by its name
        OrderInfoDetailActivity order = launch(OrderInfoDetailActivity.class,
                new Intent(success, OrderInfoDetailActivity.class).putExtra("order_id", "3001"));
        // Order 3001 is taken as this payment's order, and its total is the 18.00 left after the
        // discount.
        assertEquals("￥18.00", text(order, R.id.txt_discount_order_amount));
        assertEquals("随机立减", text(order, R.id.txt_discount_type));
    }

    /** Rule: an unknown payer code shows the server's message and the scanner stays open. */
    @Test
    public void unknownPayerCodeShowsServerMessage() {
        loginWithStore(0);
        CashierScanActivity scan = scanner("20.00");
        // The server does not know this code, so the screen shows the server's message as a toast
        // instead of moving on.
        decoded(scan, "6200000000000009");
        assertEquals("付款码无效，请让顾客刷新付款码后重试", toast());
        // No screen was started and the scanner is still open, so the cashier can scan again.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }
}
