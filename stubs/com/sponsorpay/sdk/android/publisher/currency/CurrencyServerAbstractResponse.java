// Stand-in for SponsorPay's base type of currency server answers.
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse {
}
