/*
 * Drives the cashier screen after a seeded login with store 0. An amount is either tapped from the
 * quick-amount grid or typed into set_amount_et. One button then goes on to scanning the
 * customer's code, after a permission screen; the other goes to the receive-code QR screen. Quick
 * amounts are read back from the server through ApiClient, so adding through the grid's last cell
 * and removing through a cell's badge are checked on both sides. The rule tests fix what happens
 * to empty, zero, unreadable and over-precise amounts, and check that a comma-decimal locale still
 * shows amounts with a dot.
 */
package com.welvonor.catering.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.RequestPermissionActivity;
import com.welvonor.catering.common.view.BadgeView;
import com.welvonor.catering.store.activity.BarcodeActivity;
import com.welvonor.catering.store.activity.CashierActivity;
import com.welvonor.catering.store.activity.CashierScanActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;

/** The cashier and the receive code. */
public class CashierTest extends CashierTestCase {

    private CashierActivity openCashier() {
        loginWithStore(0);
        return launch(CashierActivity.class);
    }

    private static GridView grid(Activity cashier) {
        return cashier.findViewById(R.id.cash_in_money_gridview);
    }

    /** The grid's last cell: "+" and "-" while fewer than five amounts are kept. */
    private static View operator(Activity cashier) {
        // The amounts fill the grid first, so the operator is always the last child.
        return grid(cashier).getChildAt(grid(cashier).getChildCount() - 1);
    }

    private static String serverAmounts() {
        // quick_amount comes back as the text of a JSON array of strings and is compared as text
        // below.
        return ask(callback -> ApiClient.getInstance().getQuickAmounts(callback)).getJSONObject("data").getString("quick_amount");
    }

    /** A tapped quick amount goes on to scanning the customer, a typed one to the receive code. */
    @Test
    public void amountGoesOnToScanOrReceiveCode() {
        CashierActivity cashier = openCashier();
        assertTrue(texts(cashier).contains("10.00\n20.00\n50.00\n100.00\n"));
        // Child 2 is the third quick amount, 50; the field shows it with the ￥ prefix and two
        // decimals.
        grid(cashier).getChildAt(2).findViewById(R.id.item_btn).performClick();
        assertEquals("￥50.00", text(cashier, R.id.set_amount_et));

        click(cashier, "扫顾客付款码");
        // The scan screen is only started after the permission screen answers RESULT_OK; its
        // amount extra drops the ￥.
        shadowOf(cashier).receiveResult(nextStarted(cashier, RequestPermissionActivity.class), Activity.RESULT_OK, null);
        assertEquals("50.00", nextStarted(cashier, CashierScanActivity.class).getStringExtra("amount"));

        type(cashier, R.id.set_amount_et, "8.5");
        click(cashier, "出示收款码");
        // A typed amount goes on as typed: 8.5 stays 8.5, without padding to two decimals.
        assertEquals("8.5", nextStarted(cashier, BarcodeActivity.class).getStringExtra("amount"));
    }

    /** Adding and removing quick amounts changes the server's list; five fill it. */
    @Test
    public void quickAmountsAreAddedAndRemovedOnTheServer() {
        CashierActivity cashier = openCashier();
        operator(cashier).findViewById(R.id.plus_singnal_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = dialog.findViewById(R.id.add_money_constant);
        // "0" and an empty input are both refused: the dialog stays open and the server list is
        // unchanged. Only the last toast is checked.
        for (String refused : new String[]{"0", ""}) {
            input.setText(refused);
            dialog.findViewById(R.id.add_money_sure).performClick();
            settle();
            assertTrue(dialog.isShowing());
        }
        assertEquals("请输入正确的金额", toast());
        assertEquals("[\"10\",\"20\",\"50\",\"100\"]", serverAmounts());

        input.setText("30");
        dialog.findViewById(R.id.add_money_sure).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // The new amount takes its place in order between 20 and 50, on the server and in the
        // grid.
        assertEquals("[\"10\",\"20\",\"30\",\"50\",\"100\"]", serverAmounts());
        assertTrue(texts(cashier).contains("20.00\n30.00\n50.00\n"));

        // with five amounts the operator only offers the delete badges, no add dialog
        operator(cashier).findViewById(R.id.plus_singnal_btn).performClick();
        assertFalse(dialog.isShowing());
        // Cell 2 now holds 30.00, and its delete badge shows because the operator was tapped while
        // five amounts are kept.
        View cell = grid(cashier).getChildAt(2);
        assertEquals("30.00", text(cell, R.id.item_btn));
        BadgeView badge = badge(cell);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        settle();
        assertEquals("[\"10\",\"20\",\"50\",\"100\"]", serverAmounts());
        assertFalse(texts(cashier).contains("30.00"));
    }

    private static BadgeView badge(View cell) {
        // The badge is found by its type among the frame's children; a cell without one fails the
        // test.
        ViewGroup frame = cell.findViewById(R.id.item_framlayout);
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return (BadgeView) frame.getChildAt(i);
            }
        }
        throw new AssertionError("no badge");
    }

    /** Rule: an empty or zero amount goes nowhere, by either way; typed amounts keep two decimals. */
    @Test
    public void emptyOrZeroAmountIsRefused() {
        CashierActivity cashier = openCashier();
        click(cashier, "出示收款码");
        assertEquals("请输入收款金额", toast());
        type(cashier, R.id.set_amount_et, "0");
        // The field puts the ￥ prefix before what is typed and leaves "0" as it is.
        assertEquals("￥0", text(cashier, R.id.set_amount_et));
        click(cashier, "出示收款码");
        assertEquals("收款金额必须大于0", toast());
        // The count is taken before the scan path, so the next check shows exactly one new toast.
        int toasts = ShadowToast.shownToastCount();
        click(cashier, "扫顾客付款码");
        shadowOf(cashier).receiveResult(nextStarted(cashier, RequestPermissionActivity.class), Activity.RESULT_OK, null);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("收款金额必须大于0", toast());
        // After the permission intent is consumed, nothing else was started, so a zero amount goes
        // nowhere by either path.
        assertNull(shadowOf(cashier).getNextStartedActivity());

        type(cashier, R.id.set_amount_et, "12.345");
        // A third decimal is cut, not rounded: 12.345 shows as 12.34.
        assertEquals("￥12.34", text(cashier, R.id.set_amount_et));
    }

    /** The receive code is a QR code of the store's pay page for the amount. */
    @Test
    public void receiveCodeShowsQrCodeForTheAmount() throws Exception {
        CashierActivity cashier = openCashier();
        type(cashier, R.id.set_amount_et, "12.5");
        click(cashier, "出示收款码");
        BarcodeActivity barcode = launch(BarcodeActivity.class, nextStarted(cashier, BarcodeActivity.class));
        assertEquals("12.5", text(barcode, R.id.barcode_money_tv));
        String url = readQrCode(barcode.findViewById(R.id.img_qrcode));
        // The QR link carries the store's id and the amount padded to two decimals, 12.5 becoming
        // 12.50, while the screen shows it as typed.
        assertEquals(server.baseUrl() + "pay?shop_id_str=S10001A&amount=12.50", url);
    }

    /** Rule: an amount that does not read as a number, as "12..5", goes nowhere either. */
    @Test
    public void unreadableAmountIsRefused() {
        CashierActivity cashier = openCashier();
        type(cashier, R.id.set_amount_et, "12..5");
        click(cashier, "出示收款码");
        // "12..5" gets the same toast as zero, so an amount that cannot be parsed is treated as
        // not greater than 0.
        assertEquals("收款金额必须大于0", toast());
        assertNull(shadowOf(cashier).getNextStartedActivity());
    }

    /** Rule: on a device whose language writes decimals with a comma, quick amounts still show and fill, with a dot. */
    @Test
    @Config(qualifiers = "de")
    public void quickAmountsShowOnACommaDevice() {
        CashierActivity cashier = openCashier();
        // The grid's texts are the failure message, so a failed check prints what the grid
        // actually showed.
        assertTrue(texts(grid(cashier)), texts(grid(cashier)).contains("10.00\n20.00\n50.00\n100.00\n"));
        // and a tapped one fills the field with a dot
        grid(cashier).getChildAt(2).findViewById(R.id.item_btn).performClick();
        assertEquals("￥50.00", text(cashier, R.id.set_amount_et));
    }
}
