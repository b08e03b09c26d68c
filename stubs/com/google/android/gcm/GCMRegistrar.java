// Stand-in for the GCM client's registrar, and for the push server behind it: registering gives the
// device a new random registration id, kept in preferences and sent to the app's GCMIntentService.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	/** The stored registration id, or "" when the device is not registered. */
	public static String getRegistrationId(Context pContext) {
		return getPreferences(pContext).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context pContext, String... pSenderIds) {
		String regId = UUID.randomUUID().toString();
		getPreferences(pContext).edit().putString(PROPERTY_REG_ID, regId).commit();

		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setClassName(pContext, pContext.getPackageName() + ".GCMIntentService");
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, regId);
		pContext.startService(intent);
	}

	private static SharedPreferences getPreferences(Context pContext) {
		return pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
