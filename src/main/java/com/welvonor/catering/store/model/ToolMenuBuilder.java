/*
 * Builds the tool menu for the current session as a list of MenuItem entries. Each entry pairs an
 * icon, a label and the activity to open, and some also carry a Bundle of extras. The account pay
 * type, merchant type and account version read from SessionManager decide which entries appear and
 * in what order. The list is rebuilt on every call, so it reflects the session at that moment.
 */
package com.welvonor.catering.store.model;

import android.os.Bundle;

import app.session.SessionManager;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.BaseWebViewActivity;
import com.welvonor.catering.product.activity.ProductActivity;
import com.welvonor.catering.product.manager.ProductType;
import com.welvonor.catering.store.activity.CashierActivity;
import com.welvonor.catering.store.activity.CheckOrderActivity;
import com.welvonor.catering.store.activity.WithdrawManagerActivity;

import java.util.ArrayList;
import java.util.List;

public final class ToolMenuBuilder {

    /**
     * Returns a freshly built list each time, so one caller's changes to it do not reach later
     * calls.
     */
    public static List<MenuItem> getItems() {
        return buildItems();
    }

    private static List<MenuItem> buildItems() {
        List<MenuItem> menuItems = new ArrayList<>();
        // The cashier entry is added first and unconditionally, so it always heads the menu.
        menuItems.add(new MenuItem(R.mipmap.tool_cash, "收银", CashierActivity.class));

        SessionManager sm = SessionManager.getInstance();
        String accountPayType = sm.getAccountPayType();
        String merchantType = sm.getMerchantType();

        // Withdraw management appears only for pay type "2" with merchant type "1" or "2". A null
        // value fails these equals checks, so the entry is then left out.
        if ("2".equals(accountPayType) && ("1".equals(merchantType) || "2".equals(merchantType))) {
            menuItems.add(
                    new MenuItem(R.mipmap.ic_withdraw_manager, "提现管理", WithdrawManagerActivity.class)
            );
        }

        menuItems.add(
                new MenuItem(R.mipmap.tool_verification, "核销", CheckOrderActivity.class)
        );
        MenuItem dailyItem = new MenuItem(R.mipmap.daily, "日报", BaseWebViewActivity.class);
        Bundle dailyBundle = new Bundle();
        dailyBundle.putString("param_title", "日报");
        dailyBundle.putString("param_tag", "boss_daily");
        dailyItem.setExtras(dailyBundle);
        menuItems.add(dailyItem);

        // Product entries are skipped only for merchant type "4". A null merchant type does not
        // match "4", so it still gets them.
        if (!"4".equals(merchantType)) {
            // All three product items are built, each tagged with its ProductType under
            // "product_type", though at most two are added below.
            MenuItem cateringItem = new MenuItem(R.mipmap.img_dish, "菜品管理", ProductActivity.class);
            Bundle cateringBundle = new Bundle();
            cateringBundle.putSerializable("product_type", ProductType.CATERING);
            cateringItem.setExtras(cateringBundle);
            MenuItem serviceItem = new MenuItem(R.mipmap.img_service, "服务管理", ProductActivity.class);
            Bundle serviceBundle = new Bundle();
            serviceBundle.putSerializable("product_type", ProductType.SERVICE);
            serviceItem.setExtras(serviceBundle);
            MenuItem goodsItem = new MenuItem(R.mipmap.img_product, "商品管理", ProductActivity.class);
            Bundle goodsBundle = new Bundle();
            goodsBundle.putSerializable("product_type", ProductType.GOODS);
            goodsItem.setExtras(goodsBundle);

            // 按账户版本添加对应的管理入口
            String version = SessionManager.getInstance().getAccountVersion();
            // Example: version "4" adds goods then service, "5" adds dish management only, and any
            // other value, null included, adds goods. So pay type "2", merchant type "1" and
            // version "5" give five items: cashier, withdraw, verification, daily report and dish
            // management.
            if ("4".equals(version)) {
                menuItems.add(goodsItem);//商品
                menuItems.add(serviceItem);//服务
            } else if ("5".equals(version)) {
                menuItems.add(cateringItem);//菜品
            } else {
                menuItems.add(goodsItem);//商品
            }
        }


        return menuItems;
    }
}
