/*
 * Checks the store home page, the first tab of the main screen, at a fixed 360x640 dp size. It
 * covers the income figures against the fake server's answer, the order counts, and the function
 * grid for each account. It also checks that tapping a count opens the orders tab filtered to that
 * status. openHome logs in as the given account and keeps the main screen and home page view in
 * fields. The last test rebuilds the screen from saved state and checks that a count tap still
 * reaches the orders tab.
 */
package com.welvonor.catering.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.BaseWebViewActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.orders.OrderTestCase;
import com.welvonor.catering.product.activity.ProductActivity;
import com.welvonor.catering.product.manager.ProductType;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import com.welvonor.catering.AppTestCase;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The store home's figures, order counts and function grid. */
@Config(qualifiers = "w360dp-h640dp")
public class StoreHomeTest extends OrderTestCase {

    private DWFrameworkActivity main;
    private View home;

    /**
     * Calling it again, as the grid test does, logs in as another account and replaces main and
     * home with a fresh screen.
     */
    private void openHome(String account) {
        loginWithStore(account, 0);
        main = launch(DWFrameworkActivity.class);
        home = ((ViewPager) main.findViewById(R.id.framework_viewpager)).getChildAt(0);
    }

    private String shown(int id) {
        return text(home, id);
    }

    /** A user taps again only after the app's 800 ms guard against double taps. */
    private static void later() {
        try {
            Field last = app.net.FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void figuresAndCountsAndACountOpensItsOrders() {
        openHome(ACCOUNT);
        assertEquals("味来餐厅(人民广场店)", shown(R.id.txt_store_name));
        // The expected figures come from what the fake server returns for shop/income, formatted
        // to two decimals like the screen, so they follow the seed instead of being fixed here.
        JSONObject figures = serverAnswer("shop/income");
        assertEquals(String.format("%.2f", figures.getDoubleValue("income_today")), shown(R.id.today_cash_tv));
        assertEquals(String.format("%.2f", figures.getDoubleValue("month_income")), shown(R.id.txt_income_total));
        assertEquals("3280.50", shown(R.id.account_balance_tv));
        // Each count comes before its label: 1 to pay, 1 to confirm, 2 to ship, 2 refunds.
        assertTrue(texts(home).contains("1\n待付款\n1\n待确认\n2\n待发货\n2\n退款\n"));

        home.findViewById(R.id.order_deleiver_linear).performClick();
        ViewPager pager = main.findViewById(R.id.framework_viewpager);
        RecyclerView list = main.findViewById(R.id.rec_order_list);
        // The tab has not switched when the click returns, so the test waits for page 1 and then
        // settles the order list load.
        waitUntil(() -> pager.getCurrentItem() == 1);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 3 in the status strip is the shipping status. Being selected, it is drawn in
        // o2o_blue, and the list holds its 2 orders.
        TextView selected = (TextView) ((RecyclerView) main.findViewById(R.id.list_recycler_list))
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txt_order_status);
        assertEquals("待发货", selected.getText().toString());
        assertEquals(main.getResources().getColor(R.color.o2o_blue), selected.getCurrentTextColor());

        // refunds are past the fourth status: the filter shows them
        main.findViewById(R.id.shop_selected_imgview).performClick();
        // The store tab is shown again first, so its refund count can be tapped.
        home.findViewById(R.id.order_refund_linear).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        settle();
        assertEquals("退款/售后", text(main, R.id.txt_order_filter));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("褚先生"));
    }

    @Test
    public void functionGridFollowsTheAccount() {
        // the owner of a catering account: withdraw management and dishes
        openHome(ACCOUNT);
        RecyclerView grid = home.findViewById(R.id.list_index_item);
        // The grid's text lists its cells in order. This account sees withdraw management and dish
        // management, and the home page shows the withdraw icon.
        assertEquals("收银\n提现管理\n核销\n日报\n菜品管理\n", texts(grid));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_store_withdraw).getVisibility());
        tap(grid, "日报");
        Intent daily = nextStarted(main, BaseWebViewActivity.class);
        // The daily report opens in a web view tagged boss_daily.
        assertEquals("boss_daily", daily.getStringExtra("param_tag"));
        later();
        tap(grid, "菜品管理");
        assertEquals(ProductType.CATERING, nextStarted(main, ProductActivity.class).getSerializableExtra("product_type"));

        // a store manager of a goods and services account
        openHome("manager");
        // The manager account's grid has no withdraw cell, and offers goods and services
        // management instead of dishes.
        grid = home.findViewById(R.id.list_index_item);
        assertEquals("收银\n核销\n日报\n商品管理\n服务管理\n", texts(grid));
        later();
        tap(grid, "服务管理");
        assertEquals(ProductType.SERVICE, nextStarted(main, ProductActivity.class).getSerializableExtra("product_type"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void afterTheScreenIsMadeAgainACountStillOpensItsOrders() throws Exception {
        loginWithStore(0);
        // The screen is built through a controller instead of launch, because the test needs the
        // controller to recreate it.
        ActivityController<DWFrameworkActivity> screen =
                Robolectric.buildActivity(DWFrameworkActivity.class).setup();
        ((List<Object>) field(AppTestCase.class, this, "controllers")).add(screen);
        settle();
        // the phone is turned: the screen and its tabs are made again from their saved state
        main = screen.recreate().get();
        settle();
        ViewPager pager = main.findViewById(R.id.framework_viewpager);
        pager.getChildAt(0).findViewById(R.id.order_deleiver_linear).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        settle();
        TextView selected = (TextView) ((RecyclerView) main.findViewById(R.id.list_recycler_list))
                .findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.txt_order_status);
        // After the rebuild, the count tap still selects the shipping status and loads its 2
        // orders.
        assertEquals(main.getResources().getColor(R.color.o2o_blue), selected.getCurrentTextColor());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rec_order_list)).getAdapter().getItemCount());
    }
}
