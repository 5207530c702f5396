/*
 * Configures a WebView subclass the same way from every constructor: JavaScript, DOM storage and
 * file access on, caching off, and pages scaled to fit. Cross-origin file URL access is turned off
 * where the platform supports those settings. Each instance also gets an ActivityWebViewClient
 * with no activity and swallows long presses. Callers can swap the client through
 * setActivityClient and expose a JavaScript bridge through addJsBridge.
 */
package com.welvonor.catering.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.welvonor.catering.DWApplication;

public class BaseWebView extends WebView{
	private final static String TAG = "BaseWebView";

	public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        initSettings();
	}
	public BaseWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
        initSettings();
	}
	public BaseWebView(Context context) {
		super(context);
        initSettings();
	}
	
	/**
	 * A null client is replaced by a new TitleWebViewClient bound to this view and the given title
	 * view. An empty or null name falls back to WebviewContainer, the name under which scripts in
	 * the page reach the object.
	 */
	public void addJsBridge(TitleWebViewClient tc, String name, TextView tv_title) {
		addJavascriptInterface(tc == null? new TitleWebViewClient(DWApplication.getInstance(), this, tv_title):tc,
				TextUtils.isEmpty(name) ? "WebviewContainer" : name);

	}
	
	private void initSettings(){
		// In the layout editor preview the settings are skipped, but the client and long-press
		// handler below are still installed.
		if (!isInEditMode()) {
			getSettings().setJavaScriptEnabled(true);
			getSettings().setPluginState(WebSettings.PluginState.ON);
			getSettings().setAllowFileAccess(true);
			// 缓存模式如下：
			// LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
			// LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
			// LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
			// LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
			getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			getSettings().setDomStorageEnabled(true);

			getSettings().setDefaultTextEncodingName("UTF-8");

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
				getSettings().setMediaPlaybackRequiresUserGesture(false);
			}
			getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			// 打开页面时， 自适应屏幕
			getSettings().setUseWideViewPort(true);
			getSettings().setLoadWithOverviewMode(true);
			// 网页图片
			getSettings().setBlockNetworkImage(false);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
				getSettings().setAllowUniversalAccessFromFileURLs(false);
				getSettings().setAllowFileAccessFromFileURLs(false);
			}
		}

		setActivityClient(null);
		setOnLongClickListener(new View.OnLongClickListener() {@Override public boolean onLongClick(View arg0) {return true;}});
	}
	
	public void setActivityClient(Activity activity){
		setWebViewClient(new ActivityWebViewClient(activity));
	}
}
