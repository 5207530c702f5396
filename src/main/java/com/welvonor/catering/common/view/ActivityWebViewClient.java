/*
 * Decides for each link click whether the WebView loads the URL itself or hands it to another app.
 */
package com.welvonor.catering.common.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http(s)链接在本WebView中打开；其他协议（tel:、mailto: 等）交给系统，由所属activity启动
 */
public class ActivityWebViewClient extends WebViewClient {

    private final Activity activity;

    /**
     * @param activity null: other schemes are not opened
     */
    public ActivityWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returns true in every other case, even with a null activity, so the WebView never loads
        // such a URL.
        return true;
    }
}
