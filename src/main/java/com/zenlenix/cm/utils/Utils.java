package com.zenlenix.cm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Helpers of the cross-marketing library: the CM server, the device id and installed games.
 */
public class Utils {

	/**
	 * Posts the registration id, game name and device id to the CM server as the form fields
	 * regId, gameName and deviceId. A failure is only logged.
	 */
	public static void registerOnServer(String pRegId, String pGameName, String pDeviceId) {
		HttpURLConnection connection = null;
		try {
			byte[] body = ("regId=" + encode(pRegId) + "&gameName=" + encode(pGameName)
					+ "&deviceId=" + encode(pDeviceId)).getBytes("UTF-8");
			connection = (HttpURLConnection) new URL(CMConstants.SERVER_URL).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			CMLogger.i("===> CM server answered " + connection.getResponseCode());
		} catch (Exception e) {
			CMLogger.e(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String encode(String pValue) throws Exception {
		return URLEncoder.encode(pValue == null ? "" : pValue, "UTF-8");
	}

	/** The device's Android id. */
	public static String getDeviceId(Context pContext) {
		return Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Whether a package of that name is installed on the device. */
	public static boolean isGameInstalled(Context pContext, String pPackageName) {
		try {
			pContext.getPackageManager().getPackageInfo(pPackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
