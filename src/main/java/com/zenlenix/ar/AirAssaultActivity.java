/*
 * Main menu activity: it starts the game, the store and the more-games screen, opens the rating
 * page, toggles sound, and asks for confirmation before exiting. onCreate reads the device id into
 * ARConstants.DEVICE_ID, which onStart uses as the Flurry user id and awardOfferWallReward sends
 * to SponsorPay. It then sets up billing and the Chartboost and LeadBolt ad SDKs. onStart and
 * onStop open and close the Flurry session and Chartboost. onResume refreshes the level label and
 * credits any new offer-wall coins to the player's gold. The back key closes open ads before it
 * brings up the exit dialog.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.cyrator.commando.battle.R;
import com.pad.android.iappad.AdController;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.ar.managers.ARBillingManager;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.cm.CMMain;

import java.util.HashMap;
import java.util.Map;

public class AirAssaultActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds the instance while it exists; it is cleared in onDestroy.
	 */
	private static Context mContext;
	/**
	 * Set in configureChartboost; used by onKeyDown and onStop.
	 */
	private Chartboost chartboost;
	private ARPreferenceManager mPreferenceManager = new ARPreferenceManager(this);
	/**
	 * Loaded in onCreate; hideLeadBoltAd closes it on back, and onDestroy destroys it.
	 */
	private AdController leadBoltDisplayAdController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mContext = this;
		try {
			// The device id is read before anything that uses DEVICE_ID; if the lookup throws, the
			// field keeps its previous value.
			TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			ARConstants.DEVICE_ID = telephonyMgr.getDeviceId();
		} catch (Exception ex) {
			
		}

		setUiContent();
		// Called for its side effect of creating the billing manager; the return value is unused,
		// and onDestroy unregisters it.
		ARBillingManager.getInstence(this);

		try {
			CMMain.initService(this, "YOUR_CM_APP_ID");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// Each third-party setup has its own try, so a failure in one does not stop the rest
			// of onCreate.
			configureChartboost();
		} catch (Exception ex) {
		}
		
		
		leadBoltDisplayAdController = new AdController(this, "YOUR_LEADBOLT_SECTION_ID");
		leadBoltDisplayAdController.loadAd();
	}

	

	private void setUiContent() {
		((Button) findViewById(R.id.btnStore))
				.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button) findViewById(R.id.btnStart))
				.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button) findViewById(R.id.btnRateus))
				.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button) findViewById(R.id.btnMoreGames))
				.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		((Button) findViewById(R.id.btnStore)).setOnClickListener(this);
		((Button) findViewById(R.id.btnStart)).setOnClickListener(this);
		((Button) findViewById(R.id.btnRateus)).setOnClickListener(this);
		((Button) findViewById(R.id.btnMoreGames)).setOnClickListener(this);
		((ImageView) findViewById(R.id.ImgSound)).setOnClickListener(this);
		((TextView) findViewById(R.id.txtLevels)).setText("Level " + mPreferenceManager.getPlayerGameLevel());
		// Rating is hidden when Amazon billing is used.
		if(ARConstants.billingType == ARConstants.AMAZON) {
			findViewById(R.id.btnRateus).setVisibility(View.GONE);
		}
		
	}

	private void configureChartboost(){
		try {
			chartboost = Chartboost.sharedChartboost();
			// The Chartboost lifecycle is driven by hand: onCreate and onStart here, onStop in the
			// activity's onStop, and onBackPressed in onKeyDown.
			chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", null);
			chartboost.onStart(this);
	    	chartboost.startSession();
		} catch (Exception ex) {
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true (event consumed) for back, unless Chartboost took the press, in which case
		// it returns false. Other keys and non-down actions go to the superclass.
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// back closes an open Chartboost or LeadBolt ad first, then asks to exit
				if (chartboost.onBackPressed())
                    result = false;
                else
                    if (!hideLeadBoltAd())
    			        showGameExitDialog();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	/**
	 * A loaded ad is destroyed and the press counts as handled, so the exit dialog waits for the
	 * next back press.
	 */
	private boolean hideLeadBoltAd() {
		if (leadBoltDisplayAdController.getAdLoaded()) {
			leadBoltDisplayAdController.destroyAd();
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		try {
			// Flurry keeps one session if the app is restarted within 10000 ms. The API key
			// follows billingType; with neither value no session is started, though the user id
			// and event logging are still set.
			FlurryAgent.setContinueSessionMillis(10000);
			if(ARConstants.billingType == ARConstants.GOOGLE){
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			}else if(ARConstants.billingType == ARConstants.AMAZON){
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_AMAZON_API_KEY");
			}
			FlurryAgent.setUserId(ARConstants.DEVICE_ID);
			FlurryAgent.setLogEvents(true);
		} catch (Exception ex) {
			ARLog.e(ex.getMessage());
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
        FlurryAgent.onEndSession(this);
		chartboost.onStop(this);
		super.onStop();
	}

	@Override
	protected void onResume() {
		((TextView) findViewById(R.id.txtLevels)).setText("Level " + mPreferenceManager.getPlayerGameLevel());
		// Runs on every resume, so coins earned on the offer wall, which is opened from the store,
		// are credited when this menu comes back to the front.
		awardOfferWallReward(this);
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnStart:
			FlurryAgent.logEvent("Main Menu, Play Game");
			startActivity(new Intent(this, AirAssaultGame.class));
			break;

		case R.id.btnStore:
			FlurryAgent.logEvent("Main Menu, Store");
			startActivity(new Intent(this, ARStore.class));
			break;
		case R.id.btnRateus:
			FlurryAgent.logEvent("Main Menu, Rate Us");
			// The 10-gold bonus is paid only while the stored flag is true, and the flag is then
			// cleared, so it is paid once. The store page opens on every tap.
			if(mPreferenceManager.getRateUsStatus()){
				mPreferenceManager.incrementPlayerTotalGold(10);
				mPreferenceManager.setRateUsStatus(false);
				Toast.makeText(AirAssaultActivity.this, "10 Coins Rewarded", Toast.LENGTH_SHORT).show();
			}
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
			startActivity(browser);
			break;
		case R.id.btnMoreGames:
			FlurryAgent.logEvent("Main Menu, More Games");
			startActivity(new Intent(this, LBAds.class));
			break;
			
		case R.id.ImgSound:
			Map<String, String> param = new HashMap<String, String>();
			// Flips the stored sound flag, swaps the icon to match, and logs the new state as
			// Status On or Off.
			if(mPreferenceManager.getSoundStatus()){
				param.put("Status", "Off");
				mPreferenceManager.setSoundStatus(false);
				((ImageView)findViewById(R.id.ImgSound)).setBackgroundResource(R.drawable.sound_off);
			}else { 
				param.put("Status", "On");
				mPreferenceManager.setSoundStatus(true);
				((ImageView)findViewById(R.id.ImgSound)).setBackgroundResource(R.drawable.sound_on);
			}
			FlurryAgent.logEvent("Main Menu, Sound", param);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Asks SponsorPay for the coins earned since the last request and adds them to the player's
	 * gold; server errors are ignored.
	 */
	public static void awardOfferWallReward(final Context pContext) {
		SPCurrencyServerListener requestListener = new SPCurrencyServerListener() {
			@Override
			public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {
			}

			@Override
			public void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response) {
				ARLog.i("Offer Wall Coins " + response.getDeltaOfCoins());
				// The delta is rounded to a whole number first: 2.6 adds 3 gold, while 0.4 rounds
				// to 0 and adds nothing, as does any negative delta.
				if(Math.round(response.getDeltaOfCoins())>0){
					double award = Math.round(response.getDeltaOfCoins());
					int total_Game_Coin = ARPreferenceManager.getInstance(pContext).getPlayerTotalGold();
					// Math.round yields a long, held here as a double; the sum is cast back to int
					// before it is stored.
					total_Game_Coin = (int)(total_Game_Coin +  award);
					ARPreferenceManager.getInstance(pContext).setPlayerTotalGold(total_Game_Coin);
					Toast.makeText(pContext, ((int)award+ " "+ pContext.getString(R.string.mm_activity_coin_added) ), Toast.LENGTH_SHORT).show();
				}
			}
		};
		SponsorPayPublisher.requestNewCoins(pContext .getApplicationContext(),
				                 ARConstants.DEVICE_ID,
				                 requestListener,
				                 null,
				                 "YOUR_SPONSORPAY_SECURITY_TOKEN",
				                 null);
	}

	

	/**
	 * Returns true only when the package manager returns info without throwing; a package that is
	 * not installed raises NameNotFoundException, which gives false.
	 */
	private boolean checkInstallation(String packageName) {
		boolean found = true;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(packageName,
					0);
			if (info == null) {
				found = false;
			}
		} catch (Exception ex) {
			found = false;
		}
		return found;
	}
	
	/**
	 * Logs the back press from the main menu, then shows a full-screen dialog; Yes dismisses it
	 * and finishes this activity, No only dismisses it.
	 */
	public void showGameExitDialog(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("Screen Name", "Main Menu");
		FlurryAgent.logEvent("Back", params);
		final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
		dialog.setContentView(R.layout.game_exit_dialog);
	 
		((TextView)dialog.findViewById(R.id.titleDialog)).setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		
		Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
		btnYes.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("Exit Game, Yes");
				dialog.dismiss();
				finish();
			}
		});
		Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
		btnNo.setTypeface(ARFontManager.getInstance(this).getCustomTypeface());
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("Exit Game, No");
				dialog.dismiss();
			}
		});
		
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
	        @Override
	        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
	            // back is logged and left to the dialog; other pressed keys are consumed
	            boolean result = false;
	            if (event.getAction() == KeyEvent.ACTION_DOWN) {
	                switch (keyCode) {
	                    case KeyEvent.KEYCODE_BACK:
	                    	
	                    	Map<String, String> params = new HashMap<String, String>();
	                    	params.put("Screen Name", "Game Exit");
							FlurryAgent.logEvent("Back", params);
	                        break;
	                    default:
	                        result = true;
	                }
	            }

	            return result;
	        }
	    });
		
		dialog.show();
	}



	@Override
	protected void onDestroy() {
		// Tear-down mirrors onCreate: the billing manager is unregistered, drawables are unbound
		// from the root view, the LeadBolt ad is destroyed and the static context is cleared.
		ARBillingManager.getInstence(this).unRegisterBillingManager();
		Methods.unbindDrawables(findViewById(R.id.RootLayout));
		leadBoltDisplayAdController.destroyAd();
		mContext = null;
		super.onDestroy();
	}

}
