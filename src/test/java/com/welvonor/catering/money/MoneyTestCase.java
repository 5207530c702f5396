/*
 * Shared helpers for the money tests. home() and follow() walk from login to a started screen, and
 * column() reads one text per laid-out list row. balance() and withdrawal() query the server
 * through the app's API client, so a test can check what an action stored and not only what the
 * screen shows.
 */
package com.welvonor.catering.money;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.base.activity.DWFrameworkActivity;

import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The money screens' tests: a tall screen so that every row of a list is laid out. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class MoneyTestCase extends AppTestCase {

    /** Logs in with the account, selects the store and opens the main screen on the store home. */
    protected DWFrameworkActivity home(String account, int store) {
        loginWithStore(account, store);
        return launch(DWFrameworkActivity.class);
    }

    /** Opens the screen the activity just started, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // The launched screen gets the very intent the activity sent, so its extras arrive as they
        // would in the app.
        return launch(type, nextStarted(from, type));
    }

    /** The text of each row's view with this id, top to bottom. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only the children currently laid out are read, which is why the class asks for a tall
        // screen. Rows that lack the view, such as headings, are skipped, so the result can be
        // shorter than the child count.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    /** The store's balance as the server holds it. */
    protected static String balance() {
        return ask(callback -> api.ApiClient.getInstance().requestBalance(callback))
                .getJSONObject("data").getString("available_balance");
    }

    /** The withdrawal as the server holds it. */
    protected static JSONObject withdrawal(String id) {
        return ask(callback -> api.ApiClient.getInstance().getWithdrawDetail(id, callback))
                .getJSONObject("data").getJSONObject("withdraw");
    }
}
