/*
 * Shows the store's daily report as a web page. initData asks the server for the report address
 * and loads it into the WebView that setupWebView prepares during initHelper. The page title
 * replaces the screen title once it arrives, a progress bar tracks loading, and the back key walks
 * the page history before leaving the screen.
 */
package com.welvonor.catering.store.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.welvonor.catering.R;
import com.welvonor.catering.base.activity.DWBaseActivity;

import api.ApiClient;
import api.callback.ResultCallback;

public class DailyPaperActivity extends DWBaseActivity {
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Empty until a successful reply supplies the report address.
     */
    private String url = "";

    @Override
    public void initHelper() {
        super.initHelper();
        setContentView(R.layout.activity_daily_paper);
        setTitleOnly(getString(R.string.store_daily));

        setupWebView();


    }

    @Override
    public void initData() {
        super.initData();

        // The loading dialog is closed in onResponse and in onError; onEnd leaves it alone.
        showDefaultLoading();
        ApiClient.getInstance().getDailyPaper(new ResultCallback() {
            @Override
            public void onBegin() {

            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoadingDialog();

                // Only code "0" together with a data object loads anything; a blank url leaves the
                // page empty and shows no message.
                JSONObject objectData = jsonObject.getJSONObject("data");
                if (jsonObject.getString("code").equals("0") && objectData != null) {
                    url = objectData.getString("url");
                    if (url != null && !url.isEmpty()) {
                        webView.loadUrl(url);
                    }
                }
            }

            @Override
            public void onError(int error) {
                dismissLoadingDialog();
            }

            @Override
            public void onEnd() {

            }
        });
    }

    private void setupWebView() {
        webView = findViewById(R.id.id_webview);
        progressBar = findViewById(R.id.browser_pb);
        WebSettings webSettings = webView.getSettings();
        // 设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能

        // Nothing is cached, so each visit fetches the report afresh.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation the page starts, a link or a redirect, is loaded at the
                // requested address in this WebView.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is visible below 100 and hidden at 100, so it reappears when a new
                // navigation starts over from a lower value.
                progressBar.setProgress(newProgress);
                // 当进度条进行到100时进度条不可见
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
                // Once the page reports its title, it replaces the title set in initHelper.
                setTitleOnly(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 按返回，webview可以返回，返回上一个页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
