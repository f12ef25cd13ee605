/*
 * Turns Rong push broadcasts into a system notification. onReceive copies the broadcast extras
 * into a RongNotificationMessage and drops the types it does not show. It caches the rest with
 * RongNotificationManager and passes them to sendNotification. That method picks vibration, lights
 * or a sound from the mode and voice indexes held by UserManager. It also attaches an intent from
 * buildPendingIntent that opens FirstPageActivity with the sender's id and name.
 */
package com.renterix.earth.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.renterix.core.util.DeviceUtil;
import com.renterix.core.util.LogUtil;
import com.renterix.earth.R;
import com.renterix.earth.activity.FirstPageActivity;

import io.rong.imlib.notification.RongNotificationManager;
import io.rong.imlib.notification.RongNotificationMessage;
import io.rong.imlib.push.PushMessageReceiver;

/***
 * 融云推送消息接收者
 */
public class ExPushMessageReceiver extends PushMessageReceiver {
	/**
	 * 消息接收时执行的方法
	 *
	 * @param context
	 *            上下文对象
	 * @param intent
	 *            RongPush时为SDK传递过来的Intent，其余情况下为集成方自定义的Intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("PushMsgReceiver", "onReceive.the intent is: " + intent);
				// Only broadcasts with the Rong push action are handled; any other action falls
				// through with nothing done.
				if (intent.getAction().equals("io.rong.push.message")) {
			Bundle bundle = intent.getExtras();
			/**
			 * 实例化一个RongNotificationMessage
			 */
			RongNotificationMessage notiMsg = new RongNotificationMessage.Builder()
					.setNotiMsgObjType(bundle.getString("objectName"))
					.setNotiMsgUserId(bundle.getString("fromUserId"))
					.setNotiMsgUserName(bundle.getString("fromUserName"))
					.setNotiMsgTitle(bundle.getString("title"))
					.setNotiMsgContent(bundle.getString("content"))
					.setNotiMsgChannelId(bundle.getString("channelId"))
					.setNotiMsgChannelName(bundle.getString("channelName"))
					.setNotiMsgChannelType(bundle.getString("channelType"))
					.build();
			// The message object already exists at this point, but nothing is cached or shown for
			// a bundle that isValidPushMsg rejects.
			if (!isValidPushMsg(bundle)) {
				return;
			}
			// indexOf returns -1 when the text is absent, so this return fires when the object
			// name holds Voip at any position after its first character.
			if (notiMsg.getObjName().indexOf("Voip") > 0) {
				return;
			}
			if (notiMsg.getObjName()
					.equals("RC:StatusMessage")) {
				return;
			}
			LogUtil.d("Hello");
			// The message goes into the Rong cache before the notification is posted.
			RongNotificationManager.getInstance().storeMsgToCache(notiMsg);
			sendNotification(context, notiMsg);

		}
	}

	/**
	 * 发送Notification
	 *
	 * @param context
	 *            传递过来的Context
	 * @param msg
	 *            自定义的消息实例
	 */
	private void sendNotification(Context context, RongNotificationMessage msg) {
		String tickerText = context
				.getString(R.string.rc_notification_ticker_text);
		Bitmap btm = getAppIcon(context);
		PendingIntent pendingIntent = buildPendingIntent(context, msg);
		String title = msg.getUserName();
		String content = msg.getMsgContent();
		Notification.Builder builder = new Notification.Builder(context)
				.setLargeIcon(btm)
				.setSmallIcon(R.drawable.rc_ic_notice)
				.setTicker(tickerText)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		// The index lines up with UserManager.ModeNames: 2 (震动) vibrates, 1 (静音) only flashes
		// lights, and 0 (标准) or any other value plays a sound.
		int modeIndex = UserManager.instance().getModeIndex();
		if (modeIndex == 2) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		} else if (modeIndex == 1) {
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
		} else {
			int voiceIndex = UserManager.instance().getVoiceIndex();
			// voiceIndex picks from UserManager.VoiceResNames, so it must lie in 0..3; for example
			// 2 gives the raw resource sound_memeda.
			Uri uri = DeviceUtil.getRawUri(UserManager.VoiceResNames[voiceIndex]);
			builder.setSound(uri);
		}
		Notification notification = null;
		// Builder.build() exists only from API 16 (Jelly Bean), so older devices use
		// getNotification() instead.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.getNotification();
		} else
			notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Every push uses id 0, so each new notification replaces the one still showing rather
		// than stacking beside it.
		manager.notify(0, notification);
	}

	/**
	 * 获取应用程序图标
	 *
	 * @param context
	 * @return
	 */
	private Bitmap getAppIcon(Context context) {
		Drawable d = context.getApplicationInfo().loadIcon(
				context.getPackageManager());
		// The cast needs the application icon to load as a BitmapDrawable; any other drawable type
		// throws ClassCastException here.
		BitmapDrawable bd = (BitmapDrawable) d;
		return bd.getBitmap();
	}

	/**
	 * 创建一个PendingIntent
	 *
	 * @param context
	 *            传递过来的Context
	 * @param msg
	 *            融云消息实例
	 * @return PendingIntent
	 */
	private PendingIntent buildPendingIntent(Context context,
			RongNotificationMessage msg) {
		Intent intent = new Intent(context, FirstPageActivity.class);
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra("FromPush", true);
		intent.putExtra("RongUserId", msg.getUserId());
		intent.putExtra("UserName", msg.getUserName());
		// Request code 0 and the same target mean every call maps to one PendingIntent.
		// FLAG_UPDATE_CURRENT swaps in the newest extras, so a tap delivers the latest sender's
		// RongUserId and UserName.
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
