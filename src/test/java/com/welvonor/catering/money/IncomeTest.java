/*
 * Checks the income screens. From store home, IncomeListActivity shows the total and one row per
 * day, and a day row opens IncomeDetailsActivity for that day. The detail screen moves between
 * days with previous and next, which stops at today, jumps with a date picker, and filters by kind
 * through a popup. pick drives the date picker and amounts reads the amount column. mmdd and
 * monthDay format offsets from today as the two screens label days.
 */
package com.welvonor.catering.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.store.activity.IncomeDetailsActivity;
import com.welvonor.catering.store.activity.IncomeListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The accumulated income by month and day, a day's incomes, its navigation and filters. */
public class IncomeTest extends MoneyTestCase {

    /**
     * Text color of the next-day label while today is shown and no later day can be opened.
     */
    private static final int GRAY = 0xFF999999;
    /**
     * Text color of the next-day label once an earlier day is shown.
     */
    private static final int BLACK = 0xFF333333;

    @Test
    public void incomeFromStoreHome() {
        DWFrameworkActivity home = home(ACCOUNT, 0);
        home.findViewById(R.id.income_linear).performClick();
        IncomeListActivity months = follow(home, IncomeListActivity.class);
        // the whole seed of store 1 (13 rows)
        assertEquals("696.30", text(months, R.id.income_all_tv));
        RecyclerView list = months.findViewById(R.id.rec_income_list);
        // The amount and time columns are parallel lists, so the amount at the index where the
        // time equals three days ago is that day's income.
        assertEquals("120.00", column(list, R.id.txt_income_amount).get(column(list, R.id.txt_income_time).indexOf(monthDay(-3))));

        // the newest day opens its incomes, which add up to the day's amount
        String dayAmount = column(list, R.id.txt_income_amount).get(0);
        String dayLabel = column(list, R.id.txt_income_time).get(0);
        tapRow(list, dayLabel);
        Intent open = nextStarted(months, IncomeDetailsActivity.class);
        IncomeDetailsActivity day = launch(IncomeDetailsActivity.class, open);
        assertTrue(text(day, R.id.income_detail_date_tv).startsWith(
                new SimpleDateFormat("MM-dd").format(new Date(open.getLongExtra("income_day", 0) * 1000))));
        BigDecimal sum = BigDecimal.ZERO;
        for (String amount : amounts(day)) {
            sum = sum.add(new BigDecimal(amount));
        }
        // BigDecimal keeps two decimal places, so 85.00 + 49.00 gives "134.00" in the same form as
        // the label.
        assertEquals(dayAmount, sum.toPlainString());

        // the date picker goes to 3 days ago, whose income opens its order
        pick(day, -3, 0);
        assertEquals(Collections.singletonList("120.00"), amounts(day));
        tapRow(day.findViewById(R.id.rec_list_income_detail), "120.00");
        // The single income of three days ago opens order 1009.
        assertEquals("1009", nextStarted(day, OrderInfoDetailActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void nextDayStopsAtToday() {
        loginWithStore(0);
        // Without extras the detail screen opens on today.
        IncomeDetailsActivity day = launch(IncomeDetailsActivity.class);
        String today = text(day, R.id.income_detail_date_tv);
        assertTrue(today.startsWith(mmdd(0)));
        assertEquals(GRAY, ((TextView) day.findViewById(R.id.after_tv)).getCurrentTextColor());
        List<String> todays = amounts(day);
        day.findViewById(R.id.after_day_linear).performClick();
        settle();
        assertEquals(today, text(day, R.id.income_detail_date_tv));
        // Next day on today leaves both the date and the rows unchanged.
        assertEquals(todays, amounts(day));

        day.findViewById(R.id.before_day_linear).performClick();
        settle();
        assertTrue(text(day, R.id.income_detail_date_tv).startsWith(mmdd(-1)));
        assertTrue(amounts(day).containsAll(Arrays.asList("85.00", "49.00")));
        // After going back one day, yesterday's rows include 85.00 and 49.00 and the next-day
        // label turns dark.
        assertEquals(BLACK, ((TextView) day.findViewById(R.id.after_tv)).getCurrentTextColor());

        day.findViewById(R.id.after_day_linear).performClick();
        settle();
        assertEquals(today, text(day, R.id.income_detail_date_tv));
        assertEquals(todays, amounts(day));
        day.findViewById(R.id.after_day_linear).performClick();
        settle();
        // A second next day from today still stays on today.
        assertEquals(today, text(day, R.id.income_detail_date_tv));
    }

    @Test
    public void filtersByKind() {
        loginWithStore(0);
        IncomeDetailsActivity day = launch(IncomeDetailsActivity.class);
        day.findViewById(R.id.before_day_linear).performClick();
        settle();
        day.findViewById(R.id.right_imgview).performClick();
        // The filter popup is the application's latest popup window, opened by the right-hand
        // icon.
        PopupWindow popup = shadowOf(day.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // yesterday: dine-in order 1004 is in the shop, take-away 1003 is delivered
        popup.getContentView().findViewById(R.id.order_store_btn).performClick();
        settle();
        // Picking a filter dismisses the popup, and the same popup object is reused for the later
        // filters.
        assertFalse(popup.isShowing());
        // Yesterday the in-shop filter keeps only dine-in order 1004.
        assertEquals(Collections.singletonList("85.00"), amounts(day));
        popup.getContentView().findViewById(R.id.order_visit_btn).performClick();
        settle();
        assertTrue(amounts(day).contains("49.00"));
        assertFalse(amounts(day).contains("85.00"));

        // last month's 15th holds an express order and the platform fee; the fee opens nothing
        pick(day, 0, -1);
        // The 15th of last month holds a platform fee of -3.50 and an express order of 50.00.
        assertEquals(Arrays.asList("-3.50", "50.00"), amounts(day));
        popup.getContentView().findViewById(R.id.order_fee_btn).performClick();
        settle();
        assertEquals(Collections.singletonList("-3.50"), amounts(day));
        tapRow(day.findViewById(R.id.rec_list_income_detail), "-3.50");
        // A fee row opens nothing.
        assertNull(shadowOf(day).getNextStartedActivity());
        popup.getContentView().findViewById(R.id.order_all_btn).performClick();
        settle();
        assertEquals(Arrays.asList("-3.50", "50.00"), amounts(day));
        // the row drawn where the fee was shows its order method again
        pick(day, -3, 0);
        // The first child drawn may be the view that showed the fee, so the method label must come
        // back when an order is bound into it.
        assertTrue(texts(((RecyclerView) day.findViewById(R.id.rec_list_income_detail)).getChildAt(0)).contains("上门服务"));
    }

    /** Picks today plus days in the date picker, or the 15th of the month plus months when months != 0. */
    private static void pick(IncomeDetailsActivity day, int days, int months) {
        day.findViewById(R.id.income_date_select_linear).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar date = Calendar.getInstance();
        // Days are added first, and a nonzero month shift then overrides the day with the 15th. On
        // 31 March, months = -1 moves to the end of February and then to 15 February.
        date.add(Calendar.DAY_OF_MONTH, days);
        if (months != 0) {
            date.add(Calendar.MONTH, months);
            date.set(Calendar.DAY_OF_MONTH, 15);
        }
        // Calendar and DatePicker both count months from 0, so the month is passed through
        // unchanged.
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        // The date takes effect only when the positive button is pressed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The screen's date label must then start with the picked day as MM-dd.
        assertTrue(text(day, R.id.income_detail_date_tv).startsWith(new SimpleDateFormat("MM-dd").format(date.getTime())));
    }

    private static List<String> amounts(IncomeDetailsActivity day) {
        return column(day.findViewById(R.id.rec_list_income_detail), R.id.txt_income_detail_amount);
    }

    private static String mmdd(int days) {
        return day(days, "MM-dd");
    }

    private static String monthDay(int days) {
        return day(days, "MM月dd日");
    }

    private static String day(int days, String pattern) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        // Formats with the default locale and time zone, matching how the screens label today and
        // nearby days.
        return new SimpleDateFormat(pattern).format(date.getTime());
    }
}
