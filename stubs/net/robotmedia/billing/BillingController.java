// Stand-in for the Android Billing Library's controller (Google's in-app billing): billing is
// supported, and every purchase comes back cancelled, unpaid, to the registered observer.
package net.robotmedia.billing;

import android.content.Context;

public class BillingController {

	/** The observer told of billing answers; package-private so a test can answer for billing. */
	static IBillingObserver mObserver;

	public static void registerObserver(IBillingObserver pObserver) {
		mObserver = pObserver;
	}

	public static void unregisterObserver(IBillingObserver pObserver) {
		if (mObserver == pObserver) {
			mObserver = null;
		}
	}

	/** Tells the registered observer that billing is supported. */
	public static void checkBillingSupported(Context pContext) {
		if (mObserver != null) {
			mObserver.onBillingChecked(true);
		}
	}

	/** Tells the registered observer that the purchase of the item was cancelled. */
	public static void requestPurchase(Context pContext, String pItemId, boolean pConfirm) {
		if (mObserver != null) {
			mObserver.onPurchaseStateChanged(pItemId, IBillingObserver.PurchaseState.CANCELLED);
		}
	}
}
