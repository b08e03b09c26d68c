package com.zenlenix.cm.utils;

import android.util.Log;

/**
 * Writes the cross-marketing library's messages to the Android log under one tag.
 */
public class CMLogger {

	private static final String TAG = "CM";

	public static void i(String pMessage) {
		Log.i(TAG, "" + pMessage);
	}

	public static void e(Throwable pThrowable) {
		Log.e(TAG, "" + pThrowable, pThrowable);
	}
}
