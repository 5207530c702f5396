/*
 * Helpers shared by the order tests on top of AppTestCase: launching an order's detail by id,
 * tapping a text and settling, answering the latest dialog, confirming the latest picker popup,
 * and reading from the test server. The dialog and picker helpers act on the latest one
 * Robolectric recorded. They throw an AssertionError when nothing is showing. serverOrder calls
 * the server's declared find method by reflection, while serverAnswer posts the session's token
 * and shop id over HTTP and returns the reply's data.
 */
package com.welvonor.catering.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** What the order tests share: opening an order, answering its dialogs and pickers, reading the server's copy. */
public abstract class OrderTestCase extends AppTestCase {

    protected OrderInfoDetailActivity openDetail(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInfoDetailActivity.class);
        // The id goes into the "order_id" extra of an explicit intent for the detail screen.
        intent.putExtra("order_id", orderId);
        return launch(OrderInfoDetailActivity.class, intent);
    }

    /** Taps the visible view under root showing exactly this text and waits for what it asks of the server. */
    protected static void tap(View root, String text) {
        clickText(root, text);
        settle();
    }

    protected static Dialog dialog() {
        // Robolectric keeps the most recently created dialog even after it is dismissed, which is
        // why answerDialog also checks isShowing.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the button of the dialog on screen. */
    protected static void answerDialog(String button) {
        Dialog dialog = dialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog on screen");
        }
        // The button text is looked up under the dialog window's decor view, where the dialog's
        // views are.
        tap(dialog.getWindow().getDecorView(), button);
    }

    /** Accepts the row the picker window opened on (its middle row) with 完成. */
    protected static void pickInWindow() {
        // Settles first so the popup opened by the previous click is recorded before it is looked
        // up.
        settle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window == null || !window.isShowing()) {
            throw new AssertionError("no picker on screen");
        }
        // No row is scrolled before confirming, so the row the picker opened on is the one chosen.
        window.getContentView().findViewById(R.id.condition_select_complete).performClick();
        settle();
        // Robolectric never attaches a popup's views to a window, so ButterKnife's click debounce,
        // reset by a task posted to the tapped view, would stay shut: reset it as the next frame would.
        reopenClickDebounce();
    }

    /** The order as the server holds it now. */
    protected static JSONObject serverOrder(String id) {
        try {
            Method find = server.getClass().getDeclaredMethod("find", String.class, String.class, String.class);
            // find is declared on the server's class and may not be public, so setAccessible is
            // needed before invoking it.
            find.setAccessible(true);
            return (JSONObject) find.invoke(server, "orders", "id", id);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure fails the test as an AssertionError, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /** The server's answer ("data") to a call made with the session's token for the selected store. */
    protected static JSONObject serverAnswer(String path) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
            // setDoOutput makes HttpURLConnection send a POST, whose form body carries the token
            // and the selected shop id.
            http.setDoOutput(true);
            http.getOutputStream().write(("token=" + app.net.Prefs.getString("token", "") + "&shop_id_str="
                    + app.session.SessionManager.getInstance().getShopIdStr()).getBytes("UTF-8"));
            try (java.io.InputStream in = http.getInputStream()) {
                // Reads the whole reply as UTF-8 JSON and keeps only its "data" object; fastjson
                // gives null when that key is missing.
                return com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shown(android.app.Activity activity, int id) {
        // isShown is false when the view or any ancestor is hidden, which is stricter than the
        // view's own visibility.
        return activity.findViewById(id).isShown();
    }

    protected static Intent started(android.app.Activity activity) {
        // Peeks without consuming, so the same started intent can still be read afterwards.
        return shadowOf(activity).peekNextStartedActivity();
    }
}
