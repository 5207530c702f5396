/*
 * Static wrappers around the push SDK's PushManager singleton: initPush starts the SDK with
 * GtDemonService and registers GtPushIntentService as the receiver. registerPush and
 * unregisterPush bind or unbind an alias built from the session's account id and store id. Both
 * alias calls read SessionManager, so they need an account in the session when called.
 */
package com.welvonor.catering.push.manager;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.welvonor.catering.DWApplication;

import app.net.Logger;
import app.session.SessionManager;

/**
 * 推送
 * 
 *
 */
public class PushHelper {

	private static final String TAG = "PushManager";

	/**
	 * 初始化推送接口
	 */
	public static void initPush(Context context) {
		// 第一个参数是Context，第二个是后台服务的类名
		PushManager
				.getInstance()
				.initialize(context, GtDemonService.class);

		// 注册推送接收器
		PushManager.getInstance().registerPushIntentService(context,
				GtPushIntentService.class);
	}

	/**
	 * 注册门店账号和接收通知
	 */
	public static void registerPush() {
		// The alias joins account id and store id with an underscore; for example, account "12"
		// with store "7" gives "12_7".
		String storeId = SessionManager.getInstance().getStoreId();
		String alias = SessionManager.getInstance().getAccount().getId() + "_"
				+ storeId;
		Logger.debug(TAG, "registerPush--开始注册推送服务");
		Logger.debug(TAG, "registerPush:" + alias);
		Logger.debug(TAG, "clientid:"
				+ PushManager.getInstance().getClientid(DWApplication.getAppContext()));
		// The result of bindAlias is only logged; the method neither checks it nor retries.
		Logger.debug(TAG, "bindAlias:"
				+ PushManager.getInstance().bindAlias(DWApplication.getAppContext(), alias));
	}

	/**
	 * 去除注册
	 */
	public static void unregisterPush() {
		String storeId = SessionManager.getInstance().getStoreId();
		String alias = SessionManager.getInstance().getAccount().getId() + "_"
				+ storeId;
		// Unbinding rebuilds the alias from the current session, so it only matches the bound
		// alias if the account and store are unchanged since registerPush.
		PushManager.getInstance().unBindAlias(DWApplication.getAppContext(), alias, true);
	}

	/**
	 * 初始化守护服务
	 */
	public static void initDemonService() {
		// Repeats only the initialize step of initPush, using the application context, and
		// registers no intent service.
		PushManager
				.getInstance()
				.initialize(DWApplication.getAppContext(), GtDemonService.class);
	}
	
	/**
	 * Does nothing.
	 */
	public static void noop() {
		
	}
}
