package com.zenlenix.ar.utils;

import com.zenlenix.ar.ARProducts;

/**
 * Values shared by the menu screens: the device id, the store whose billing this build uses, and
 * the open coin shop.
 */
public class ARConstants {

	public static final int GOOGLE = 1;
	public static final int AMAZON = 2;

	/** This build sells through Google's billing. */
	public static int billingType = GOOGLE;

	/** Read from the phone by the main menu; stays empty when the phone gives none. */
	public static String DEVICE_ID = "";

	/** The coin shop on screen, set by its onCreate, so billing can update its gold label. */
	public static ARProducts arProducts;
}
