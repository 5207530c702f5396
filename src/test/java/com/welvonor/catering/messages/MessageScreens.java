package com.welvonor.catering.messages;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.common.view.ToastBarLayout;

import org.robolectric.RuntimeEnvironment;

import app.message.CallMessageManager;

/** What the message tests share: list rows, the call popup, a push, and the server's counts and settings. */
abstract class MessageScreens extends AppTestCase {

    /** Lays the list out tall enough for every row and returns the row's view. */
    static View row(RecyclerView list, int position) {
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
                if (shown != null) {
                    throw new AssertionError("two call popups in the window");
                }
                shown = view;
            }
        }
        return shown;
    }

    /** A pass-through message arriving from the push network. */
    static void push(String payload) {
        if (!PushManager.getInstance().sendTransmitMessage(RuntimeEnvironment.getApplication(), payload.getBytes())) {
            throw new AssertionError("no push receiver registered");
        }
        settle();
    }

    /** The server's unread count of a category for the selected store. */
    static int unread(int cate) {
        JSONObject answer = ask(callback -> CallMessageManager.getInstance().fetchNotifications(callback));
        for (Object row : answer.getJSONObject("data").getJSONArray("list")) {
            if (((JSONObject) row).getIntValue("cate_id") == cate) {
                return ((JSONObject) row).getIntValue("unread_num");
            }
        }
        throw new AssertionError("no category " + cate);
    }

    static JSONObject serverSettings() {
        return ask(callback -> CallMessageManager.getInstance().fetchSettings(callback)).getJSONObject("data");
    }
}
