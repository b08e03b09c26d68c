/*
 * Store screen where the player trades gold for cash, buys gold packs with real money, or opens an
 * offer wall for free coins. onCreate builds the screen: fixed labels for the 10-gold-to-3200-cash
 * trade, current balances from ARPreferenceManager, and one inflated row per pack built from the
 * parallel coins, dollars and itemIds arrays. A single onClick handles every button by view id.
 * Pack buttons carry their item id as a tag, which handleInAppPurchase sends to Amazon's or
 * Google's billing library according to ARConstants.billingType. While the screen is open, the
 * instance is published in ARConstants.arProducts so that updateCoinsOnSuccessfulPurchase can be
 * called on it from elsewhere.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.cyrator.commando.battle.R;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.Methods;

import net.robotmedia.billing.BillingController;

public class ARProducts extends Activity implements View.OnClickListener{

	
	/**
	 * Never assigned in this file, so it starts false; while it is false, a Google purchase only
	 * shows a toast.
	 */
	public static boolean isMarketBillingAvailable;
	/**
	 * Parallel to dollars and itemIds, so index i describes one pack: index 1 is 75 coins, shown
	 * as "$ 4.99" and bought with id ktfs0002. setUiContents loops over itemIds.length, so the
	 * other two arrays must be at least as long.
	 */
	public static final int coins[] = { 25, 75, 150, 275 };
	public static final String dollars[] = { "1.99", "4.99", "9.99", "14.99" };
	public static final String itemIds[] = { "ktfs0001", "ktfs0002", "ktfs0003", "ktfs0004" };
	
	/**
	 * Gold spent per conversion; with CONVERSION_RATE 320, each tap trades 10 gold for 320 × 10 =
	 * 3200 cash.
	 */
	private static final int COINS_TO_CONVERT = 10;
	private static final int CONVERSION_RATE = 320;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.in_app_products);
		
		// Kept in a static field, until onDestroy, so code outside this screen can reach this
		// instance, for example to call updateCoinsOnSuccessfulPurchase.
		ARConstants.arProducts = this;
		setUiContents();
	}
	
	
	@Override
	public void onClick(View v) {
		// All pack rows share the id btnBuyCash, so the button's tag decides which pack is bought.
		switch (v.getId()) {
			case R.id.btnContinue:
				finish();
				break;

			case R.id.btnBuyGold:
				// The trade runs only when the balance covers the full 10 gold; with 9 or fewer
				// nothing changes and a toast is shown. Both labels are reread from preferences
				// after the write.
				if(ARPreferenceManager.getInstance(this).getPlayerTotalGold()>=COINS_TO_CONVERT){
					ARPreferenceManager.getInstance(this).decrementPlayerTotalGold(COINS_TO_CONVERT);
					ARPreferenceManager.getInstance(this).incrementPlayerTotalCash(CONVERSION_RATE*COINS_TO_CONVERT);
					((TextView)findViewById(R.id.txtTotalGold1)).setText("" + ARPreferenceManager.getInstance(this).getPlayerTotalGold());
					((TextView)findViewById(R.id.txtTotalCash)).setText("" + ARPreferenceManager.getInstance(this).getPlayerTotalCash());
					ARSoundManager.getInstance(this).playUpgradeSound(R.raw.upgrade);
				}else{
					Toast.makeText(this, "not enough coins.", Toast.LENGTH_SHORT).show();
				}
				break;
				
			case R.id.btnFreeCoins:
				initSponsorPayOfferWall();
				break;
				
			case R.id.btnBuyCash:
				handleInAppPurchase((String)v.getTag());
				break;
	
			default:
				break;
		}
	}

	
	private void handleInAppPurchase(String pItemID){
		// Amazon goes straight to PurchasingManager. Google also needs isMarketBillingAvailable,
		// and any exception or error from BillingController is swallowed, so a failed request
		// leaves the screen unchanged. Any other billingType does nothing.
		if(ARConstants.billingType == ARConstants.AMAZON){
			PurchasingManager.initiatePurchaseRequest(pItemID);
		}else if(ARConstants.billingType == ARConstants.GOOGLE){
			if(isMarketBillingAvailable){
				try{
					BillingController.requestPurchase(this, pItemID, true);
				}catch(Exception ex){
				}catch(Throwable t){}
			}else if(!isMarketBillingAvailable){
				Toast.makeText(this, "Purchase is Not available ", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void setUiContents() {
		Typeface customFont = ARFontManager.getInstance(this).getCustomTypeface();
		((TextView)findViewById(R.id.txtCoin)).setText("" + COINS_TO_CONVERT);
		((TextView)findViewById(R.id.txtCash)).setText("" + (CONVERSION_RATE*COINS_TO_CONVERT));
		((Button)findViewById(R.id.btnFreeCoins)).setOnClickListener(this);
		((Button)findViewById(R.id.btnContinue)).setOnClickListener(this);
		((Button)findViewById(R.id.btnBuyGold)).setOnClickListener(this);
		((TextView)findViewById(R.id.txtTotalGold1)).setText("" + ARPreferenceManager.getInstance(this).getPlayerTotalGold());
		((TextView)findViewById(R.id.txtTotalCash)).setText("" + ARPreferenceManager.getInstance(this).getPlayerTotalCash());

		((TextView)findViewById(R.id.txtTotalGold1)).setTypeface(customFont);
		((TextView)findViewById(R.id.txtTotalCash)).setTypeface(customFont);
		((Button)findViewById(R.id.btnContinue)).setTypeface(customFont);
		((Button)findViewById(R.id.btnFreeCoins)).setTypeface(customFont);
		
		// The free-coins offer wall is hidden when Amazon billing is used.
		if(ARConstants.billingType == ARConstants.AMAZON){
			findViewById(R.id.btnFreeCoins).setVisibility(View.GONE);
		}
		
		LinearLayout itemView = (LinearLayout) findViewById(R.id.linearLayoutScroll);
		// Rows are appended in array order, each with an 8-pixel top margin.
		for(int item=0;item<itemIds.length;item++){
			RelativeLayout itemLayout = createItemLayout(this, customFont,(coins[item]+""), dollars[item], itemIds[item], item);
            LinearLayout.LayoutParams itemsRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemsRowParams.setMargins(0, 8, 0, 0);
            itemView.addView(itemLayout,itemsRowParams);
		}
	}

	private RelativeLayout createItemLayout(Context context,Typeface font,String pCoins,String pDollars,String pItemid, int item) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout params passed to addView in setUiContents
		// decide the row's size.
		RelativeLayout itemLayout = (RelativeLayout)inflater.inflate(R.layout.item_layout, null);
		TextView txtCoins = (TextView)itemLayout.findViewById(R.id.txtItem);
		txtCoins.setTypeface(font);
		txtCoins.setText(pCoins+" "+ getString(R.string.coins));
		TextView txtDollars = (TextView)itemLayout.findViewById(R.id.txtDollar);
		txtDollars.setText("$ "+pDollars);
		Button btnBuy = (Button)itemLayout.findViewById(R.id.btnBuyCash);
		// the item id is read back in onClick to start the purchase
		btnBuy.setTag(pItemid);
		// The cast requires context to implement View.OnClickListener; the only caller passes this
		// activity, so row clicks reach onClick.
		btnBuy.setOnClickListener((View.OnClickListener) context);
		return itemLayout;
	}
	
	private void initSponsorPayOfferWall() {
		try {
			Intent intentToStartOfferWall = SponsorPayPublisher.getIntentForOfferWallActivity(this, ARConstants.DEVICE_ID);
			// Request code 255 has no onActivityResult here. Earned coins are credited by
			// AirAssaultActivity.awardOfferWallReward, which that activity runs in onResume. Any
			// Throwable from starting the wall is only printed.
			startActivityForResult(intentToStartOfferWall, 255);
		}catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Plays the upgrade sound on the calling thread, then posts the label refresh to the UI
	 * thread, so it can be called from any thread. Only the gold label is redrawn.
	 */
	public void updateCoinsOnSuccessfulPurchase(){
		try{
			ARSoundManager.getInstance(this).playUpgradeSound(R.raw.upgrade);
			runOnUiThread(new Runnable() {	
				@Override
				public void run() {
					((TextView)findViewById(R.id.txtTotalGold1)).setText(ARPreferenceManager.getInstance(ARProducts.this).getPlayerTotalGold()+"");
				}
			});
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	
	@Override
	protected void onDestroy() {
		// Cleared first, so nothing can reach this instance through ARConstants after it is
		// destroyed.
		ARConstants.arProducts = null;
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		super.onDestroy();
	}

}
