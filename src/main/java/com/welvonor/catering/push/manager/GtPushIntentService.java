/*
 * Receives callbacks from the push SDK's intent service; only pass-through payloads do real work,
 * and the other callbacks log or do nothing. A payload is decoded to text, parsed as JSON into a
 * DWPushModel, shown as a system notification, and then the call-message list is reloaded. The tap
 * target is chosen from the model (order detail, call list, or splash screen), and sound and
 * vibration follow two boolean preferences. A random int serves both as notification id and as
 * PendingIntent request code.
 */
package com.welvonor.catering.push.manager;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.welvonor.catering.DWSplashActivity;
import com.welvonor.catering.R;
import com.welvonor.catering.message.activity.CallMessageListActivity;
import com.welvonor.catering.order.activity.OrderInfoDetailActivity;
import com.welvonor.catering.push.model.DWPushModel;

import app.message.CallMessageManager;
import app.net.FastClickUtils;
import app.net.Logger;
import app.net.Prefs;
import app.net.StringUtils;
import log.ErrorLogger;

import java.util.Random;

public class GtPushIntentService extends GTIntentService {

	private static final String TAG = "GtPushIntentService";

	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage transmitMessage) {
		try {
			// new String(byte[]) decodes with the platform default charset.
			String msgData = new String(transmitMessage.getPayload());
			Logger.debug(TAG, "onReceiveMessageData: " + msgData);
			DWPushModel model = JSON.parseObject(msgData, DWPushModel.class);
			if (model != null) {
				handleModel(context, model);
				
				// Reloads call messages after every parsed payload, whatever its type, once the
				// notification has been posted.
				CallMessageManager.getInstance().loadCallMessages();
			}
		} catch (Exception e) {
			// Any exception from decoding, parsing or posting is logged and swallowed, so one bad
			// payload does not escape the callback.
			ErrorLogger.log(e);
		}
	}

	// clientId
	@Override
	public void onReceiveClientId(Context context, String clientId) {
		Logger.debug(TAG, "onReceiveClientId:" + clientId);
	}

	// 在线状态
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
	}

	// 下发消息回执
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Logger.debug(TAG, "onReceiveCommandResult:" + cmdMessage.getAction());
	}

	// 通知消息回调
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
		Logger.debug(TAG, "onNotificationMessageArrived:" + gtNotificationMessage.getContent());
	}

	// 通知消息点击回调
	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
	}

	/**
	 * 处理透传消息
	 */
	private void handleModel(Context context, DWPushModel model) {
		if (model == null) {
			Logger.w(TAG, "push model is null.");
			return;
		}

		showNotification(context, model);

		
	}

	/**
	 * 显示通知
	 */
	@SuppressLint("NewApi")
	private void showNotification(Context context, DWPushModel model) {
		if (model == null) {
			return;
		}
		// 创建通知
		Intent intent = new Intent();
		// An order id wins over the message type: a payload carrying both an order id and msgType
		// 4 opens the order detail, not the call list.
		if (StringUtils.isNotEmpty(model.getOrderId())) {
			intent.setClass(context, OrderInfoDetailActivity.class);
			intent.putExtra("order_id", model.getOrderId());
		} else if (4 == model.getMsgType()) {
			// 呼叫提醒
			
			intent.setClass(context, CallMessageListActivity.class);
		} else {
			intent.setClass(context, DWSplashActivity.class);
		}

		// The extra is only added when the check passes; otherwise the target activity sees no
		// isIgnoreLock extra at all.
		if (FastClickUtils.shouldIgnoreLock(context)) {
			intent.putExtra("isIgnoreLock", true);
		}

		TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
		// The back stack is built from the parents of OrderInfoDetailActivity, whichever activity
		// the intent itself targets.
		taskStackBuilder.addParentStack(OrderInfoDetailActivity.class);
		taskStackBuilder.addNextIntent(intent);
		// The notification's id is the request code, so each notification keeps its own extras.
		int notificationId = createNotificationId();
		PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(notificationId,
				PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context).setContentTitle(model.getTitle())
				.setContentText(model.getMsg()).setContentIntent(pendingIntent)
				.setAutoCancel(true);

		// Devices on Lollipop or later get push_small as the small icon; older ones reuse the
		// launcher icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(R.mipmap.push_small);
		} else {
			builder.setSmallIcon(R.mipmap.ic_launcher);
		}

		// 声音
		if (Prefs.getBoolean("switchSound", false)) {
			builder.setSound(getSoundUri(context, model.getSound()));
		}
		// 震动
		if (Prefs.getBoolean("switchVibrate", false)) {
			// Android reads this as alternating off and on spans in milliseconds: wait 100,
			// vibrate 400, wait 100, vibrate 400.
			builder.setVibrate(new long[]{100, 400, 100, 400});
		}

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the same id used as request code keeps each notification paired with its
		// own PendingIntent.
		notificationManager.notify(notificationId, builder.build());
	}

	/**
	 * 创建Notification ID
	 */
	private int createNotificationId() {
		// A fresh Random on each call yields any int, negatives included; if two notifications
		// draw the same value, the later one replaces the earlier.
		return new Random().nextInt();
	}

	/**
	 * 获取Sound
	 */
	private Uri getSoundUri(Context context, String soundName) {
		String resUrlPrefix = "android.resource://" + context.getPackageName()
				+ "/";
		Uri uri = null;
		// Only these five exact file names map to raw resources; any other name, including null,
		// falls through to the fixed default id.
		if ("tritone.m4a".equals(soundName)) {
			uri = Uri.parse(resUrlPrefix + R.raw.tritone);
		} else if ("cash_message.m4a".equals(soundName)) {
			uri = Uri.parse(resUrlPrefix + R.raw.cash_message);
		} else if ("order_message.m4a".equals(soundName)) {
			uri = Uri.parse(resUrlPrefix + R.raw.order_message);
		} else if ("shop_message.m4a".equals(soundName)) {
			uri = Uri.parse(resUrlPrefix + R.raw.shop_message);
		} else if ("call_message.m4a".equals(soundName)) {
			uri = Uri.parse(resUrlPrefix + R.raw.call_message);
		} else {
			// 默认声音资源
			uri = Uri.parse(resUrlPrefix + 2131165188);
		}
		return uri;
	}

}
