/*
 * Runs the in-game upgrade store screen. It lists weapon, defence and support upgrades, shows the
 * selected item's description, current and next value and price, and spends the player's cash or
 * gold, which is held through ARPreferenceManager, when the upgrade button is pressed. A tap goes
 * to onClick, which logs a Flurry event, calls toggleSelectedStates to redraw every selection and
 * lock marker and fill the info panel, and stores the item code in mUpgradeType. The info panel
 * also stores the shown price in mRequiredCashCoins. performUpgrade later reads both fields,
 * checks the matching balance, applies the upgrade and redraws so the next price appears.
 * Lifecycle methods open and close the analytics session, refresh balances and show the tutorial
 * and rating dialogs.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.cyrator.commando.battle.R;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.ar.utils.UserProfileConstants;

import java.util.HashMap;

/**
 * Acts as the click listener for every store control registered in setUiContent, so a single
 * onClick tells them apart by view id.
 */
public class ARStore extends Activity implements View.OnClickListener,
		UserProfileConstants, UserProfileConstants.TextConstants {

	/**
	 * Price of the item now shown in the info panel. Only updateInfoLayout writes it, and
	 * performUpgrade compares it with the cash or gold balance, so a purchase always charges what
	 * was last displayed.
	 */
	private int mRequiredCashCoins;
	/**
	 * Panel titles read from string resources in setStoreTexts. Each tier of the Tesla, barrage,
	 * air strike and mine groups has its own title field.
	 */
	private String TitleAirGun, TitleGrenade, TitleBunker, TitlePower,
			TitleTesla1, TitleTesla2, TitleTesla3, TitleAtillary1,
			TitleAtillary2, TitleAtillary3, TitleAirStrike1, TitleAirStrike2,
			TitleAirStrike3, TitleMine1, TitleMine2, TitleMine3;
	/**
	 * Detail texts shared by the air gun and the grenade panels: txtGunAttack is shown for codes 1
	 * and 3, txtGunRate for codes 2 and 4.
	 */
	private String txtGunAttack, txtGunRate;

	/**
	 * txtCurrent ends with one space, and txtNext starts with three spaces and ends with one, so
	 * numbers concatenated between them stay separated in the current/next line.
	 */
	private String txtBunker, txtPower, txtCurrent,  txtNext;
	/**
	 * Label placed before the level number in the tier panels. A trailing space is added when it
	 * is loaded.
	 */
	private String txtCurrentLevel;
	/**
	 * Per-tier descriptions passed as the detail text to updateInfoLayout for codes 5 to 13 and 16
	 * to 18.
	 */
	private String txtTeslaShock1, txtTeslaShock2, txtTeslaShock3;
	private String txtAtillaryBarrage1, txtAtillaryBarrage2,
			txtAtillaryBarrage3;
	private String txtAirStrike1, txtAirStrike2, txtAirStrike3;
	private String txtMine1, txtMine2, txtMine3;
	/**
	 * Unlock-message prefixes passed to showUnLockInfoLayout, which appends the required level.
	 * The three fields of one weapon are all loaded from the same resource.
	 */
	private String txtLvTesla1, txtLvTesla2, txtLvTesla3;
	private String txtLvAtillary1, txtLvAtillary2, txtLvAtillary3;
	private String txtLvAirStrike1, txtLvAirStrike2, txtLvAirStrike3;
	private String txtLvMine1, txtLvMine2, txtLvMine3;

	/**
	 * Info panel views, looked up once in setUiContent. They must be assigned before the first
	 * toggleSelectedStates call that fills the panel, because updateInfoLayout writes into them
	 * directly.
	 */
	private TextView mTxtTitle, mTxtDetail, mTxtCurrentNext, mTxtCoinsRequired;

	/**
	 * Code of the current selection, from 1 to 18. onClick sets it after redrawing and
	 * performUpgrade reads it. setUiContent starts it at 1 to match the preselected air gun attack
	 * button.
	 */
	private int mUpgradeType;
	/**
	 * Singleton store for balances and upgrade levels. All reads and writes of player progress in
	 * this class go through ARPreferenceManager.
	 */
	private ARPreferenceManager mSharedPrefernece;

	/**
	 * Builds the store and decides which startup dialogs appear.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		// Strings are loaded first because setUiContent fills the info panel from these fields.
		setStoreTexts();

		// The manager must be obtained before setUiContent, which reads balances and levels
		// through it.
		mSharedPrefernece = ARPreferenceManager.getInstance(this);

		setUiContent();
		// The tutorial appears on every creation until its continue button clears this flag.
		if (mSharedPrefernece.getTutorialStore()) {
			showTutorialDialog();
		}
		// The rating prompt needs three things: a game level that is a multiple of 4 (0 also
		// counts, since 0 % 4 == 0), a rating flag that is still set, and GOOGLE billing. For
		// example, level 8 qualifies and level 9 does not.
		if (mSharedPrefernece.getPlayerGameLevel() % 4 == 0
				&& mSharedPrefernece.getRateUsStatus()) {
			if (ARConstants.billingType == ARConstants.GOOGLE)
				showRateUsDialog();
		}

	}

	/**
	 * Opens the Flurry session with a key chosen by billing type. If the type is neither GOOGLE
	 * nor AMAZON, no session is started, but the user id and event logging are still set.
	 */
	@Override
	protected void onStart() {

		try {
			if (ARConstants.billingType == ARConstants.GOOGLE)
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY_GOOGLE");
			else if (ARConstants.billingType == ARConstants.AMAZON)
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY_AMAZON");

			FlurryAgent.setUserId(ARConstants.DEVICE_ID);
			FlurryAgent.setLogEvents(true);
		} catch (Exception ex) {
			// An exception from any analytics call is only logged. The activity still starts,
			// because super.onStart runs after the try block.
			ARLog.e(ex.getMessage());
		}

		super.onStart();
	}

	/**
	 * Ends the session opened in onStart, so each start has a matching end.
	 */
	@Override
	protected void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	/**
	 * Loads every label the store uses into fields once, so toggleSelectedStates can build panel
	 * text without further resource lookups.
	 */
	private void setStoreTexts() {

		txtCurrent = this.getString(R.string.store_current) + " ";
		txtNext = "   " + this.getString(R.string.store_next) + " ";
		TitleAirGun = this.getString(R.string.titleairgun);
		TitleGrenade = this.getString(R.string.titlegrenade);

		txtGunAttack = this.getString(R.string.txtGunAttack);
		txtGunRate = this.getString(R.string.txtGunRate);

		TitleBunker = this.getString(R.string.TitleBunker);
		txtBunker = this.getString(R.string.txtBunker);

		TitlePower = this.getString(R.string.TitlePower);
		txtPower = this.getString(R.string.txtPower);

		TitleTesla1 = this.getString(R.string.TitleTesla1);
		TitleTesla2 = this.getString(R.string.TitleTesla2);
		TitleTesla3 = this.getString(R.string.TitleTesla3);

		TitleAtillary1 = this.getString(R.string.TitleAtillary1);
		TitleAtillary2 = this.getString(R.string.TitleAtillary2);
		TitleAtillary3 = this.getString(R.string.TitleAtillary3);

		TitleAirStrike1 = this.getString(R.string.TitleAirStrike1);
		TitleAirStrike2 = this.getString(R.string.TitleAirStrike2);
		TitleAirStrike3 = this.getString(R.string.TitleAirStrike3);

		TitleMine1 = this.getString(R.string.TitleMine1);
		TitleMine2 = this.getString(R.string.TitleMine2);
		TitleMine3 = this.getString(R.string.TitleMine3);

		txtTeslaShock1 = this.getString(R.string.txtTeslaShock1);
		txtTeslaShock2 = this.getString(R.string.txtTeslaShock2);
		txtTeslaShock3 = this.getString(R.string.txtTeslaShock3);

		txtAtillaryBarrage1 = this.getString(R.string.txtAtillaryBarrage1);
		txtAtillaryBarrage2 = this.getString(R.string.txtAtillaryBarrage2);
		txtAtillaryBarrage3 = this.getString(R.string.txtAtillaryBarrage3);

		txtAirStrike1 = this.getString(R.string.txtAirStrike1);
		txtAirStrike2 = this.getString(R.string.txtAirStrike2);
		txtAirStrike3 = this.getString(R.string.txtAirStrike3);

		txtMine1 = this.getString(R.string.txtMine1);
		txtMine2 = this.getString(R.string.txtMine2);
		txtMine3 = this.getString(R.string.txtMine3);

		// All three Tesla prefixes come from one resource. The tiers differ only in the level
		// number that showUnLockInfoLayout appends (1, 6 or 12).
		txtLvTesla1 = this.getString(R.string.txtLvTesla);
		txtLvTesla2 = this.getString(R.string.txtLvTesla);
		txtLvTesla3 = this.getString(R.string.txtLvTesla);

		txtLvAtillary1 = this.getString(R.string.txtLvAtillary);
		txtLvAtillary2 = this.getString(R.string.txtLvAtillary);
		txtLvAtillary3 = this.getString(R.string.txtLvAtillary);

		txtLvAirStrike1 = this.getString(R.string.txtLvAirStrike);
		txtLvAirStrike2 = this.getString(R.string.txtLvAirStrike);
		txtLvAirStrike3 = this.getString(R.string.txtLvAirStrike);

		txtLvMine1 = this.getString(R.string.txtLvMine);
		txtLvMine2 = this.getString(R.string.txtLvMine);
		txtLvMine3 = this.getString(R.string.txtLvMine);

		txtCurrentLevel = this.getString(R.string.txtCurrentLevel) + " ";
	}

	/**
	 * Dispatches every registered control by view id. Selection cases log an event, redraw through
	 * toggleSelectedStates and then record the item code. The Tesla, barrage, air strike and mine
	 * tiers use the overload that also forces the tier's state icon visible.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		// Starts the game and finishes the store, which removes it from the back stack.
		case R.id.btnContinue:
			FlurryAgent.logEvent("Store, Continue");
			startActivity(new Intent(ARStore.this, AirAssaultGame.class));
			finish();
			break;

		// Opens the SponsorPay offer wall. setUiContent hides this button for AMAZON billing.
		case R.id.btnFreeCoins:
			FlurryAgent.logEvent("Store, Free Coins");
			initSponsorPayOfferWall();
			break;
		// Opens the purchase screen without finishing. onResume refreshes the balances when the
		// store comes back to the front.
		case R.id.btnBuyCash:
			FlurryAgent.logEvent("Store, Buy Coins");
			startActivity(new Intent(this, ARProducts.class));
			break;
		// Bunker health is a cash item (true) with code 14. Special power below is a gold item
		// with code 15.
		case R.id.BunkerHealthLayout:
			FlurryAgent.logEvent("Store, Bunker Defence");
			toggleSelectedStates(true, 14);
			mUpgradeType = 14;
			break;

		case R.id.PowerUpdateLayout:
			FlurryAgent.logEvent("Store, Special Power");
			toggleSelectedStates(false, 15);

			mUpgradeType = 15;

			break;
		// Codes 1 to 4 are cash items. The same number selects the matching case in both
		// toggleSelectedStates and performUpgrade.
		case R.id.btnAirGunAttack:
			FlurryAgent.logEvent("Store, Air Gun Attack");
			toggleSelectedStates(true, 1);
			mUpgradeType = 1;
			break;

		case R.id.btnAirGunRange:
			FlurryAgent.logEvent("Store, Air Gun Firing Rate");
			toggleSelectedStates(true, 2);
			mUpgradeType = 2;
			break;

		case R.id.btnGrenadeGunAttack:
			FlurryAgent.logEvent("Store, Grenade Gun Attack");
			toggleSelectedStates(true, 3);
			mUpgradeType = 3;
			break;

		case R.id.btnGrenadeGunRange:
			FlurryAgent.logEvent("Store, Grenade Gun Firing Rate");
			toggleSelectedStates(true, 4);
			mUpgradeType = 4;
			break;

		// The three Tesla tiers, codes 5 to 7, share one stored level. The tier changes only the
		// unlock threshold and the price multiplier.
		case R.id.tesla1:
			FlurryAgent.logEvent("Store, Tesla Shock");
			toggleSelectedStates(R.id.stateTesla1, false, 5);
			mUpgradeType = 5;
			break;

		case R.id.tesla2:
			FlurryAgent.logEvent("Store, Tesla Shock");
			toggleSelectedStates(R.id.stateTesla2, false, 6);
			mUpgradeType = 6;
			break;

		case R.id.tesla3:
			FlurryAgent.logEvent("Store, Tesla Shock");
			toggleSelectedStates(R.id.stateTesla3, false, 7);
			mUpgradeType = 7;

			break;

		// Barrage tiers use codes 8 to 10 and share one stored level, like the Tesla tiers.
		case R.id.Atillary1:
			FlurryAgent.logEvent("Store, Juggernaut Barrage");
			toggleSelectedStates(R.id.stateAtillary1, false, 8);
			mUpgradeType = 8;
			break;

		case R.id.Atillary2:
			FlurryAgent.logEvent("Store, Juggernaut Barrage");
			toggleSelectedStates(R.id.stateAtillary2, false, 9);
			mUpgradeType = 9;
			break;

		case R.id.Atillary3:
			FlurryAgent.logEvent("Store, Juggernaut Barrage");
			toggleSelectedStates(R.id.stateAtillary3, false, 10);
			mUpgradeType = 10;
			break;

		// Air strike tiers use codes 11 to 13 with one shared level.
		case R.id.AirStrike1:
			FlurryAgent.logEvent("Store, Air Strike");
			toggleSelectedStates(R.id.stateAirStrike1, false, 11);
			mUpgradeType = 11;
			break;

		case R.id.AirStrike2:
			FlurryAgent.logEvent("Store, Air Strike");
			toggleSelectedStates(R.id.stateAirStrike2, false, 12);
			mUpgradeType = 12;
			break;

		case R.id.AirStrike3:
			FlurryAgent.logEvent("Store, Air Strike");
			toggleSelectedStates(R.id.stateAirStrike3, false, 13);
			mUpgradeType = 13;
			break;

		// Mines use codes 16 to 18. Unlike the other tier groups, each mine tier reads its own
		// stored level.
		case R.id.Mine1:
			FlurryAgent.logEvent("Store, Mines");
			toggleSelectedStates(R.id.stateMine1, false, 16);
			mUpgradeType = 16;
			break;

		case R.id.Mine2:
			FlurryAgent.logEvent("Store, Mines");
			toggleSelectedStates(R.id.stateMine2, false, 17);
			mUpgradeType = 17;
			break;

		case R.id.Mine3:
			FlurryAgent.logEvent("Store, Mines");
			toggleSelectedStates(R.id.stateMine3, false, 18);
			mUpgradeType = 18;
			break;

		// Runs performUpgrade for the item last selected, at the price last shown, then plays the
		// upgrade sound through the shared ARSoundManager.
		case R.id.btnUpdate:
			performUpgrade();
			ARSoundManager.getInstance(this).playUpgradeSound(R.raw.upgrade);
			break;
		default:
			break;

		}
	}

	/**
	 * Builds the offer wall intent for this device id and starts it with request code 255. If
	 * building or starting the intent throws, the Throwable is caught and the store stays as it
	 * is.
	 */
	private void initSponsorPayOfferWall() {

		try {
			final Intent offerWallIntent = SponsorPayPublisher
					.getIntentForOfferWallActivity(this,
							ARConstants.DEVICE_ID);
			this.startActivityForResult(offerWallIntent, 255);
		} catch (final Throwable e) {
			
		}

	}

	/**
	 * Shows the short insufficient-balance message, posted through runOnUiThread so it runs on the
	 * UI thread.
	 */
	private void showToast() {

		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ARStore.this,
						"You have not enough Coins or Cash.",
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Applies the purchase chosen by mUpgradeType at the price in mRequiredCashCoins. Each case
	 * compares the right balance (cash for 1 to 4 and 14, gold otherwise) with that price. On
	 * success it raises the stored value, deducts the price, refreshes the header totals, redraws
	 * the selection and logs the new level. Otherwise it only shows the toast. A code with no case
	 * does nothing.
	 */
	private void performUpgrade() {

		switch (mUpgradeType) {

		case 1:

			// Example: with 800 cash and a shown price of 600, the upgrade goes through and leaves
			// 200. With 500 cash, only the toast appears. An equal balance is enough, because the
			// test is >=.
			if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins) {

				// Attack rises by 2 per purchase, matching the +2 next value and the step of 2 in
				// the price formula of toggleSelectedStates case 1.
				mSharedPrefernece.upgradeAirGunAttack(2);
				mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
				updateCashGold();
				// Redrawing after the level change recomputes mRequiredCashCoins, so the next tap
				// is charged the new price, not the one just paid.
				toggleSelectedStates(true, 1);
				
				// The event parameter holds the level read after the upgrade, that is, the new
				// value.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAirGunAttack());
				FlurryAgent.logEvent("Store, Air Gun Attack, Upgrade", params);
				
			} else
				showToast();
			break;

		case 2:

			if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeAirGunRate(2);
				mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
				updateCashGold();
				toggleSelectedStates(true, 2);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAirGunRate());
				FlurryAgent.logEvent("Store, Air Gun Firing Rate, Upgrade", params);
				
			} else
				showToast();
			break;

		case 3:

			if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeGreanadeGunAttack(2);
				mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
				updateCashGold();
				toggleSelectedStates(true, 3);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getGrenadeGunAttack());
				FlurryAgent.logEvent("Store, Grenade Gun Attack, Upgrade", params);
				
			} else
				showToast();
			break;

		case 4:

			if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeGreanadeGunRate(2);
				mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
				updateCashGold();
				toggleSelectedStates(true, 4);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getGrenadeGunRate());
				FlurryAgent.logEvent("Store, Grenade Gun Firing Rate, Upgrade", params);
				
			} else
				showToast();
			break;

		case 5:

			// Tesla tiers are paid in gold, and all three cases raise the same Tesla level.
			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeTeslaShock();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();
				toggleSelectedStates(false, 5);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getTeslaShockLevel());
				FlurryAgent.logEvent("Store, Tesla Shock, Upgrade", params);
				
			} else
				showToast();
			break;

		case 6:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeTeslaShock();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();
				toggleSelectedStates(false, 6);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getTeslaShockLevel());
				FlurryAgent.logEvent("Store, Tesla Shock, Upgrade", params);
				
			} else
				showToast();
			break;

		case 7:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeTeslaShock();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 7);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getTeslaShockLevel());
				FlurryAgent.logEvent("Store, Tesla Shock, Upgrade", params);
				
			} else
				showToast();
			break;

		case 8:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				// All three barrage cases raise the one shared barrage level.
				mSharedPrefernece.upgradeAtillaryBarrage();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 8);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAtillaryBarrageLevel());
				FlurryAgent.logEvent("Store, Juggernaut Barrage, Upgrade", params);
				
			} else
				showToast();
			break;

		case 9:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeAtillaryBarrage();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 9);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAtillaryBarrageLevel());
				FlurryAgent.logEvent("Store, Juggernaut Barrage, Upgrade", params);
				
			} else
				showToast();
			break;

		case 10:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeAtillaryBarrage();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 10);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAtillaryBarrageLevel());
				FlurryAgent.logEvent("Store, Juggernaut Barrage, Upgrade", params);
				
			} else
				showToast();
			break;
		case 11:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				// All three air strike cases raise the one shared air strike level.
				mSharedPrefernece.upgradeAirStrike();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 11);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAirStrikeLevel());
				FlurryAgent.logEvent("Store, Air Strike, Upgrade", params);
				
			} else
				showToast();
			break;

		case 12:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeAirStrike();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 12);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAirStrikeLevel());
				FlurryAgent.logEvent("Store, Air Strike, Upgrade", params);
				
			} else
				showToast();
			break;

		case 13:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeAirStrike();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 13);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getAirStrikeLevel());
				FlurryAgent.logEvent("Store, Air Strike, Upgrade", params);
				
			} else
				showToast();
			break;

		case 14:

			if (mSharedPrefernece.getPlayerTotalCash() >= mRequiredCashCoins) {
				// Bunker health grows by 10, matching the +10 next value and the step of 10 in its
				// price formula.
				mSharedPrefernece.upgradeBunkerHealth(10);
				mSharedPrefernece.decrementPlayerTotalCash(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(true, 14);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getBunkerHealth());
				FlurryAgent.logEvent("Store, Bunker Defence, Upgrade", params);
				
			} else
				showToast();
			break;

		case 15:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				// Special power grows by 20 and is paid in gold, matching the step of 20 in its
				// price formula.
				mSharedPrefernece.upgradeSpecialPower(20);
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 15);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getSpecialPower());
				FlurryAgent.logEvent("Store, Special Power, Upgrade", params);
				
			} else
				showToast();
			break;

		case 16:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				// Each mine case raises its own stored level: 16 the first, 17 the second, 18 the
				// third.
				mSharedPrefernece.upgradeMines1();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 16);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getMinesLevel1());
				FlurryAgent.logEvent("Store, Mines, Upgrade", params);
				
			} else
				showToast();
			break;

		case 17:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeMines2();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 17);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getMinesLevel2());
				FlurryAgent.logEvent("Store, Mines, Upgrade", params);
				
			} else
				showToast();
			break;

		case 18:

			if (mSharedPrefernece.getPlayerTotalGold() >= mRequiredCashCoins) {
				mSharedPrefernece.upgradeMines3();
				mSharedPrefernece.decrementPlayerTotalGold(mRequiredCashCoins);
				updateCashGold();

				toggleSelectedStates(false, 18);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Level: ", ""+mSharedPrefernece.getMinesLevel3());
				FlurryAgent.logEvent("Store, Mines, Upgrade", params);
				
			} else
				showToast();
			break;

		}
	}

	/**
	 * Writes title, detail, current/next text and price into the panel and stores the price in
	 * mRequiredCashCoins. This is the only writer of that field, so performUpgrade depends on this
	 * having run for the current item.
	 */
	private void updateInfoLayout(String pTitle, String pDetail,
			String pCurrentNext, int pCoinsCashRequired) {

		mTxtTitle.setText(pTitle);
		mTxtDetail.setText(pDetail);
		mTxtCurrentNext.setText(pCurrentNext);
		mTxtCoinsRequired.setText(String.valueOf(pCoinsCashRequired));
		mRequiredCashCoins = pCoinsCashRequired;

	}

	/**
	 * Re-reads both balances after a purchase and writes them into the header counters.
	 */
	private void updateCashGold() {

		((TextView) findViewById(R.id.txtTotalGold1)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalGold()));
		((TextView) findViewById(R.id.txtTotalCash)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalCash()));
	}

	/**
	 * Swaps the upgrade panel for the locked panel. The locked panel shows the prefix followed by
	 * the required level, for example the barrage prefix followed by 6 for tier 2.
	 */
	private void showUnLockInfoLayout(String txtLvTitle, int lv) {
		((TextView) findViewById(R.id.txtLvTitle)).setText(txtLvTitle + lv);
		((RelativeLayout) findViewById(R.id.UpdateInfo))
				.setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo))
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides both panels. Tier cases use this once the stored level reaches the next tier's
	 * threshold, so neither a price nor an unlock message is visible.
	 */
	private void hideInfoLayouts() {
		((RelativeLayout) findViewById(R.id.UpdateInfo))
				.setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the upgrade panel and hides the locked one. toggleSelectedStates calls this first, so
	 * every redraw starts from this state.
	 */
	private void hideUnLockInfoLayout() {
		((RelativeLayout) findViewById(R.id.UpdateInfo))
				.setVisibility(View.VISIBLE);
		((RelativeLayout) findViewById(R.id.LockedInfo))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * Wires every store control to this activity, applies the custom font, writes the balances and
	 * preselects air gun attack.
	 */
	private void setUiContent() {

		Typeface customFont = ARFontManager.getInstance(this)
				.getCustomTypeface();

		((Button) findViewById(R.id.btnAirGunAttack)).setOnClickListener(this);
		((Button) findViewById(R.id.btnAirGunRange)).setOnClickListener(this);
		((Button) findViewById(R.id.btnGrenadeGunAttack))
				.setOnClickListener(this);
		((Button) findViewById(R.id.btnGrenadeGunRange))
				.setOnClickListener(this);

		((Button) findViewById(R.id.btnContinue)).setOnClickListener(this);
		((Button) findViewById(R.id.btnBuyCash)).setOnClickListener(this);
		((Button) findViewById(R.id.btnUpdate)).setOnClickListener(this);
		((Button) findViewById(R.id.btnFreeCoins)).setOnClickListener(this);

		((Button) findViewById(R.id.btnAirGunAttack)).setTypeface(customFont);
		((Button) findViewById(R.id.btnAirGunRange)).setTypeface(customFont);
		((Button) findViewById(R.id.btnGrenadeGunAttack))
				.setTypeface(customFont);
		((Button) findViewById(R.id.btnGrenadeGunRange))
				.setTypeface(customFont);

		((Button) findViewById(R.id.btnContinue)).setTypeface(customFont);
		((Button) findViewById(R.id.btnBuyCash)).setTypeface(customFont);
		((Button) findViewById(R.id.btnFreeCoins)).setTypeface(customFont);

		// The free coins button is removed for AMAZON billing, so the offer wall can only be
		// reached under other billing types.
		if (ARConstants.billingType == ARConstants.AMAZON)
			findViewById(R.id.btnFreeCoins).setVisibility(View.GONE);

		((ImageView) findViewById(R.id.tesla1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tesla2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.tesla3)).setOnClickListener(this);

		((ImageView) findViewById(R.id.Atillary1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Atillary2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Atillary3)).setOnClickListener(this);

		((ImageView) findViewById(R.id.AirStrike1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.AirStrike2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.AirStrike3)).setOnClickListener(this);

		((ImageView) findViewById(R.id.Mine1)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Mine2)).setOnClickListener(this);
		((ImageView) findViewById(R.id.Mine3)).setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.BunkerHealthLayout))
				.setOnClickListener(this);

		((RelativeLayout) findViewById(R.id.PowerUpdateLayout))
				.setOnClickListener(this);

		((TextView) findViewById(R.id.headingTesla)).setTypeface(customFont);
		((TextView) findViewById(R.id.headingAtillary)).setTypeface(customFont);
		((TextView) findViewById(R.id.headingAirStrike))
				.setTypeface(customFont);
		((TextView) findViewById(R.id.headingMines)).setTypeface(customFont);

		((TextView) findViewById(R.id.txtTotalGold1)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalGold()));

		((TextView) findViewById(R.id.txtTotalCash)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalCash()));

		((TextView) findViewById(R.id.txtTotalGold1)).setTypeface(customFont);
		((TextView) findViewById(R.id.txtTotalCash)).setTypeface(customFont);

		// Panel views are cached here, before the toggleSelectedStates call below, which writes
		// into them through updateInfoLayout.
		mTxtTitle = (TextView) findViewById(R.id.headingDetail);
		mTxtDetail = (TextView) findViewById(R.id.txtDetail);
		mTxtCurrentNext = (TextView) findViewById(R.id.txtCurrentNext);
		mTxtCoinsRequired = (TextView) findViewById(R.id.txtCoinsRequired);

		// Code 0 matches no case, so this call only resets backgrounds, lock markers and panels.
		// The lines after it select air gun attack by hand.
		toggleSelectedStates(true, 0);
		((Button) findViewById(R.id.btnAirGunAttack))
				.setBackgroundResource(R.drawable.btn_selected);

		// Same text and price as toggleSelectedStates case 1. For example, attack 4 shows current
		// 4 and next 6, priced 200 + 0 * 200 = 200.
		updateInfoLayout(
				TitleAirGun,
				txtGunAttack,
				txtCurrent + mSharedPrefernece.getAirGunAttack() + txtNext
						+ (mSharedPrefernece.getAirGunAttack() + 2),
				200 + ((mSharedPrefernece.getAirGunAttack() - 4) / 2) * 200);

		// Matches the preselected button, so tapping upgrade with no other selection buys air gun
		// attack.
		mUpgradeType = 1;

	}

	/**
	 * Redraws all states through the two-argument version, then makes the given tier's state icon
	 * visible.
	 */
	private void toggleSelectedStates(int viewId, boolean cashItem,
			int pSelected) {

		toggleSelectedStates(cashItem, pSelected);
		((ImageView) findViewById(viewId)).setVisibility(View.VISIBLE);

	}

	/**
	 * Central redraw. It resets every selection background, recomputes all lock markers from the
	 * stored levels, then marks pSelectedItem and fills the info panel with its text and price.
	 * The formulas here decide what performUpgrade charges.
	 */
	private void toggleSelectedStates(boolean cashItem, int pSelectedItem) {

		// Starts from the upgrade panel. The tier cases below may switch to the locked panel or
		// hide both.
		hideUnLockInfoLayout();

		// The price icon shows cash or gold to match the balance performUpgrade will check.
		if (cashItem)
			((ImageView) findViewById(R.id.goldIcon))
					.setImageResource(R.drawable.cash_icon);
		else
			((ImageView) findViewById(R.id.goldIcon))
					.setImageResource(R.drawable.gold_icon);

		((Button) findViewById(R.id.btnAirGunAttack))
				.setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnAirGunRange))
				.setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnGrenadeGunAttack))
				.setBackgroundResource(R.drawable.btn_medium);
		((Button) findViewById(R.id.btnGrenadeGunRange))
				.setBackgroundResource(R.drawable.btn_medium);

		((RelativeLayout) findViewById(R.id.BunkerHealthLayout))
				.setBackgroundResource(R.drawable.weapon_bg);

		((RelativeLayout) findViewById(R.id.PowerUpdateLayout))
				.setBackgroundResource(R.drawable.weapon_bg);

		// Tesla markers: level 0 locks all three tiers, 1 to 5 frees tier 1, 6 to 11 frees tiers 1
		// and 2, and 12 or more frees all. Freed markers are hidden unless selected below. For
		// example, level 7 hides markers 1 and 2 and keeps marker 3 locked.
		if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < 1) {
			((ImageView) findViewById(R.id.stateTesla1))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < 6) {
			((ImageView) findViewById(R.id.stateTesla1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateTesla3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getTeslaShockLevel() < 12) {
			((ImageView) findViewById(R.id.stateTesla1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla3))
					.setImageResource(R.drawable.locked);
		} else {
			((ImageView) findViewById(R.id.stateTesla1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateTesla3))
					.setVisibility(View.INVISIBLE);
		}

		// Mines use two stored levels. Tier 2 frees at level1 6 and tier 3 frees when level2
		// reaches 6. For example, level1 6 with level2 3 hides markers 1 and 2 and keeps marker 3
		// locked.
		if (ARPreferenceManager.getInstance(this).getMinesLevel1() < 1) {
			((ImageView) findViewById(R.id.stateMine1))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateMine2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateMine3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getMinesLevel1() < 6) {
			((ImageView) findViewById(R.id.stateMine1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateMine2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateMine3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getMinesLevel2() < 6) {
			((ImageView) findViewById(R.id.stateMine1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateMine2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateMine3))
					.setImageResource(R.drawable.locked);
		} else {
			((ImageView) findViewById(R.id.stateMine1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateMine2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateMine3))
					.setVisibility(View.INVISIBLE);
		}

		// Barrage markers follow the same thresholds as the Tesla ones: 1, 6 and 12.
		if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < 1) {
			((ImageView) findViewById(R.id.stateAtillary1))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getAtillaryBarrageLevel() < 6) {
			((ImageView) findViewById(R.id.stateAtillary1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAtillary3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this)
				.getAtillaryBarrageLevel() < 12) {
			((ImageView) findViewById(R.id.stateAtillary1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary3))
					.setImageResource(R.drawable.locked);
		} else {
			((ImageView) findViewById(R.id.stateAtillary1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAtillary3))
					.setVisibility(View.INVISIBLE);
		}

		// Air strike markers also use thresholds 1, 6 and 12.
		if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 1) {
			((ImageView) findViewById(R.id.stateAirStrike1))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 6) {
			((ImageView) findViewById(R.id.stateAirStrike1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2))
					.setImageResource(R.drawable.locked);
			((ImageView) findViewById(R.id.stateAirStrike3))
					.setImageResource(R.drawable.locked);
		} else if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 12) {
			((ImageView) findViewById(R.id.stateAirStrike1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike3))
					.setImageResource(R.drawable.locked);
		} else {
			((ImageView) findViewById(R.id.stateAirStrike1))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.stateAirStrike3))
					.setVisibility(View.INVISIBLE);
		}

		// Marks the chosen item and computes its panel. A code with no case, such as 0, leaves the
		// panel text and price unchanged.
		switch (pSelectedItem) {

		case 1:

			((Button) findViewById(R.id.btnAirGunAttack))
					.setBackgroundResource(R.drawable.btn_selected);

			// Price rises 200 for every 2 points above a base attack of 4, with integer division.
			// Attack 8 costs 200 + (4 / 2) * 200 = 600, and an odd value like 5 still costs 200.
			updateInfoLayout(
					TitleAirGun,
					txtGunAttack,
					txtCurrent + mSharedPrefernece.getAirGunAttack() + txtNext
							+ (mSharedPrefernece.getAirGunAttack() + 2),
					200 + ((mSharedPrefernece.getAirGunAttack() - 4) / 2) * 200);
			break;

		case 2:

			((Button) findViewById(R.id.btnAirGunRange))
					.setBackgroundResource(R.drawable.btn_selected);
			// Rate uses a base of 50, so rate 54 costs 200 + (4 / 2) * 200 = 600.
			updateInfoLayout(
					TitleAirGun,
					txtGunRate,
					txtCurrent + mSharedPrefernece.getAirGunRate() + txtNext
							+ (mSharedPrefernece.getAirGunRate() + 2),
					200 + ((mSharedPrefernece.getAirGunRate() - 50) / 2) * 200);

			break;

		case 3:

			((Button) findViewById(R.id.btnGrenadeGunAttack))
					.setBackgroundResource(R.drawable.btn_selected);
			// Grenade attack uses a base of 40, so attack 44 costs 600.
			updateInfoLayout(
					TitleGrenade,
					txtGunAttack,
					txtCurrent
							+ mSharedPrefernece.getGrenadeGunAttack()
							+ txtNext
							+ (mSharedPrefernece.getGrenadeGunAttack() + 2),
					200 + ((mSharedPrefernece.getGrenadeGunAttack() - 40) / 2)
							* 200);
			break;

		case 4:

			((Button) findViewById(R.id.btnGrenadeGunRange))
					.setBackgroundResource(R.drawable.btn_selected);
			// Grenade rate uses a base of 10, so rate 12 costs 200 + 1 * 200 = 400.
			updateInfoLayout(
					TitleGrenade,
					txtGunRate,
					txtCurrent
							+ mSharedPrefernece.getGrenadeGunRate()
							+ txtNext
							+ (mSharedPrefernece.getGrenadeGunRate() + 2),
					200 + ((mSharedPrefernece.getGrenadeGunRate() - 10) / 2)
							* 200);
			break;

		// Tesla tier 1 shows the locked panel below level 1, no panel at level 6 or more, and the
		// upgrade panel in between.
		case 5:
			((ImageView) findViewById(R.id.stateTesla1))
					.setVisibility(View.VISIBLE);
			if (mSharedPrefernece.getTeslaShockLevel() < 1) {

				((ImageView) findViewById(R.id.stateTesla1))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvTesla1, 1);
			} else if (mSharedPrefernece.getTeslaShockLevel() >= 6) {
				((ImageView) findViewById(R.id.stateTesla1))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateTesla1))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}
			// Tier 1 gold price is 3 + level * 2, so level 4 costs 11.
			updateInfoLayout(TitleTesla1, txtTeslaShock1,
					txtCurrentLevel + mSharedPrefernece.getTeslaShockLevel(), 3
							+ mSharedPrefernece.getTeslaShockLevel() * 2);
			break;

		case 6:
			((ImageView) findViewById(R.id.stateTesla2))
					.setVisibility(View.VISIBLE);
			// Tier 2 is locked below level 6 and has no panel from level 12.
			if (mSharedPrefernece.getTeslaShockLevel() < 6) {

				((ImageView) findViewById(R.id.stateTesla2))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvTesla2, 6);
			} else if (mSharedPrefernece.getTeslaShockLevel() >= 12) {
				((ImageView) findViewById(R.id.stateTesla2))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateTesla2))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Tier 2 multiplies by 3, so level 7 costs 3 + 21 = 24.
			updateInfoLayout(TitleTesla2, txtTeslaShock2,
					txtCurrentLevel
							+ mSharedPrefernece.getTeslaShockLevel(),
					3 + mSharedPrefernece.getTeslaShockLevel() * 3);
			break;

		case 7:
			((ImageView) findViewById(R.id.stateTesla3))
					.setVisibility(View.VISIBLE);
			// Tier 3 has no upper cutoff, so once level 12 is reached its upgrade panel stays
			// open.
			if (mSharedPrefernece.getTeslaShockLevel() < 12) {

				((ImageView) findViewById(R.id.stateTesla3))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvTesla3, 12);
			} else {
				((ImageView) findViewById(R.id.stateTesla3))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Tier 3 multiplies by 4, so level 12 costs 3 + 48 = 51.
			updateInfoLayout(TitleTesla3, txtTeslaShock3,
					txtCurrentLevel + mSharedPrefernece.getTeslaShockLevel(), 3
							+ mSharedPrefernece.getTeslaShockLevel() * 4);
			break;
		case 8:

			((ImageView) findViewById(R.id.stateAtillary1))
					.setVisibility(View.VISIBLE);
			// Barrage tiers repeat the Tesla thresholds with a base price of 5.
			if (ARPreferenceManager.getInstance(this)
					.getAtillaryBarrageLevel() < 1) {

				((ImageView) findViewById(R.id.stateAtillary1))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAtillary1, 1);
			} else if (mSharedPrefernece.getAtillaryBarrageLevel() >= 6) {
				((ImageView) findViewById(R.id.stateAtillary1))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateAtillary1))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Level 3 costs 5 + 3 * 2 = 11. Tiers 2 and 3 use multipliers 3 and 4.
			updateInfoLayout(TitleAtillary1, txtAtillaryBarrage1,
					txtCurrentLevel
							+ mSharedPrefernece.getAtillaryBarrageLevel(),
					5 + mSharedPrefernece.getAtillaryBarrageLevel() * 2);
			break;
		case 9:

			((ImageView) findViewById(R.id.stateAtillary2))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this)
					.getAtillaryBarrageLevel() < 6) {

				((ImageView) findViewById(R.id.stateAtillary2))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAtillary2, 6);
			} else if (mSharedPrefernece.getAtillaryBarrageLevel() >= 12) {
				((ImageView) findViewById(R.id.stateAtillary2))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateAtillary2))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			updateInfoLayout(TitleAtillary2, txtAtillaryBarrage2,
					txtCurrentLevel
							+ mSharedPrefernece.getAtillaryBarrageLevel(),
					5 + mSharedPrefernece.getAtillaryBarrageLevel() * 3);
			break;
		case 10:

			((ImageView) findViewById(R.id.stateAtillary3))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this)
					.getAtillaryBarrageLevel() < 12) {

				((ImageView) findViewById(R.id.stateAtillary3))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAtillary3, 12);
			} else {
				((ImageView) findViewById(R.id.stateAtillary3))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			updateInfoLayout(TitleAtillary3, txtAtillaryBarrage3,
					txtCurrentLevel
							+ mSharedPrefernece.getAtillaryBarrageLevel(),
					5 + mSharedPrefernece.getAtillaryBarrageLevel() * 4);
			break;

		// Air strike tiers repeat the same thresholds with a base price of 7.
		case 11:

			((ImageView) findViewById(R.id.stateAirStrike1))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 1) {

				((ImageView) findViewById(R.id.stateAirStrike1))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAirStrike1, 1);
			} else if (mSharedPrefernece.getAirStrikeLevel() >= 6) {
				((ImageView) findViewById(R.id.stateAirStrike1))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateAirStrike1))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}
			// Level 5 on tier 1 costs 7 + 5 * 2 = 17.
			updateInfoLayout(TitleAirStrike1, txtAirStrike1, txtCurrentLevel
					+ mSharedPrefernece.getAirStrikeLevel(),
					7 + mSharedPrefernece.getAirStrikeLevel() * 2);
			break;
		case 12:

			((ImageView) findViewById(R.id.stateAirStrike2))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 6) {

				((ImageView) findViewById(R.id.stateAirStrike2))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAirStrike2, 6);
			} else if (mSharedPrefernece.getAirStrikeLevel() >= 12) {
				((ImageView) findViewById(R.id.stateAirStrike2))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateAirStrike2))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}
			updateInfoLayout(TitleAirStrike2, txtAirStrike2, txtCurrentLevel
					+ mSharedPrefernece.getAirStrikeLevel(),
					7 + mSharedPrefernece.getAirStrikeLevel() * 3);
			break;
		case 13:

			((ImageView) findViewById(R.id.stateAirStrike3))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this).getAirStrikeLevel() < 12) {

				((ImageView) findViewById(R.id.stateAirStrike3))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvAirStrike3, 12);
			} else {
				((ImageView) findViewById(R.id.stateAirStrike3))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}
			updateInfoLayout(TitleAirStrike3, txtAirStrike3, txtCurrentLevel
					+ mSharedPrefernece.getAirStrikeLevel(),
					7 + mSharedPrefernece.getAirStrikeLevel() * 4);
			break;
		case 14:

			((RelativeLayout) findViewById(R.id.BunkerHealthLayout))
					.setBackgroundResource(R.drawable.weapon_selected);

			// Bunker price rises 700 for every 10 health above 100. Health 120 costs 700 + 2 * 700
			// = 2100, with next value 130.
			updateInfoLayout(
					TitleBunker,
					txtBunker,
					txtCurrent
							+ mSharedPrefernece.getBunkerHealth()
							+ txtNext
							+ (mSharedPrefernece.getBunkerHealth() + 10),
					700 + ((mSharedPrefernece.getBunkerHealth() - 100) / 10)
							* 700);
			break;

		case 15:

			((RelativeLayout) findViewById(R.id.PowerUpdateLayout))
					.setBackgroundResource(R.drawable.weapon_selected);

			// Special power price rises 5 gold for every 20 above 100. Power 140 costs 10 + 2 * 5
			// = 20, with next value 160.
			updateInfoLayout(
					TitlePower,
					txtPower,
					txtCurrent
							+ mSharedPrefernece.getSpecialPower()
							+ txtNext
							+ (mSharedPrefernece.getSpecialPower() + 20),
					10 + ((mSharedPrefernece.getSpecialPower() - 100) / 20) * 5);

			break;

		case 16:
			((ImageView) findViewById(R.id.stateMine1))
					.setVisibility(View.VISIBLE);
			if (ARPreferenceManager.getInstance(this).getMinesLevel1() < 1) {

				((ImageView) findViewById(R.id.stateMine1))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvMine1, 1);
			} else if (mSharedPrefernece.getMinesLevel1() >= 6) {
				((ImageView) findViewById(R.id.stateMine1))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateMine1))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Mine tier 1 costs 9 + level1 * 2, so level1 3 costs 15.
			updateInfoLayout(TitleMine1, txtMine1,
					txtCurrentLevel + mSharedPrefernece.getMinesLevel1(), 9
							+ mSharedPrefernece.getMinesLevel1() * 2);
			break;
		case 17:
			((ImageView) findViewById(R.id.stateMine2))
					.setVisibility(View.VISIBLE);
			// Tier 2 unlocks from level1 and closes its panel once level2 reaches 6.
			if (ARPreferenceManager.getInstance(this).getMinesLevel1() < 6) {

				((ImageView) findViewById(R.id.stateMine2))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvMine2, 6);
			} else if (mSharedPrefernece.getMinesLevel2() >= 6) {
				((ImageView) findViewById(R.id.stateMine2))
						.setImageResource(R.drawable.selected);
				hideInfoLayouts();
			} else {
				((ImageView) findViewById(R.id.stateMine2))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Tier 2 shows and prices the sum of levels 1 and 2. Level1 6 and level2 2 show 8 and
			// cost 9 + 8 * 3 = 33.
			updateInfoLayout(TitleMine2, txtMine2, txtCurrentLevel
					+ (mSharedPrefernece.getMinesLevel1() + mSharedPrefernece
							.getMinesLevel2()), 9 + (mSharedPrefernece
					.getMinesLevel1() + mSharedPrefernece.getMinesLevel2()) * 3);
			break;
		case 18:
			((ImageView) findViewById(R.id.stateMine3))
					.setVisibility(View.VISIBLE);
			// Tier 3 unlocks when level2 reaches 6.
			if (ARPreferenceManager.getInstance(this).getMinesLevel2() < 6) {

				((ImageView) findViewById(R.id.stateMine3))
						.setImageResource(R.drawable.locked_selected);
				showUnLockInfoLayout(txtLvMine3, 12);
			} else {
				((ImageView) findViewById(R.id.stateMine3))
						.setImageResource(R.drawable.selected);
				hideUnLockInfoLayout();
			}

			// Tier 3 sums all three mine levels. Levels 6, 6 and 1 show 13 and cost 9 + 13 * 4 =
			// 61.
			updateInfoLayout(
					TitleMine3,
					txtMine3,
					txtCurrentLevel
							+ (mSharedPrefernece.getMinesLevel1()
									+ mSharedPrefernece.getMinesLevel2() + mSharedPrefernece
									.getMinesLevel3()),
					9 + (mSharedPrefernece.getMinesLevel1()
							+ mSharedPrefernece.getMinesLevel2() + mSharedPrefernece
							.getMinesLevel3()) * 4);
			break;

		}

	}

	/**
	 * Shows the full-screen tutorial dialog. Its continue button clears the flag checked in
	 * onCreate, so the dialog stops appearing on later visits. Closing it any other way leaves the
	 * flag set.
	 */
	public void showTutorialDialog() {
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.setContentView(R.layout.gamepromotiondialog);
		TextView title = ((TextView) dialog.findViewById(R.id.titleDialog));
		title.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		Button btnContinue = (Button) dialog.findViewById(R.id.btnContinue);
		btnContinue.setTypeface(ARFontManager.getInstance(this)
				.getCustomTypeface());
		btnContinue.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSharedPrefernece.setTutorialStore(false);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows the full-screen rating prompt with a rate button and a later button.
	 */
	public void showRateUsDialog() {
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.setContentView(R.layout.rateus_dialog);
		TextView title = ((TextView) dialog.findViewById(R.id.titleDialog));
		title.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		Button btnRate = (Button) dialog.findViewById(R.id.btnContinue);
		btnRate.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		btnRate.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rating grants 10 gold and clears the flag, so onCreate stops offering the
				// prompt, then opens this package's store page through a market URI.
				mSharedPrefernece.incrementPlayerTotalGold(10);
				mSharedPrefernece.setRateUsStatus(false);
				Toast.makeText(ARStore.this, "10 Coins Rewarded",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				final Intent browser = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id="
								+ getApplicationContext().getPackageName()));
				startActivity(browser);

			}
		});
		Button btnMaybe = (Button) dialog.findViewById(R.id.btnLater);
		btnMaybe.setTypeface(ARFontManager.getInstance(this)
				.getCustomTypeface());
		// Later only dismisses. The flag stays set, so the prompt returns on the next qualifying
		// onCreate.
		btnMaybe.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * On key down, back logs an event and finishes the store, returning true to consume the key.
	 * Other keys and actions go to the default handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:

				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Screen Name", "Store");
				FlurryAgent.logEvent("Back", params);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Refreshes both balances each time the store returns to the front, for example after
	 * ARProducts or the offer wall.
	 */
	@Override
	protected void onResume() {
		
		((TextView) findViewById(R.id.txtTotalGold1)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalGold()));
		((TextView) findViewById(R.id.txtTotalCash)).setText(String.valueOf(mSharedPrefernece.getPlayerTotalCash()));
		
		// The ad view is hidden when the stored ad flag is false or when billing is AMAZON. Either
		// check alone is enough to hide it.
		if (!mSharedPrefernece.getAdmobStatus()) {

			findViewById(R.id.ad_view).setVisibility(View.GONE);
		}
		if (ARConstants.billingType == ARConstants.AMAZON)
			findViewById(R.id.ad_view).setVisibility(View.GONE);
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		// The root layout goes to Methods.unbindDrawables before super.onDestroy, while the views
		// are still attached.
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		super.onDestroy();
	}
}
