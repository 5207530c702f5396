/*
 * Covers a store's own withdrawal flow. The cash screen shows the balance and card, checks the
 * typed amount, asks for confirmation in a DialogBuilder dialog and opens the result screen. That
 * screen's link leads to the records list and then to a record's detail. The server's balance() is
 * checked after each submission or cancellation, starting from the seeded 3280.50. confirmDialog()
 * requires the latest dialog to be that confirm dialog, and month() computes the yyyy-MM headings
 * the records are grouped under.
 */
package com.welvonor.catering.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.store.activity.WithDrawDetailActivity;
import com.welvonor.catering.store.activity.WithdrawApplyStateActivity;
import com.welvonor.catering.store.activity.WithdrawCashActivity;
import com.welvonor.catering.store.activity.WithdrawManagerDetailActivity;
import com.welvonor.catering.store.activity.WithdrawRecordListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dialogwidget.DialogBuilder;
import android.os.SystemClock;
import android.view.MotionEvent;

/** Withdraw from the balance to the bank card, the records by month and a record's detail. */
public class WithdrawTest extends MoneyTestCase {

    @Test
    public void withdrawFromStoreHome() {
        DWFrameworkActivity home = home(ACCOUNT, 0);
        home.findViewById(R.id.store_balance_linear).performClick();
        WithdrawCashActivity cash = follow(home, WithdrawCashActivity.class);
        assertEquals("招商银行(尾号5678)", text(cash, R.id.bank_msg_tv));
        // Withdrawing 100.50 from 3280.50 leaves 3180.00, both on the server and in the cash
        // screen's own figure, which is refreshed after the submission.
        assertEquals("3280.50", text(cash, R.id.withdraw_cash_tv));
        type(cash, R.id.withdraw_cash_et, "100.50");
        cash.findViewById(R.id.withdraw_cash_btn).performClick();
        clickText(confirmDialog(), "提交申请");
        settle();

        WithdrawApplyStateActivity state = follow(cash, WithdrawApplyStateActivity.class);
        assertEquals("提现申请已提交", text(state, R.id.txt_withdraw_state));
        // The result screen prints the amount without padding, so 100.50 reads 100.5 here while
        // the records show 100.50.
        assertEquals("￥100.5", text(state, R.id.txt_withdraw_amount));
        assertEquals("招商银行(尾号5678)", text(state, R.id.txt_card_num));
        assertEquals("3180.00", balance());
        assertEquals("3180.00", text(cash, R.id.withdraw_cash_tv));

        // the records, newest first under their month; last month counts the completed 1000.00, not the failed 200.00
        // (nor the refused 300.00 of 5 days ago), and early in a month also the 800.00 of 2 days ago and the 500.00 of 2 hours ago
        state.findViewById(R.id.right_textview).performClick();
        WithdrawRecordListActivity records = follow(state, WithdrawRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rec_withdraw_list);
        // The first child is the current month's heading and the second is its newest record, the
        // one just applied for.
        assertEquals(month(Calendar.MONTH, 0), texts(list.getChildAt(0)).split("\n")[0]);
        assertTrue(texts(list.getChildAt(1)).contains("100.50\n申请中"));
        String lastMonth = month(Calendar.MONTH, -1);
        // Which seeded records fall in last month depends on today. On the 1st at 01:00, both the
        // 2-day-old and the 2-hour-old ones do, giving 1000 + 800 + 500 = 2300. On the 2nd at
        // noon, only the 2-day-old one does, giving 1800. Later in a month the total is 1000.
        int total = 1000 + (lastMonth.equals(month(Calendar.DAY_OF_MONTH, -2)) ? 800 : 0)
                + (lastMonth.equals(month(Calendar.HOUR, -2)) ? 500 : 0);
        assertTrue(texts(list).contains(lastMonth + "\n￥" + total + ".00\n"));
        tapRow(list, "100.50");
        WithdrawManagerDetailActivity detail = follow(records, WithdrawManagerDetailActivity.class);
        // The record opens the manager's detail screen, which shows the status, the amount, the
        // applicant and the full card number.
        String shown = texts(detail);
        assertTrue(shown, shown.contains("申请中") && shown.contains("100.50") && shown.contains("张老板")
                && shown.contains("6225880212345678"));
    }

    @Test
    public void amountIsCheckedAgainstTheBalance() {
        loginWithStore(0);
        // a balance in cents that a float holds only nearly
        ask(callback -> api.ApiClient.getInstance().applyWithdraw(357.3, 1, callback));
        WithdrawCashActivity cash = launch(WithdrawCashActivity.class);
        View button = cash.findViewById(R.id.withdraw_cash_btn);
        type(cash, R.id.withdraw_cash_et, "1");
        assertFalse("1 yuan or less is not enough", button.isEnabled());
        // 1.01 enables the button, so the typed amount must be strictly more than 1.
        type(cash, R.id.withdraw_cash_et, "1.01");
        assertTrue(button.isEnabled());

        // 2923.21 is one cent over the balance: a toast refuses it and no confirm dialog opens.
        type(cash, R.id.withdraw_cash_et, "2923.21");
        button.performClick();
        settle();
        assertEquals("提现金额超过账户余额", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogBuilder);

        // the whole balance is allowed; cancelling applies nothing
        type(cash, R.id.withdraw_cash_et, "2923.20");
        button.performClick();
        clickText(confirmDialog(), "取消");
        settle();
        assertEquals("2923.20", balance());

        // the balance dropped meanwhile: the server refuses and the result screen says why
        ask(callback -> api.ApiClient.getInstance().applyWithdraw(2700, 1, callback));
        type(cash, R.id.withdraw_cash_et, "1000");
        button.performClick();
        clickText(confirmDialog(), "提交申请");
        settle();
        WithdrawApplyStateActivity state = follow(cash, WithdrawApplyStateActivity.class);
        assertEquals("提现失败", text(state, R.id.txt_withdraw_state));
        assertEquals("提现金额不能大于可提现余额", text(state, R.id.txt_withdraw_desc));
        // The refused request leaves the server balance unchanged at 223.20.
        assertEquals("223.20", balance());
    }

    @Test
    public void cashPayTypeWithdrawsTheWholeBalance() {
        // Store 1 of the manager account uses a pay type where no amount is typed: the input row
        // is hidden, a tips row is shown and the button withdraws everything.
        loginWithStore("manager", 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawCashActivity.class);
        // The balance arrives as a float extra of 860. The result screen prints it as 860.0, and
        // the server balance drops to 0.00.
        open.putExtra("balance", 860f);
        WithdrawCashActivity cash = launch(WithdrawCashActivity.class, open);
        assertEquals(View.GONE, cash.findViewById(R.id.ll_withdraw_input).getVisibility());
        assertEquals(View.VISIBLE, cash.findViewById(R.id.ll_withdraw_tips).getVisibility());
        assertEquals("全部提现", text(cash, R.id.withdraw_cash_btn));
        cash.findViewById(R.id.withdraw_cash_btn).performClick();
        Dialog confirm = confirmDialog();
        assertTrue(texts(confirm).contains("请到门店领取现金"));
        clickText(confirm, "提交申请");
        settle();

        WithdrawApplyStateActivity state = follow(cash, WithdrawApplyStateActivity.class);
        assertEquals("提现申请已提交", text(state, R.id.txt_withdraw_state));
        assertEquals("￥860.0", text(state, R.id.txt_withdraw_amount));
        assertEquals("0.00", balance());

        // this pay type reads its record on the plain detail screen
        state.findViewById(R.id.right_textview).performClick();
        WithdrawRecordListActivity records = follow(state, WithdrawRecordListActivity.class);
        tapRow(records.findViewById(R.id.rec_withdraw_list), "860.00");
        WithDrawDetailActivity detail = follow(records, WithDrawDetailActivity.class);
        assertEquals("860.00", text(detail, R.id.withdraw_amount_tv));
        assertEquals("申请中", text(detail, R.id.withdraw_status_tv));
        assertEquals("中国工商银行(尾号4321)", text(detail, R.id.bank_name_tv));
    }

    /**
     * Fails the test unless the latest dialog is a DialogBuilder that is still showing.
     * getLatestDialog() returns only the newest dialog, so this must run right after the click
     * that opens it.
     */
    private static Dialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the confirm dialog shows", dialog instanceof DialogBuilder && dialog.isShowing());
        return dialog;
    }

    /** The month, as the records group them, of now moved by the amount of the calendar field. */
    private static String month(int field, int amount) {
        // Calendar.add rolls over into the month and year, so 2 days back from the 1st gives the
        // previous month, and from January gives December of the year before.
        Calendar date = Calendar.getInstance();
        date.add(field, amount);
        return new SimpleDateFormat("yyyy-MM").format(date.getTime());
    }

    /** The withdraw-all control fills the field with the whole balance. */
    @Test
    public void withdrawAllFillsTheBalance() {
        loginWithStore(0);
        WithdrawCashActivity cash = launch(WithdrawCashActivity.class);
        // The filled 3280.50 is above the minimum of 1, so the submit button turns on just as if
        // the amount had been typed.
        cash.findViewById(R.id.withdraw_all_tv).performClick();
        assertEquals("3280.50", text(cash, R.id.withdraw_cash_et));
        assertTrue(cash.findViewById(R.id.withdraw_cash_btn).isEnabled());
    }

    /** Rule: a page of records that failed to load comes with the next load more. */
    @Test
    public void failedPageOfRecordsLoadsAgain() {
        loginWithStore(0);
        // Ten withdrawals of 2 are applied on top of the six seeded ones, and the first load lays
        // out ten amount rows.
        for (int i = 0; i < 10; i++) {
            ask(callback -> api.ApiClient.getInstance().applyWithdraw(2, 1, callback));
        }
        RecyclerView list = launch(WithdrawRecordListActivity.class).findViewById(R.id.rec_withdraw_list);
        assertEquals(10, column(list, R.id.txt_withdraw_amount).size());
        // The drag made offline fetches nothing. The next drag, online, must bring that page,
        // raising the amount rows from 10 to 15.
        offline(() -> dragUp(list)); // the network is gone
        dragUp(list);
        assertEquals(15, column(list, R.id.txt_withdraw_amount).size());
    }

    /** A finger drags the list up and lets go, as a user asks for more. */
    private static void dragUp(RecyclerView list) {
        // The down, move and up events share the down time t and are spread over one second. The
        // finger moves from the middle of the list up to a quarter of its height.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y / 2, 0));
        settle();
    }
}
