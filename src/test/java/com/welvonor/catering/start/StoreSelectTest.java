/*
 * Logs in, reads the current store's name on the store home, opens the picker through the
 * store-name row and checks what it lists, then picks another store; that pick must finish the
 * picker, change the session's shop id and, after a wait, relabel the home screen.
 */
package com.welvonor.catering.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.store.activity.DWSelectStoreActivity;

import org.junit.Test;

import app.session.SessionManager;

/** Choosing the store from the store home: the list comes from the server, a pick switches store and returns. */
public class StoreSelectTest extends AppTestCase {

    @Test
    public void storeHomeSwitchesStoreAndReturns() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        TextView storeName = main.findViewById(R.id.txt_store_name);
        assertEquals("味来餐厅(人民广场店)", storeName.getText().toString());
        main.findViewById(R.id.ll_choose_store).performClick();
        DWSelectStoreActivity select = launch(DWSelectStoreActivity.class, nextStarted(main, DWSelectStoreActivity.class));
        String shown = texts(select);
        // The newline-joined run pins order as well as presence: each city heading comes right
        // before its stores, with 杭州 ahead of 上海.
        assertTrue(shown, shown.contains("选择门店") && shown.contains("味来餐饮")
                && shown.contains("杭州\n味来餐厅(西湖店)\n上海\n总店\n味来餐厅(人民广场店)"));
        Screens.click(select, "味来餐厅(西湖店)");
        assertTrue(select.isFinishing());
        assertEquals("S10001B", SessionManager.getInstance().getShopIdStr());
        // the store home hears of the switch and shows the new store
        waitUntil(() -> "味来餐厅(西湖店)".equals(storeName.getText().toString()));
    }
}
