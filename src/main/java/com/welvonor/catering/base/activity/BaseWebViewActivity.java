/*
 * Hosts a BaseWebView whose title, URL and purpose arrive as intent extras. The title extra
 * becomes pageTag, which is shown as the screen title. The URL extra is kept in pendingUrl and
 * loaded in initData. With the boss_daily tag, and on every handler tick, getDailyPaper fetches a
 * fresh URL. That URL is loaded at once if the web view exists, or otherwise stored in pendingUrl.
 * Back presses step through the web history before leaving, the page's own title replaces the
 * screen title, and a progress bar follows loading.
 */
package com.welvonor.catering.base.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.common.view.BaseWebView;
import com.welvonor.catering.common.view.TitleWebViewClient;

import api.callback.ResultCallback;
import api.ApiClient;
import app.net.Logger;

/**
 * 基类
 */
public class BaseWebViewActivity extends DWBaseActivity {

    private static final String TAG = "BaseWebViewActivity";

    public static final String PARAM_TITLE_KEY = "param_title";
    public static final String PARAM_URL_KEY = "param_url";
    public static final String PARAM_TAG_KEY = "param_tag"; //用于标记页面功能，维护URL

    public static final String BOSS_DAILY_TAG = "boss_daily";

    TextView titleTextView;
    BaseWebView webView;
    ProgressBar progressBar;
    /**
     * Starts empty, so initData loads nothing unless a URL extra was passed or a response arrived
     * before the web view existed.
     */
    String pendingUrl = "";

    @Override
    public void onBackPressed() {
        // Back first goes through the WebView's history; only when there is none does the activity
        // handle back normally.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initViews() {
        Logger.log(TAG, "getParameters start ...");
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra(PARAM_TITLE_KEY);
            if (!TextUtils.isEmpty(title)) {
                // pageTag is changed only when the title extra is non-empty; otherwise it keeps
                // its inherited value.
                pageTag = title;
            }
            String url = intent.getStringExtra(PARAM_URL_KEY);
            if (!TextUtils.isEmpty(url)) {
                pendingUrl = url;
            }
            String flag = intent.getStringExtra(PARAM_TAG_KEY);
            // Only an exact "boss_daily" tag starts the remote fetch here; any other or missing
            // tag relies on the URL extra alone.
            if (BOSS_DAILY_TAG.equals(flag)) {
                loadRemoteUrl();
            }
        }
    }

    @Override
    protected void onHandlerTick() {
        super.onHandlerTick();

        // Each tick hides any current message and fetches the daily URL again, reloading the page
        // with whatever URL is returned.
        dismissMessage();
        loadRemoteUrl();
    }

    private void loadRemoteUrl() {

        ApiClient.getInstance().getDailyPaper(new ResultCallback() {
            @Override
            public void onBegin() {
                showDefaultLoading();
            }

            @Override
            public void onResponse(JSONObject body) {
                // The code is checked only when a data object is present. A non-"0" code or an
                // empty url leaves the current page unchanged.
                JSONObject data = body.getJSONObject("data");
                if (data != null) {
                    String code = body.getString("code");
                    if ("0".equals(code)) {
                        String url = data.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            // The web view is still null if the response arrives before initHelper
                            // has run. In that case the URL is stored and initData loads it later.
                            if (webView != null) {
                                webView.loadUrl(url);
                            } else {
                                pendingUrl = url;
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(int error) {
                // The error code is passed to showToastRes.
                showToastRes(error);
            }

            @Override
            public void onEnd() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void initHelper() {
        super.initHelper();

        setContentView(R.layout.activity_base_web_view);
        setTitleOnly(pageTag);

        webView = (BaseWebView) findViewById(R.id.base_webview);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        progressBar = (ProgressBar) findViewById(R.id.browser_pb);

        webView.addJsBridge(new TitleWebViewClient(this, webView, titleTextView), null, titleTextView);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A progress value of 100 hides the bar; any lower value shows it again, so each
                // new navigation brings the bar back.
                if (100 == newProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the title set from pageTag each time a page
                // reports one.
                setTitleOnly(title);
            }
        });
        webView.setVerticalScrollBarEnabled(false); //禁用滚动条
        webView.setActivityClient(this);
    }

    @Override
    public void initData() {
        // Loads the extra URL or a stored response URL. A URL fetched after this point goes
        // straight to the web view through loadRemoteUrl.
        if (!TextUtils.isEmpty(pendingUrl)) {
            webView.loadUrl(pendingUrl);
        }
    }
}
