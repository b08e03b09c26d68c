// Stand-in for the GCM client's base intent service: hands the registration and message intents it
// is started with to the app's callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	/**
	 * The sender ids are ignored here, unlike the GCM library, which keeps them.
	 */
	protected GCMBaseIntentService(String... pSenderIds) {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent pIntent) {
		Context context = getApplicationContext();
		if (ACTION_REGISTRATION.equals(pIntent.getAction())) {
			String error = pIntent.getStringExtra(EXTRA_ERROR);
			if (pIntent.getStringExtra(EXTRA_REGISTRATION_ID) != null) {
				onRegistered(context, pIntent.getStringExtra(EXTRA_REGISTRATION_ID));
			} else if (pIntent.getStringExtra(EXTRA_UNREGISTERED) != null) {
				onUnregistered(context, pIntent.getStringExtra(EXTRA_UNREGISTERED));
			} else if (error != null) {
				onError(context, error);
			}
		} else if (ACTION_RECEIVE.equals(pIntent.getAction())) {
			if ("deleted_messages".equals(pIntent.getStringExtra("message_type"))) {
				onDeletedMessages(context, Integer.parseInt(pIntent.getStringExtra("total_deleted")));
			} else {
				onMessage(context, pIntent);
			}
		}
	}

	protected abstract void onRegistered(Context context, String regId);

	protected abstract void onUnregistered(Context context, String regId);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected void onDeletedMessages(Context context, int total) {
	}

	/** Whether registration should be tried again after a recoverable error; yes by default. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}
}
