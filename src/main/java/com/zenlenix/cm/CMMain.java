package com.zenlenix.cm;

import android.content.Context;
import android.content.Intent;

/**
 * Entry point of the cross-marketing library: a game starts it once with its app id.
 */
public class CMMain {

	/** Starts CMService, which registers the device for push. */
	public static void initService(Context pContext, String pAppId) {
		pContext.startService(new Intent(pContext, CMService.class));
	}
}
