package com.zenlenix.ar.utils;

import android.util.Log;

/**
 * Writes the game's messages to the Android log under one tag.
 */
public class ARLog {

	private static final String TAG = "AirAssault";

	public static void i(String pMessage) {
		Log.i(TAG, "" + pMessage);
	}

	public static void e(String pMessage) {
		Log.e(TAG, "" + pMessage);
	}
}
