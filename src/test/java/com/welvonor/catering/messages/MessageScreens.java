/*
 * Helpers the message tests inherit on top of AppTestCase. row forces a RecyclerView to lay out so
 * a bound row view can be read, and headers uses it to collect each row's day header. popup scans
 * the window's views for the one call popup, and push feeds a payload through the push SDK's
 * pass-through path. unread and serverSettings query the fake server through CallMessageManager.
 * arrives writes a message straight into that server's store, so the app's next fetch finds it.
 */
package com.welvonor.catering.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.common.view.ToastBarLayout;

import org.robolectric.RuntimeEnvironment;

import app.message.CallMessageManager;
import server.MerchantServer;

/** What the message tests share: list rows and their day headers, the call popup, a push, new messages, and the server's counts and settings. */
abstract class MessageScreens extends AppTestCase {

    /** Lays the list out tall enough for every row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 5000 px measure and layout make the RecyclerView bind every row that
        // fits in that height; a row beyond it has no holder and the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The call-waiter popup in the window, or null. */
    static View popup() {
        View shown = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof ToastBarLayout) {
                // A second ToastBarLayout fails the test instead of returning whichever was found
                // first.
                if (shown != null) {
                    throw new AssertionError("two call popups in the window");
                }
                shown = view;
            }
        }
        // Null when no call popup is in the window.
        return shown;
    }

    /** A pass-through message arriving from the push network. */
    static void push(String payload) {
        // The SDK returns false when nothing is registered to receive the message, so a push that
        // went nowhere fails here instead of looking like a silent drop.
        if (!PushManager.getInstance().sendTransmitMessage(RuntimeEnvironment.getApplication(), payload.getBytes())) {
            throw new AssertionError("no push receiver registered");
        }
        // Lets the receiver's work, such as posting a notification, finish before the caller
        // checks for it.
        settle();
    }

    /** The server's unread count of a category for the selected store. */
    static int unread(int cate) {
        // The answer's data.list holds one row per category with its cate_id and unread_num.
        JSONObject answer = ask(callback -> CallMessageManager.getInstance().fetchUnreadCounts(callback));
        for (Object row : answer.getJSONObject("data").getJSONArray("list")) {
            if (((JSONObject) row).getIntValue("cate_id") == cate) {
                return ((JSONObject) row).getIntValue("unread_num");
            }
        }
        // A missing category fails rather than counting as zero, so a dropped category is never
        // mistaken for a read one.
        throw new AssertionError("no category " + cate);
    }

    static JSONObject serverSettings() {
        // The data object holds sound_type, sound, vibrates and the per-switch setting object.
        return ask(callback -> CallMessageManager.getInstance().fetchSettings(callback)).getJSONObject("data");
    }

    /** A message reaching the server for the first store, sent the given seconds ago (as an order, income or call makes one). */
    static void arrives(long ago, String message) throws ReflectiveOperationException {
        // The server's private store is reached by reflection, and its messages array is changed
        // in place, so the next request the app makes sees the new row.
        JSONArray messages = ((JSONObject) field(MerchantServer.class, server, "db")).getJSONArray("messages");
        JSONObject row = JSON.parseObject(message);
        // With five stored messages the new row gets id 105; ids stay unique as long as rows are
        // only appended.
        row.put("id", 100 + messages.size());
        row.put("shop_id", "1");
        // Creation time in epoch seconds, so ago = 60 makes the message one minute old.
        row.put("create_time", System.currentTimeMillis() / 1000 - ago);
        messages.add(row);
    }

    /** The day header each row of the list shows, "" for none. */
    static String headers(RecyclerView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView header = row(list, i).findViewById(R.id.txt_group_time);
            // One entry per row, each followed by a comma: three rows where only the first shows a
            // header give that header's text and then ",,,".
            shown.append(header.getVisibility() == View.VISIBLE ? header.getText() : "").append(',');
        }
        return shown.toString();
    }
}
