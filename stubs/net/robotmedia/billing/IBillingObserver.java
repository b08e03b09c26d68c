// Stand-in for the Android Billing Library's observer: told whether billing is supported and how
// each purchase ended.
package net.robotmedia.billing;

public interface IBillingObserver {

	/** How a purchase ended. */
	public enum PurchaseState {
		PURCHASED, CANCELLED
	}

	public void onBillingChecked(boolean pSupported);

	public void onPurchaseStateChanged(String pItemId, PurchaseState pState);
}
