// Stand-in for Chartboost's interstitial ad SDK: keeps one shared instance and never loads or shows
// an ad.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static Chartboost mSharedChartboost;

	public static synchronized Chartboost sharedChartboost() {
		if (mSharedChartboost == null) {
			mSharedChartboost = new Chartboost();
		}
		return mSharedChartboost;
	}

	public void onCreate(Activity pActivity, String pAppId, String pAppSignature, Object pDelegate) {
	}

	public void onStart(Activity pActivity) {
	}

	public void startSession() {
	}

	public void onStop(Activity pActivity) {
	}

	/** No ad is ever on screen, so back is never taken by an ad. */
	public boolean onBackPressed() {
		return false;
	}
}
