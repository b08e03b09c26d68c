// Stand-in for Amazon's in-app purchasing observer: told how each purchase request ended.
package com.amazon.inapp.purchasing;

public interface PurchasingObserver {

	/** How a purchase request ended. */
	public enum PurchaseRequestStatus {
		SUCCESSFUL, FAILED
	}

	public void onPurchaseResponse(String pSku, PurchaseRequestStatus pStatus);
}
