package net.robotmedia.billing;

/**
 * Test side of billing: while it is on, the registered observer hears every purchase as paid.
 */
public class PaidBilling {

	private static IBillingObserver sObserver;

	/** Wraps the registered observer so that each purchase answer reaches it as PURCHASED. */
	public static void answerPaid() {
		sObserver = BillingController.mObserver;
		BillingController.mObserver = new IBillingObserver() {
			@Override
			public void onBillingChecked(boolean pSupported) {
				sObserver.onBillingChecked(pSupported);
			}

			@Override
			public void onPurchaseStateChanged(String pItemId, PurchaseState pState) {
				sObserver.onPurchaseStateChanged(pItemId, PurchaseState.PURCHASED);
			}
		};
	}

	/** Puts the observer back, so purchases come back unpaid again. */
	public static void answerUnpaid() {
		BillingController.mObserver = sObserver;
	}
}
