/*
 * Drives the in-app web screen under Robolectric. It starts BaseWebViewActivity with a title extra
 * and a URL extra, then plays the WebView's callbacks by hand through its ShadowWebView. It checks
 * the title bar, the progress bar, how links are routed and what the back key does. The shadow
 * keeps only the history entries the test pushes, so the test builds the back stack itself before
 * pressing back.
 */
package com.welvonor.catering.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvonor.catering.AppTestCase;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.BaseWebViewActivity;
import com.welvonor.catering.common.view.TitleWebViewClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** A web page inside the app, its title, links and back through its history. */
public class WebPageTest extends AppTestCase {

    @Test
    public void pageLoadsItsUrlShowsItsTitleAndGoesBackThroughHistory() {
        // The two URLs differ only in the amount, so after going back the test can tell which page
        // is current.
        String first = server.baseUrl() + "pay?shop_id_str=S10001A&amount=10.00";
        String second = server.baseUrl() + "pay?shop_id_str=S10001A&amount=20.00";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra(BaseWebViewActivity.PARAM_TITLE_KEY, "收款码");
        intent.putExtra(BaseWebViewActivity.PARAM_URL_KEY, first);
        BaseWebViewActivity page = launch(BaseWebViewActivity.class, intent);
        WebView web = page.findViewById(R.id.base_webview);
        ShadowWebView engine = shadowOf(web);
        TextView title = page.findViewById(R.id.title_textview);

        // On launch the activity loads the URL it was given in the extra, which the shadow records
        // as the last loaded URL.
        assertEquals(first, engine.getLastLoadedUrl());
        assertEquals("收款码", title.getText().toString());
        // The shadow does not build history from loadUrl, so this first entry is pushed by hand to
        // give goBack a page to return to.
        engine.pushEntryToHistory(first);
        engine.getWebChromeClient().onProgressChanged(web, 40);
        // Any progress below 100 keeps the progress bar visible; reaching 100 on the next call
        // hides it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.browser_pb).getVisibility());
        engine.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.browser_pb).getVisibility());
        // A title reported by the page replaces the title passed in the extra.
        engine.getWebChromeClient().onReceivedTitle(web, "扫码付款");
        assertEquals("扫码付款", title.getText().toString());
        ((TitleWebViewClient) engine.getJavascriptInterface("WebviewContainer")).setTitle("付款 10.00 元");
        // The title set through the "WebviewContainer" JavaScript interface is checked only after
        // the main looper is idled, so an update posted to the main thread has run by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("付款 10.00 元", title.getText().toString());

        // web links stay in the page, other schemes go to the system
        assertFalse(engine.getWebViewClient().shouldOverrideUrlLoading(web, second));
        // Pushing the second URL makes the history hold first then second, as if the link had been
        // followed in place.
        engine.pushEntryToHistory(second);
        // A tel: link is not handled by the WebView; the client returns true and the started
        // intent carries the same URI as its data.
        assertTrue(engine.getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals("tel:4008001234", shadowOf(page).getNextStartedActivity().getDataString());

        // While the WebView has an earlier entry, back steps through its history and leaves the
        // activity open.
        page.onBackPressed();
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        // With no earlier entry left, back finishes the activity.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
