/*
 * Lets a web page set the text of a native title bar. setTitle is exposed to JavaScript and passes
 * the text to the UI thread through the WebView's message queue.
 */
package com.welvonor.catering.common.view;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 网页可调用的对象（JS名默认WebviewContainer）：页面通过 setTitle 设置标题栏文字
 */
public class TitleWebViewClient extends WebViewClient {

    private final WebView webView;
    private final TextView titleView;

    public TitleWebViewClient(Context context, WebView webView, TextView titleView) {
        this.webView = webView;
        this.titleView = titleView;
    }

    /**
     * Called by the page on the JS thread; the text is set on the UI thread.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        // A missing title view makes every call do nothing, so pages may call setTitle even where
        // no title bar was supplied.
        if (titleView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }
}
