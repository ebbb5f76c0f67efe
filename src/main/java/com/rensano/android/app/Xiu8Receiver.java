/*
 * Routes system broadcasts by action. Connectivity changes become app messages with code 983088
 * describing the network state. A date change calls ActivateUtil.addDays and, when getDays reads 3
 * or more, posts a reminder notification that opens SplashActivity. Outgoing calls and phone-state
 * changes both read the current call state and broadcast code 983127. Other actions are ignored.
 */
package com.rensano.android.app;

import com.rensano.android.R;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import com.brarario.android.vl.VLDateUtils;
import com.android.frame.debug.VLDebug;
import com.galnotec.live.launch.SplashActivity;
import com.rensano.android.utils.ActivateUtil;

public class Xiu8Receiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// The constant is compared first, so an intent with a null action falls through every
		// branch without throwing.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			handleConnectivityChange(context);
		} else if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
			notifyLongAbsence(context);
		} else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
			handlePhoneState(context);
		} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent
				.getAction())) {
			handlePhoneState(context);
		}

	}

	private void handleConnectivityChange(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		boolean isWifi = false;
		boolean isMobile = false;
		// getActiveNetworkInfo returns null when there is no active network. That case, like a
		// connected type other than Wi-Fi or mobile, leaves both flags false and sends arg 0.
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI)
				isWifi = true;
			if (info.getType() == ConnectivityManager.TYPE_MOBILE)
				isMobile = true;
		}

		// 网络中断
		if (!isWifi && !isMobile) {
			Xiu8Application.instance()
					.getMessageManager()
					.broadcastMessage(983088, 0, null);
		}
		// 网络连接成功
		if (isWifi || isMobile) {
			Xiu8Application.instance()
					.getMessageManager()
					.broadcastMessage(983088, 1, null);
		}
		// 流量
		if (isMobile) {
			// A mobile connection sends arg 1 and then arg 2, while Wi-Fi sends only arg 1.
			Xiu8Application.instance()
					.getMessageManager()
					.broadcastMessage(983088, 2, null);
		}
	}

	private void notifyLongAbsence(Context context) {
		// getDays is read only after addDays has run for this date change, and the threshold
		// applies to that value.
		ActivateUtil.addDays(context);
		int days = ActivateUtil.getDays(context);
		// Once the value is 3 or more, every date change that reaches here posts another
		// notification.
		if (days >= 3) {
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.notification_item);
			views.setTextViewText(R.id.notification_title, "客官,您已经好久没来了!");
			views.setTextViewText(R.id.notification_content, "快来秀吧捧场吧");
			views.setTextViewText(R.id.notification_date, VLDateUtils
					.timeMillisToString(System.currentTimeMillis(), "HH:mm"));
			views.setImageViewResource(R.id.notification_logo,
					R.drawable.icon_xiu8);
			Intent intent = new Intent(context, SplashActivity.class);
			intent.setAction("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.DEFAULT");
			// FLAG_UPDATE_CURRENT lets a later call with request code 0 refresh the existing
			// pending intent. FLAG_IMMUTABLE meets the Android 12+ rule that every PendingIntent
			// declare its mutability.
			PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification notification = new Notification(R.drawable.icon_xiu8,
					"秀吧", System.currentTimeMillis());
			notification.contentView = views;
			notification.contentIntent = pi;
			// FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The id is the current time in milliseconds truncated to int, so successive reminders
			// get different ids and do not replace one another.
			manager.notify((int) System.currentTimeMillis(), notification);
		}
	}

	private void handlePhoneState(Context context) {
		// Both call-related actions end here. The state is read from TelephonyManager, not from
		// the intent, and it is read twice: once for the log and once for the switch.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		VLDebug.logW("PHONE_STATE", tm.getCallState());
		// phone state message: 0 = idle, 1 = busy
		switch (tm.getCallState()) {
		case TelephonyManager.CALL_STATE_IDLE:
			Xiu8Application.instance().broadcastMessage(983127, 0, null);
			break;
		// Ringing shares this branch with off-hook.
		case TelephonyManager.CALL_STATE_OFFHOOK:
		case TelephonyManager.CALL_STATE_RINGING:
			Xiu8Application.instance().broadcastMessage(983127, 1, null);
			break;
		}

	}
}
