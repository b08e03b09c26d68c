package com.zenlenix.cm;

import android.content.Context;
import android.content.Intent;

import com.zenlenix.cm.utils.CMConstants;

/**
 * Entry point of the cross-marketing library: a game starts it once with its app id.
 */
public class CMMain {

	/** Keeps the app id and starts CMService, which registers the device for push. */
	public static void initService(Context pContext, String pAppId) {
		CMConstants.appId = pAppId;
		pContext.startService(new Intent(pContext, CMService.class));
	}
}
