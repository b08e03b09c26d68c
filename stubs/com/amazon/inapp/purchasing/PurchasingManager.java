// Stand-in for Amazon's in-app purchasing manager: every purchase request comes back failed,
// unpaid, to the registered observer.
package com.amazon.inapp.purchasing;

public class PurchasingManager {

	/** The observer told of purchase answers; package-private so a test can answer for the store. */
	static PurchasingObserver mObserver;

	public static void registerObserver(PurchasingObserver pObserver) {
		mObserver = pObserver;
	}

	/** Tells the registered observer that the purchase of the sku failed. */
	public static void initiatePurchaseRequest(String pSku) {
		if (mObserver != null) {
			mObserver.onPurchaseResponse(pSku, PurchasingObserver.PurchaseRequestStatus.FAILED);
		}
	}
}
