package com.zenlenix.cm.utils;

/**
 * Settings of the cross-marketing library.
 */
public class CMConstants {

	/** The game's name, read from GCMIntentService's manifest meta-data. */
	public static String gameName;

	/** The push sender id, read from GCMIntentService's manifest meta-data. */
	public static String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/** Where Utils.registerOnServer posts registrations: a CM server on this machine. */
	public static String SERVER_URL = "http://localhost:8080/cm/register";
}
