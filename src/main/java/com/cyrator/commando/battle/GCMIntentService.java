/*
 * Receives push traffic for the game through the GCM base service and turns it into local actions.
 * onStart copies the game name and sender id from the service's manifest meta-data into static
 * CMConstants fields, then hands the intent to the base class. onRegistered later reads that game
 * name to report the registration id to the server. onMessage splits each payload at semicolons
 * and picks an action from the leading number: it either starts CMService or builds a status-bar
 * notification through one of the two private helpers, which share notification id 0.
 */
package com.cyrator.commando.battle;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.zenlenix.ar.AirAssaultActivity;
import com.zenlenix.cm.CMService;
import com.zenlenix.cm.utils.CMConstants;
import com.zenlenix.cm.utils.CMLogger;
import com.zenlenix.cm.utils.Utils;

/**
 * Handles GCM registration and incoming push messages
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		CMLogger.i("===> onStart GCMIntentService: " + intent.getComponent());
		try {
			ServiceInfo si = getPackageManager()
					.getServiceInfo(
							intent.getComponent(),
							PackageManager.GET_META_DATA);
			Bundle bundle = si.metaData;

			// These static fields are set before super.onStart so that later callbacks, such as
			// onRegistered, see the values from this intent.
			CMConstants.gameName = bundle.getString("game_name");
			CMConstants.SENDER_ID = bundle.get("sender_id").toString();
			CMLogger.i("===> Game name: " + CMConstants.gameName);

		} catch (PackageManager.NameNotFoundException e) {

			// A lookup failure is only logged; the static fields keep whatever values they held
			// before, and the intent is still passed on.
			CMLogger.e(e);
		}
		// start service
		super.onStart(intent, startId);
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		// Device is successfully registered with GCM
		CMLogger.i("===> Device registered: regId = " + regId);
		CMLogger.i("===> Game name: " + CMConstants.gameName);
		// Without a game name the registration id is logged but never sent to the server.
		if (CMConstants.gameName != null && !CMConstants.gameName.equals("")) {

			CMLogger.i("===> Registered successfully, now sending to server"
					+ CMConstants.gameName);
			Utils.registerOnServer(regId, CMConstants.gameName,
					Utils.getDeviceId(context));
		}
	}

	@Override
	protected void onUnregistered(Context context, String regId) {
		CMLogger.i("Device unregistered");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// fetch the message intent
		CMLogger.i("===> Received message");
		Bundle bundle = intent.getExtras();
		String message = "";
		if (bundle != null) {
			CMLogger.i(bundle.getString("message"));
			message = bundle.getString("message");
		}
		// Payload format is "type;rest". For "1;Hi;Try it;com.example.x" the type is 1, the title
		// "Hi", the text "Try it" and the package "com.example.x".
		// A message without any separator has no type and is dropped.
		if (message != null && message.contains(";")) {
			// first part is the notification type
			String temp = message.substring(0, message.indexOf(";"));
			// the rest is the notification payload
			message = message.substring(message.indexOf(";") + 1,
					message.length()).toString();

			// A type that does not parse, such as "x;Hi", leaves 0 here and so falls into the
			// CMService branch.
			int notificationType = 0;
			try {
				notificationType = Integer.parseInt(temp);
			} catch (NumberFormatException nfe) {
				CMLogger.e(nfe);
			}
			
			CMLogger.i("===> notificationType = " + notificationType);
			switch (notificationType) {
			
			// Type 0 ignores the rest of the payload and just starts CMService.
			case 0:
				Intent cmServiceIntent = new Intent(context, CMService.class);
				context.startService(cmServiceIntent);
				break;
			
			case 1:
				try {

					// Passes "Hi" as the title and "Try it;com.example.x" on, and the helper
					// splits that again. A payload with too few semicolons makes substring throw,
					// which the catch below logs.
					generateMarketNotification(
							context,
							message.substring(0, message.indexOf(";"))
									.toString(),
							message.substring(message.indexOf(";") + 1,
									message.length()).toString());
				} catch (Exception e) {

					CMLogger.e(e);
				}
				break;

			case 2:

				try {

					// Same split as type 1; the last field may also be "self" to open the game's
					// own activity.
					generateAppNotification(
							context,
							message.substring(0, message.indexOf(";"))
									.toString(),
							message.substring(message.indexOf(";") + 1,
									message.length()).toString());
				} catch (Exception e) {

					CMLogger.e(e);
				}
				break;

			// Any other type is ignored without a notification.
			default:
				break;
			}
		}
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		CMLogger.i("Received deleted messages notification");
	}

	@Override
	public void onError(Context context, String errorId) {
		
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		// log message
		CMLogger.i("Received recoverable error: " + errorId);
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Generating Market notification
	 * 
	 */
	private static void generateMarketNotification(Context context,
			String title, String message) {

		// Splits at the first semicolon only, so "Try it;com.example.x" gives text "Try it" and
		// package "com.example.x".
		String msg = message.substring(0, message.indexOf(";")).toString();
		String marketURL = message.substring(message.indexOf(";") + 1,
				message.length()).toString();

		// A notification is posted only when Utils.isGameInstalled reports the package absent;
		// otherwise nothing happens.
		if (!Utils.isGameInstalled(context, marketURL)) {

			int icon = android.R.drawable.btn_star_big_on;
			long when = System.currentTimeMillis();
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.icon = icon;
			notification.tickerText = msg;

			Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + marketURL));
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, 0);
			notification.contentIntent = intent;
			notification.setLatestEventInfo(context, title, msg, intent);
			notification.when = when;
			// Auto-cancel removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Id 0 is shared with generateAppNotification, so a new notification from either
			// helper replaces the one already shown.
			notificationManager.notify(0, notification);
		}
	}

	/**
	 * Generating App notification
	 * 
	 */
	private static void generateAppNotification(Context context,
			String title, String message) {

		String msg = message.substring(0, message.indexOf(";")).toString();
		String marketURL = message.substring(message.indexOf(";") + 1,
				message.length()).toString();

		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = msg;

		Intent notificationIntent = null;
		
		// The comparison ignores case, so "Self" or "SELF" also opens AirAssaultActivity instead
		// of a store page.
		if (marketURL.equalsIgnoreCase("self")) {
			
			notificationIntent = new Intent(context,
					AirAssaultActivity.class);
			
		} else if (!Utils.isGameInstalled(context, marketURL)) {

			notificationIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + marketURL));
		} else {

			return;
		}

		if (notificationIntent != null) {

			// If the target activity already runs in the task, activities above it are closed and
			// it receives this intent.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent intent = PendingIntent.getActivity(context, 0,
					notificationIntent, 0);
			notification.contentIntent = intent;
			notification.setLatestEventInfo(context, title, msg, intent);
			notification.when = when;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(0, notification);
		}
	}

}
