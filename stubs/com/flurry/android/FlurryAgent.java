// Stand-in for the Flurry analytics agent: each call is written to the Android log instead of being
// sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each call is only logged, so no session is kept and no event is timed between logEvent and
 * endTimedEvent, as Flurry does.
 */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context pContext, String pApiKey) {
		Log.i(TAG, "onStartSession " + pContext.getClass().getSimpleName() + " " + pApiKey);
	}

	public static void onEndSession(Context pContext) {
		Log.i(TAG, "onEndSession " + pContext.getClass().getSimpleName());
	}

	public static void setContinueSessionMillis(long pMillis) {
		Log.i(TAG, "setContinueSessionMillis " + pMillis);
	}

	public static void setUserId(String pUserId) {
		Log.i(TAG, "setUserId " + pUserId);
	}

	public static void setLogEvents(boolean pLogEvents) {
		Log.i(TAG, "setLogEvents " + pLogEvents);
	}

	public static void logEvent(String pEventId) {
		Log.i(TAG, "logEvent " + pEventId);
	}

	public static void logEvent(String pEventId, Map<String, String> pParameters) {
		Log.i(TAG, "logEvent " + pEventId + " " + pParameters);
	}

	public static void logEvent(String pEventId, Map<String, String> pParameters, boolean pTimed) {
		Log.i(TAG, "logEvent " + pEventId + " " + pParameters + " timed " + pTimed);
	}

	public static void endTimedEvent(String pEventId) {
		Log.i(TAG, "endTimedEvent " + pEventId);
	}
}
