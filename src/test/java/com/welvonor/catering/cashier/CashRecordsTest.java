/*
 * Checks the cash-record list after payments are collected through CashierTestCase's collect
 * helper. The list mixes day headers, which carry txt_cash_day and the day's total, with record
 * rows, and tapping a record opens its detail. The second test collects twelve payments so that
 * the first page cannot hold everything. It then scrolls to the end to load more, and counts
 * headers and rows by their view type.
 */
package com.welvonor.catering.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvonor.catering.R;
import com.welvonor.catering.store.activity.CashDetailActivity;
import com.welvonor.catering.store.activity.CashDetailsListActivity;

import org.junit.Test;

import java.math.BigDecimal;

/** Cash records. */
public class CashRecordsTest extends CashierTestCase {

    private static String amount(View row) {
        return text(row, R.id.txt_cash_amount);
    }

    /** Records are grouped by day under the day's total; a record opens its detail. */
    @Test
    public void recordsByDayWithTotalsOpenTheirDetail() {
        loginWithStore(0);
        collect(PAYER_WITH_DISCOUNT, "30");
        CashDetailsListActivity screen = launch(CashDetailsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rec_cash_list);
        View today = list.getChildAt(0);
        assertTrue(texts(today).startsWith("今天\n"));
        BigDecimal sum = BigDecimal.ZERO;
        int i = 1;
        // Starting after today's header, rows are summed until the next child that has a day
        // label; i ends on that header, which must be yesterday's.
        for (; list.getChildAt(i).findViewById(R.id.txt_cash_day) == null; i++) {
            sum = sum.add(new BigDecimal(amount(list.getChildAt(i))));
        }
        // BigDecimal adds the two-decimal amounts exactly and keeps their scale, so the sum prints
        // in the same form as the header's total.
        assertEquals(sum.toPlainString(), amount(today));
        assertTrue(texts(list.getChildAt(i)).startsWith("昨天\n"));
        // The newest record, the 30 just collected less its 2.00 discount, is the first row under
        // today.
        assertEquals("28.00", amount(list.getChildAt(1)));

        tapRow(list, "王芳");
        String shown = texts(launch(CashDetailActivity.class, nextStarted(screen, CashDetailActivity.class)));
        assertTrue(shown, shown.contains("交易成功\n￥30.00\n王芳\n随机立减\n2.00\n实收金额\n￥28.00\n支付方式\n微信支付\n"));
    }

    /** Rule: load more appends the next page; a day that goes on across pages keeps one header. */
    @Test
    public void loadMoreAppendsTheNextPageUnderOneDayHeader() {
        loginWithStore(0);
        for (int i = 0; i < 12; i++) {
            collect(PAYER_WITH_DISCOUNT, "10");
        }
        CashDetailsListActivity screen = launch(CashDetailsListActivity.class);
        RecyclerView list = screen.findViewById(R.id.rec_cash_list);
        // 11 items, headers included, before any load more.
        assertEquals(11, list.getAdapter().getItemCount());
        // Scrolling far past the end reaches the bottom of the list, which makes it load the next
        // page.
        list.scrollBy(0, 100000);
        settle();
        int headers = 0;
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // View type 1 marks a day header; every other type is counted as a record row.
            if (list.getAdapter().getItemViewType(i) == 1) {
                headers++;
            } else {
                rows++;
            }
        }
        // 12 new rows and the store's 6: today, yesterday, three days ago, last month
        assertEquals(18, rows);
        assertEquals(4, headers);
        assertTrue(texts(screen).contains("没有更多了"));
    }
}
