/*
 * Drives the main menu activity under Robolectric. Each test writes player state through
 * ARPreferenceManager before building the activity, then clicks views or sends keys. It then reads
 * back the preferences, the intents the menu started, and the dialogs and toasts it showed. The
 * offer-wall test swaps SponsorPayPublisher for PayingOfferWall through @Config, so the coins the
 * menu asks for come from sDelta.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrator.commando.battle.R;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.ar.managers.ARPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu: level, Play, Store, More games, sound, Rate Us, back, and the offer wall's coins on resume. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** An offer wall that has sDelta new coins on every request. */
	@Implements(SponsorPayPublisher.class)
	public static class PayingOfferWall {
		/**
		 * Read on each request, so a test can set it before setup and change it again before the
		 * next resume; being static, it keeps its value across tests in the same JVM unless set
		 * again.
		 */
		static double sDelta;

		@Implementation
		public static void requestNewCoins(Context pContext, String pUserId, SPCurrencyServerListener pListener,
				String pTransactionId, String pSecurityToken, String pAppId) {
			// The listener is called at once on the caller's thread, so the credit and its toast
			// are done before setup or resume returns and can be asserted straight after.
			pListener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(sDelta));
		}
	}

	/**
	 * Takes the oldest started intent not yet read, so calls must follow the clicks in order. An
	 * explicit intent gives its class name, and an implicit one such as the market link gives its
	 * data URI. A click that started nothing leaves null here, and the call fails.
	 */
	private static String next(AirAssaultActivity pMenu) {
		Intent intent = shadowOf(pMenu).getNextStartedActivity();
		return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
	}

	/**
	 * The assert checks that the menu consumed the back key; the dialog returned is the latest
	 * shown, which a second call replaces with a fresh one.
	 */
	private static Dialog back(AirAssaultActivity pMenu) {
		assertTrue(pMenu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void menuButtonsSoundRateAndExit() {
		ARPreferenceManager prefs = new ARPreferenceManager(RuntimeEnvironment.getApplication());
		// Written before the menu is built, since the menu shows the level when it is created.
		prefs.setPlayerGameLevel(7);
		AirAssaultActivity menu = Robolectric.buildActivity(AirAssaultActivity.class).setup().get();
		assertEquals("Level 7", ((TextView) menu.findViewById(R.id.txtLevels)).getText().toString());

		menu.findViewById(R.id.btnStart).performClick();
		assertEquals(AirAssaultGame.class.getName(), next(menu));
		menu.findViewById(R.id.btnStore).performClick();
		assertEquals(ARStore.class.getName(), next(menu));
		menu.findViewById(R.id.btnMoreGames).performClick();
		assertEquals(LBAds.class.getName(), next(menu));

		// Each click flips the sound preference and swaps the button background, which is checked
		// by the drawable resource it was made from.
		View sound = menu.findViewById(R.id.ImgSound);
		sound.performClick();
		assertFalse(prefs.getSoundStatus());
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());
		sound.performClick();
		assertTrue(prefs.getSoundStatus());
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());

		int gold = prefs.getPlayerTotalGold();
		// Both presses open the market page, but gold rises by 10 only once: starting from g it
		// reads g + 10 after the first press and still g + 10 after the second.
		for (int press = 0; press < 2; press++) {
			menu.findViewById(R.id.btnRateus).performClick();
			assertEquals("market://details?id=com.cyrator.commando.battle", next(menu));
			assertEquals(gold + 10, prefs.getPlayerTotalGold());
		}

		Dialog exit = back(menu);
		// No only dismisses the dialog and the menu stays open; a second back shows a new exit
		// dialog whose Yes finishes the activity.
		exit.findViewById(R.id.btnNo).performClick();
		assertFalse(exit.isShowing());
		assertFalse(menu.isFinishing());
		exit = back(menu);
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.btnYes).performClick();
		assertTrue(menu.isFinishing());
	}

	/** Only a positive rounded delta of offer wall coins is credited, on each resume. */
	@Test
	@Config(shadows = PayingOfferWall.class)
	public void offerWallCreditsOnlyAPositiveRoundedDelta() {
		// 2.6 rounds to 3, so the 100 gold becomes 103 during setup, which runs through resume,
		// and the toast names the 3.
		PayingOfferWall.sDelta = 2.6;
		ARPreferenceManager prefs = ARPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
		prefs.setPlayerTotalGold(100);
		ActivityController<AirAssaultActivity> menu = Robolectric.buildActivity(AirAssaultActivity.class).setup();
		assertEquals(103, prefs.getPlayerTotalGold());
		assertEquals("3 gold added", ShadowToast.getTextOfLatestToast());

		// The count taken here shows that no toast follows the next resume.
		int toasts = ShadowToast.shownToastCount();
		// 0.4 rounds to 0, which is not positive, so the resume that follows adds no gold and
		// shows no toast.
		PayingOfferWall.sDelta = 0.4;
		menu.pause().resume();
		assertEquals(103, prefs.getPlayerTotalGold());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}
}
