// Stand-in for SponsorPay's publisher SDK: the offer wall is a web page for the user, and the
// currency server never has coins to pay out.
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public class SponsorPayPublisher {

	/** Address of the offer wall; the user id is added as a query parameter. */
	private static final String OFFER_WALL_URL = "http://localhost:8080/offerwall";

	/** A view intent for the offer wall page of the given user. */
	public static Intent getIntentForOfferWallActivity(Context pContext, String pUserId) {
		Uri wall = Uri.parse(OFFER_WALL_URL).buildUpon()
				.appendQueryParameter("uid", pUserId).build();
		return new Intent(Intent.ACTION_VIEW, wall);
	}

	/** Answers the listener at once with the coins earned since the last request: none. */
	public static void requestNewCoins(Context pContext, String pUserId,
			SPCurrencyServerListener pListener, String pTransactionId,
			String pSecurityToken, String pAppId) {
		pListener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0));
	}
}
