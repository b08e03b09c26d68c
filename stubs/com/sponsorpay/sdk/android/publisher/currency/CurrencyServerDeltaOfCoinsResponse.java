// Stand-in for SponsorPay's currency server answer: the coins earned since the last request.
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse {

	private double mDeltaOfCoins;

	public CurrencyServerDeltaOfCoinsResponse(double pDeltaOfCoins) {
		mDeltaOfCoins = pDeltaOfCoins;
	}

	public double getDeltaOfCoins() {
		return mDeltaOfCoins;
	}
}
