/*
 * Drives the managers' withdrawal screen, whose tabs each hold a fragment with its own list,
 * filtered by a status argument. Tests act on a row or on the detail screen, then check the toast
 * and what the server now holds through withdrawal() and balance(). They also check that the other
 * tabs were reloaded. tab() finds a tab's list by that argument and amounts() reads its amount
 * column, so the six seeded withdrawals can be followed as they move between tabs.
 */
package com.welvonor.catering.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.store.activity.WithdrawManagerActivity;
import com.welvonor.catering.store.activity.WithdrawManagerDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import api.ApiClient;

/** The managers' withdrawal tabs; agree, refuse with a reason, complete with a remark; every tab reloads. */
public class WithdrawManageTest extends MoneyTestCase {

    @Test
    public void agreeFromFunctionGrid() {
        DWFrameworkActivity home = home(ACCOUNT, 0);
        tapRow(home.findViewById(R.id.list_index_item), "提现管理");
        WithdrawManagerActivity manager = follow(home, WithdrawManagerActivity.class);
        // texts() ends each label with a newline, so the five tab titles read as one string with a
        // trailing newline.
        assertEquals("全部\n申请中\n提现中\n已完成\n已拒绝\n", texts(manager.findViewById(R.id.tabs_pager_withdraw)));
        // The all tab holds the six seeded withdrawals, and each other tab holds only those in its
        // status. The 200.00 appears in none of the four status tabs.
        assertEquals(Arrays.asList("500.00", "300.00", "800.00", "300.00", "1000.00", "200.00"), amounts(manager, "all"));
        assertEquals(Arrays.asList("500.00", "300.00"), amounts(manager, "applying"));
        assertEquals(Collections.singletonList("800.00"), amounts(manager, "withdrawal"));
        assertEquals(Collections.singletonList("1000.00"), amounts(manager, "success"));
        assertEquals(Collections.singletonList("300.00"), amounts(manager, "refuse"));

        // Agreeing from the row's own button, without opening the detail, moves the 500.00
        // withdrawal, id 1, to status 2 on the server.
        clickText(row(tab(manager, "applying"), "500.00"), "同意");
        settle();
        assertEquals(manager.getString(R.string.order_agree_return), toast());
        assertEquals("2", withdrawal("1").getString("status"));
        // every tab reloads
        assertEquals(Collections.singletonList("300.00"), amounts(manager, "applying"));
        assertEquals(Arrays.asList("500.00", "800.00"), amounts(manager, "withdrawal"));
        // In the all tab, the same row now shows its new status followed by the complete action.
        assertTrue(texts(row(tab(manager, "all"), "500.00")).contains("处理中\n完成"));
    }

    @Test
    public void refuseWithReasonAndCompleteWithRemark() {
        loginWithStore(0);
        WithdrawManagerActivity manager = launch(WithdrawManagerActivity.class);
        tapRow(tab(manager, "applying"), "500.00");
        WithdrawManagerDetailActivity detail = follow(manager, WithdrawManagerDetailActivity.class);
        // Refusing opens an input dialog. Confirming it empty is rejected with a toast and keeps
        // the dialog open, so a reason is required.
        detail.findViewById(R.id.btn_refuse_withdraw).performClick();
        settle();
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.withdraw_refuse_title), ((TextView) input.findViewById(R.id.txt_title)).getText());
        input.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("拒绝原因不能为空", toast());
        assertTrue(input.isShowing());
        ((TextView) input.findViewById(R.id.edt_content)).setText("银行账户已注销");
        input.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("已拒绝提现", toast());
        // A refusal with a reason finishes the detail screen and stores the reason as the
        // withdrawal's remarks.
        assertTrue(detail.isFinishing());
        JSONObject refused = withdrawal("1");
        assertEquals("3", refused.getString("status"));
        assertEquals("银行账户已注销", refused.getString("remarks"));
        // Worked number: the seeded balance 3280.50 plus the refused 500.00 gives 3780.50.
        assertEquals("the refused amount goes back", "3780.50", balance());
        // The tabs are read after the detail has closed, so the test waits for the refuse tab to
        // show the row instead of reading it at once.
        waitUntil(() -> amounts(manager, "refuse").contains("500.00"));
        assertEquals(Collections.singletonList("300.00"), amounts(manager, "applying"));

        tapRow(tab(manager, "withdrawal"), "800.00");
        detail = follow(manager, WithdrawManagerDetailActivity.class);
        // A withdrawal in progress shows its agree button as complete and hides refuse. Completing
        // it asks for a remark, and the 800.00 is withdrawal 2.
        assertEquals("完成", text(detail, R.id.btn_agree_withdraw));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_refuse_withdraw).getVisibility());
        detail.findViewById(R.id.btn_agree_withdraw).performClick();
        settle();
        input = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.withdraw_complete_remarks), ((TextView) input.findViewById(R.id.txt_title)).getText());
        ((TextView) input.findViewById(R.id.edt_content)).setText("已转账，流水号8866");
        input.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("已完成提现", toast());
        assertEquals("4", withdrawal("2").getString("status"));
        waitUntil(() -> amounts(manager, "success").contains("800.00"));
        assertTrue(amounts(manager, "withdrawal").isEmpty());

        // agreeing on the detail screen fills the emptied tab again
        tapRow(tab(manager, "applying"), "300.00");
        detail = follow(manager, WithdrawManagerDetailActivity.class);
        // On an applying withdrawal, the detail's agree moves the 300.00 to the withdrawal tab and
        // leaves applying empty.
        detail.findViewById(R.id.btn_agree_withdraw).performClick();
        settle();
        assertEquals("已同意提现", toast());
        waitUntil(() -> amounts(manager, "withdrawal").contains("300.00"));
        assertTrue(amounts(manager, "applying").isEmpty());

        // the settled ones show their remark and reason, with no more actions
        WithdrawManagerDetailActivity completed = launch(WithdrawManagerDetailActivity.class, detailOf("2"));
        assertEquals("已转账，流水号8866", text(completed, R.id.txt_remarks));
        assertEquals(View.GONE, completed.findViewById(R.id.rl_withdraw_action).getVisibility());
        WithdrawManagerDetailActivity refusedDetail = launch(WithdrawManagerDetailActivity.class, detailOf("1"));
        assertEquals("银行账户已注销", text(refusedDetail, R.id.txt_refuse_reason));
        assertFalse(texts(refusedDetail).contains("同意"));
    }

    private static Intent detailOf(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), WithdrawManagerDetailActivity.class).putExtra("withdraw_id", id);
    }

    /**
     * Tabs are matched by the withdraw_status argument their fragment carries, not by position. An
     * unknown status fails the test with an AssertionError that names it.
     */
    private static RecyclerView tab(WithdrawManagerActivity manager, String status) {
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (status.equals(fragment.getArguments().getString("withdraw_status"))) {
                return fragment.getView().findViewById(R.id.withdraw_list);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static List<String> amounts(WithdrawManagerActivity manager, String status) {
        return column(tab(manager, status), R.id.txt_withdraw_amount);
    }

    /** The screen made anew, as after turning the device, still reloads every tab after an action. */
    @Test
    public void recreatedScreenReloadsItsTabs() {
        loginWithStore(0);
        // setup() takes the screen through create, start and resume, and recreate() rebuilds it.
        // The action must therefore reach tabs made after the first load.
        ActivityController<WithdrawManagerActivity> screen = Robolectric.buildActivity(WithdrawManagerActivity.class).setup();
        settle();
        screen.recreate();
        settle();
        // get() is read after recreate(), since the controller then holds the new activity
        // instance.
        WithdrawManagerActivity manager = screen.get();
        clickText(row(tab(manager, "applying"), "500.00"), "同意");
        settle();
        assertEquals(Arrays.asList("500.00", "800.00"), amounts(manager, "withdrawal"));
        screen.pause().stop().destroy();
    }

    /** Rule: a page whose load more failed is asked for again by the next load more, not skipped. */
    @Test
    public void failedPageIsLoadedAgain() {
        loginWithStore(0);
        // Twenty new withdrawals of 1 are applied through the API; the count of 20 below shows
        // they fill the all tab's first load by themselves.
        for (int i = 0; i < 20; i++) {
            ask(callback -> ApiClient.getInstance().applyWithdraw(1, 1, callback));
        }
        WithdrawManagerActivity manager = launch(WithdrawManagerActivity.class);
        RecyclerView all = tab(manager, "all");
        assertEquals(20, all.getAdapter().getItemCount());
        // While offline, scrolling far down asks for the next page, which fails with the network
        // toast.
        offline(() -> {
            all.scrollBy(0, 100000);
            settle();
        });
        assertEquals("网络异常，请稍后重试", toast());
        // Scrolling back up and down again asks for that page once more. The seeded six then
        // follow the twenty, giving 20 + 6 = 26.
        all.scrollBy(0, -500);
        all.scrollBy(0, 100000);
        settle();
        // the seeded six follow the twenty new ones
        assertEquals(26, all.getAdapter().getItemCount());
    }
}
