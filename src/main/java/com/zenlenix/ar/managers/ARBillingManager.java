package com.zenlenix.ar.managers;

import android.content.Context;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.PurchasingObserver;
import com.zenlenix.ar.ARProducts;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.ARLog;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.IBillingObserver;

/**
 * Listens to the billing of this build (ARConstants.billingType): keeps
 * ARProducts.isMarketBillingAvailable current and credits the gold of each paid coin pack.
 */
public class ARBillingManager {

	private static ARBillingManager mBillingManagerInstance;

	private Context mContext;

	/** Google's billing: the support answer and the end of each purchase. */
	private IBillingObserver mBillingObserver = new IBillingObserver() {
		@Override
		public void onBillingChecked(boolean pSupported) {
			ARProducts.isMarketBillingAvailable = pSupported;
		}

		@Override
		public void onPurchaseStateChanged(String pItemId, PurchaseState pState) {
			if (pState == PurchaseState.PURCHASED) {
				creditPurchase(pItemId);
			}
		}
	};

	/** Amazon's billing: the end of each purchase. */
	private PurchasingObserver mPurchasingObserver = new PurchasingObserver() {
		@Override
		public void onPurchaseResponse(String pSku, PurchaseRequestStatus pStatus) {
			if (pStatus == PurchaseRequestStatus.SUCCESSFUL) {
				creditPurchase(pSku);
			}
		}
	};

	private ARBillingManager(final Context pContext) {
		mContext = pContext.getApplicationContext();
		if (ARConstants.billingType == ARConstants.GOOGLE) {
			BillingController.registerObserver(mBillingObserver);
			BillingController.checkBillingSupported(mContext);
		} else if (ARConstants.billingType == ARConstants.AMAZON) {
			PurchasingManager.registerObserver(mPurchasingObserver);
		}
	}

	/** The one instance, made and registered with billing on the first call. */
	public static synchronized ARBillingManager getInstence(final Context pContext) {
		if (mBillingManagerInstance == null) {
			mBillingManagerInstance = new ARBillingManager(pContext);
		}
		return mBillingManagerInstance;
	}

	/** Stops listening to billing; the next getInstence makes and registers a new instance. */
	public void unRegisterBillingManager() {
		BillingController.unregisterObserver(mBillingObserver);
		mBillingManagerInstance = null;
	}

	/** Adds the gold of the paid coin pack and updates the open coin shop. */
	private void creditPurchase(String pItemId) {
		ARLog.i("Purchased " + pItemId);
		for (int item = 0; item < ARProducts.itemIds.length; item++) {
			if (ARProducts.itemIds[item].equals(pItemId)) {
				ARPreferenceManager.getInstance(mContext).incrementPlayerTotalGold(ARProducts.coins[item]);
				if (ARConstants.arProducts != null) {
					ARConstants.arProducts.updateCoinsOnSuccessfulPurchase();
				}
			}
		}
	}
}
