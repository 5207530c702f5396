/*
 * Opens the daily report page in two ways and checks the URL it loads. From the function grid it
 * opens in BaseWebViewActivity with a titled bar. From the notification posted when
 * DailyPagerReceiver runs directly, it opens in DailyPaperActivity. reportUrl builds the expected
 * address from the store code and the session token. A link tapped in the page is loaded into the
 * same WebView.
 */
package com.welvonor.catering.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.BaseWebViewActivity;
import com.welvonor.catering.base.activity.DWFrameworkActivity;
import com.welvonor.catering.message.reciver.DailyPagerReceiver;
import com.welvonor.catering.store.activity.DailyPaperActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.net.Prefs;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.util.Collections;
import java.util.Map;

/** The daily report page, opened from the function grid and from the daily notification. */
public class DailyReportTest extends MoneyTestCase {

    @Test
    public void reportFromFunctionGrid() {
        DWFrameworkActivity home = home(ACCOUNT, 0);
        // The grid row is found by its label.
        tapRow(home.findViewById(R.id.list_index_item), "日报");
        BaseWebViewActivity page = follow(home, BaseWebViewActivity.class);
        assertEquals("日报", text(page, R.id.title_textview));
        assertEquals(reportUrl("S10001A"), shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl());
    }

    @Test
    public void reportFromDailyNotification() {
        loginWithStore(1);
        Context context = RuntimeEnvironment.getApplication();
        // The receiver posts only while the daily switch is on, so it is set before the receiver
        // is called directly, without an alarm.
        Prefs.putBoolean("switchDaily", true);
        new DailyPagerReceiver().onReceive(context, new Intent());
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        DailyPaperActivity page = launch(DailyPaperActivity.class, open);
        assertEquals(page.getString(R.string.store_daily), text(page, R.id.title_textview));
        // Store 1's report uses its own store code, not store 0's.
        assertEquals(reportUrl("S10001B"), shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    /** The store's report page for this session. */
    private static String reportUrl(String store) {
        // The token is read from Prefs as the session stores it, with "" when missing.
        return server.baseUrl() + "daily?shop_id_str=" + store + "&token=" + Prefs.getString("token", "");
    }

    /** A link in the report, as a redirect, opens its own address. */
    @Test
    public void linkInReportOpensItsAddress() {
        loginWithStore(0);
        WebView web = launch(DailyPaperActivity.class).findViewById(R.id.id_webview);
        String link = server.baseUrl() + "daily/week";
        // The client is called directly with a main-frame GET that has a user gesture and is not a
        // redirect, and the check below expects it to load the link into the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }
}
