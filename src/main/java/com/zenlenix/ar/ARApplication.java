/*
 * Application subclass whose onCreate only calls the platform's onCreate, adding no app-wide
 * setup.
 */
package com.zenlenix.ar;

import android.app.Application;

public class ARApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
