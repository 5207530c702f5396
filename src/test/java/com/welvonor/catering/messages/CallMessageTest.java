/*
 * Tests the call-waiter messages: the list screen with its handle buttons, the popup the main
 * screen shows for a pushed call, its gestures, and the list's refresh and paging. The push,
 * popup, row, headers, arrives and offline helpers come from MessageScreens. untreated asks the
 * call message manager directly, so tests check the server's state as well as the screen. The
 * seeded store has three calls: CW0001 at A03 and CW0002 at B01 untreated, and one already
 * handled.
 */
package com.welvonor.catering.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.message.activity.CallMessageListActivity;

import org.junit.Test;

import java.time.Duration;

import app.message.CallMessageManager;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/** The call-waiter list with its handle button, and the call popup on the message tab. */
public class CallMessageTest extends MessageScreens {

    /**
     * A push of message type 4, which the main screen turns into the call popup. Its fields are a
     * title, a text and a sound file name.
     */
    private static final String CALL_PUSH = "{\"msgType\":4,\"title\":\"呼叫服务\",\"msg\":\"有顾客呼叫服务员\",\"sound\":\"call_message.m4a\"}";

    /** The notify numbers of the calls the server still holds untreated. */
    private static String untreated() {
        // The listed notify numbers are joined by spaces, and trim drops the last one. An empty
        // list gives an empty string.
        JSONArray list = ask(callback -> CallMessageManager.getInstance().fetchCallMessages(callback))
                .getJSONObject("data").getJSONArray("list");
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            numbers.append(list.getJSONObject(i).getString("notify_no")).append(' ');
        }
        return numbers.toString().trim();
    }

    @Test
    public void handlingACallInTheListMarksItHandled() {
        loginWithStore(0);
        CallMessageListActivity screen = launch(CallMessageListActivity.class);
        RecyclerView list = screen.findViewById(R.id.message_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the newest call, B01, and row 2 is the one already handled.
        View newest = row(list, 0);
        assertTrue(texts(newest).contains("B01桌呼叫服务员：加水"));
        assertTrue(texts(newest).contains("处理"));
        assertTrue(texts(row(list, 2)).contains("已处理"));

        newest.findViewById(R.id.btn_handle).performClick();
        settle();
        assertEquals("已处理", toast());
        // The row is looked up again after the update, since the adapter may bind the position to
        // a different view.
        newest = row(list, 0);
        assertEquals(View.GONE, newest.findViewById(R.id.btn_handle).getVisibility());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.txt_unhandle).getVisibility());
        // Handling B01, which is CW0002, leaves only CW0001 untreated.
        assertEquals("CW0001", untreated());
    }

    @Test
    public void callHandledElsewhereIsRefusedAndShownHandled() {
        loginWithStore(0);
        CallMessageListActivity screen = launch(CallMessageListActivity.class);
        RecyclerView list = screen.findViewById(R.id.message_list);
        // A03 is handled on another device while this list still offers its button
        ask(callback -> CallMessageManager.getInstance().handleCallMessage("CW0001", "501", callback));
        // Row 1 is A03, already handled through the manager. The server refuses a second handling
        // with its own message, and the list then shows the row as handled.
        row(list, 1).findViewById(R.id.btn_handle).performClick();
        settle();
        assertEquals("该呼叫已处理", toast());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.txt_unhandle).getVisibility());
        // CW0002 is still untreated, since only CW0001 was handled, elsewhere.
        assertEquals("CW0002", untreated());
    }

    @Test
    public void popupShowsOnTheMessageTabAndHandlesOrIgnoresCalls() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        push(CALL_PUSH);
        // on the store tab the popup waits hidden; the message tab shows it
        assertEquals(View.GONE, popup().getVisibility());
        main.findViewById(R.id.msg_selected_imgview).performClick();
        assertEquals(View.VISIBLE, popup().getVisibility());
        String shown = texts(popup());
        // The popup shows one call at a time, here A03, with a count of the others still
        // untreated.
        assertTrue(shown, shown.contains("A03桌呼叫服务员") && shown.contains("还有2条未处理服务"));

        // Handling the shown call moves the popup to the next one, B01, and the count line goes
        // once no others remain.
        popup().findViewById(R.id.btn_handle).performClick();
        settle();
        assertEquals("已处理", toast());
        assertEquals("CW0002", untreated());
        shown = texts(popup());
        assertTrue(shown, shown.contains("B01桌呼叫服务员：加水") && !shown.contains("还有"));

        // Ignoring removes the popup altogether, so popup() then returns null.
        popup().findViewById(R.id.txt_ignore).performClick();
        settle();
        assertNull(popup());
        // an ignored call no longer pops up on the next push
        push(CALL_PUSH);
        assertNull(popup());
    }

    /** A quick finger stroke on the call popup from (100, 100) by (dx, dy) in three steps over 20 ms. */
    private static void flick(float dx, float dy) {
        // Worked example for dx 300: the events land at x 100, 250 and 400 at 0, 10 and 20 ms. The
        // one-second idle lets any movement the popup makes finish before its position is read.
        View bar = popup();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 2; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, 100 + dx * i / 2, 100 + dy * i / 2, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void callPopupGoesOnAQuickUpwardFlickAndStaysOnASidewaysSwipe() {
        loginWithStore(0);
        DWFrameworkActivity main = launch(DWFrameworkActivity.class);
        push(CALL_PUSH);
        main.findViewById(R.id.msg_selected_imgview).performClick();
        View bar = popup();
        // A sideways stroke of 300 px leaves the same popup in place at Y 0.
        flick(300, 0);
        assertEquals(bar, popup());
        assertEquals(0f, bar.getY(), 0f);
        // 40 px up is well short of the drag that removes it, but fast
        assertTrue(bar.getMeasuredHeight() * 3 / 5 > 40);
        // It is the speed that removes it: 40 px in 20 ms.
        flick(0, -40);
        assertNull(popup());
    }

    @Test
    public void aRefreshWithANewCallShowsTheDayHeadersAsANewList() throws Exception {
        loginWithStore(0);
        CallMessageListActivity screen = launch(CallMessageListActivity.class);
        RecyclerView list = screen.findViewById(R.id.message_list);
        // This first read only waits for the list to load; its result is not kept.
        headers(list);
        // arrives adds a new call to the server data while the list is open, so only the refresh
        // can bring it in. autoRefresh then starts the pull-to-refresh as if dragged.
        arrives(60, "{\"cate_id\":\"4\",\"notify_no\":\"CW0003\",\"record_id\":\"503\",\"table\":\"D04\","
                + "\"message\":\"D04桌呼叫服务员\",\"status\":\"1\"}");
        ((PtrClassicFrameLayout) screen.findViewById(R.id.ptr_view_frame_account)).autoRefresh();
        settle();
        String days = headers(list);
        // After the refresh, the headers must match a freshly opened list's and end with the group
        // for yesterday 19:00, so the new call leaves no stale headers.
        assertTrue(days, days.endsWith(",昨天 19:00,"));
        assertEquals(headers(launch(CallMessageListActivity.class).<RecyclerView>findViewById(R.id.message_list)), days);
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        // 22 calls are added before login, so with the 3 seeded ones the store has 25, more than
        // the first page of 20.
        for (int i = 0; i < 22; i++) {
            arrives(600 + i, "{\"cate_id\":\"4\",\"notify_no\":\"CX" + i + "\",\"record_id\":\"" + (600 + i)
                    + "\",\"table\":\"E" + i + "\",\"message\":\"E" + i + "桌呼叫服务员\",\"status\":\"2\"}");
        }
        loginWithStore(0);
        CallMessageListActivity screen = launch(CallMessageListActivity.class);
        RecyclerView list = screen.findViewById(R.id.message_list);
        assertEquals(20, list.getAdapter().getItemCount());
        // the swipe up to the second page finds no network
        offline(() -> {
            // Scrolling far past the end asks for the next page. While offline that request fails,
            // and the list keeps its 20 rows.
            list.scrollBy(0, 100000);
            settle();
        });
        assertEquals(20, list.getAdapter().getItemCount());
        // the next swipe up asks for the second page again
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(25, list.getAdapter().getItemCount());
        // The last row, 24, is one of the seeded calls.
        assertTrue(texts(row(list, 24)).contains("C02桌呼叫服务员"));
    }
}
