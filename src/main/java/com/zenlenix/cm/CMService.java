package com.zenlenix.cm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gcm.GCMRegistrar;
import com.zenlenix.cm.utils.CMConstants;
import com.zenlenix.cm.utils.CMLogger;

/**
 * Registers the device for push messages when it is not registered yet, then stops. The
 * registration id reaches GCMIntentService, which sends it to the CM server.
 */
public class CMService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			CMLogger.i("===> Registering device for push, sender " + CMConstants.SENDER_ID);
			GCMRegistrar.register(this, CMConstants.SENDER_ID);
		} else {
			CMLogger.i("===> Device already registered: regId = " + regId);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
