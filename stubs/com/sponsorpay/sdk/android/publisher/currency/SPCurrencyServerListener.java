// Stand-in for SponsorPay's currency server listener: told the coins earned, or an error.
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener {

	public void onSPCurrencyServerError(CurrencyServerAbstractResponse response);

	public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);
}
