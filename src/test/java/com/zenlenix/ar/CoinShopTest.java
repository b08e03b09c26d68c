/*
 * Tests the ARProducts coin shop against player totals stored through ARPreferenceManager. setUp
 * clears the billing manager singleton and builds the main menu before each test, so a registered
 * billing manager exists. Each test then sets totals, opens the shop and clicks its views. One
 * test converts gold to cash, checks the four pack rows, buys a pack that billing leaves unpaid
 * and presses Continue. The other switches PaidBilling to paid answers and sets it back in
 * finally.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrator.commando.battle.R;
import com.zenlenix.ar.managers.ARBillingManager;
import com.zenlenix.ar.managers.ARPreferenceManager;

import net.robotmedia.billing.PaidBilling;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The coin shop: gold to cash, the coin packs and their purchase through billing, Continue. */
@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {

	/**
	 * Fetched in setUp. Tests write totals through it before the shop is built, then read totals
	 * back after clicks.
	 */
	private ARPreferenceManager mPrefs;

	@Before
	public void setUp() {
		GameTestSupport.allowMusic();
		mPrefs = ARPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
		// from a fresh start, the main menu makes and registers the billing manager
		ARBillingManager.getInstence(RuntimeEnvironment.getApplication()).unRegisterBillingManager();
		Robolectric.buildActivity(AirAssaultActivity.class).setup();
	}

	private static String text(ARProducts pShop, int pId) {
		return ((TextView) pShop.findViewById(pId)).getText().toString();
	}

	@Test
	public void convertGoldListPacksBuyUnpaidAndContinue() {
		mPrefs.setPlayerTotalGold(12);
		mPrefs.setPlayerTotalCash(100);
		ARProducts shop = Robolectric.buildActivity(ARProducts.class).setup().get();
		// One conversion takes 10 gold and adds 3200 cash: 12 gold and 100 cash become 2 and 3300,
		// and both labels update. The second click, with only 2 gold, is refused with a toast and
		// gold stays at 2.
		shop.findViewById(R.id.btnBuyGold).performClick();
		assertEquals(2, mPrefs.getPlayerTotalGold());
		assertEquals(3300, mPrefs.getPlayerTotalCash());
		assertEquals("2", text(shop, R.id.txtTotalGold1));
		assertEquals("3300", text(shop, R.id.txtTotalCash));
		shop.findViewById(R.id.btnBuyGold).performClick();
		assertEquals("not enough coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, mPrefs.getPlayerTotalGold());

		ViewGroup rows = (ViewGroup) shop.findViewById(R.id.linearLayoutScroll);
		assertEquals(4, rows.getChildCount());
		String[] packs = { "25 Gold $ 1.99", "75 Gold $ 4.99", "150 Gold $ 9.99", "275 Gold $ 14.99" };
		for (int i = 0; i < 4; i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			assertEquals(packs[i], ((TextView) row.findViewById(R.id.txtItem)).getText() + " "
					+ ((TextView) row.findViewById(R.id.txtDollar)).getText());
		}
		// The toast count is taken before the click so that the next check proves an unpaid
		// purchase shows no toast. Gold also stays unchanged.
		int toasts = ShadowToast.shownToastCount();
		rows.getChildAt(1).findViewById(R.id.btnBuyCash).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(2, mPrefs.getPlayerTotalGold());

		shop.findViewById(R.id.btnContinue).performClick();
		assertTrue(shop.isFinishing());
	}

	/** A paid purchase of the third pack adds its 150 gold and shows the new total. */
	@Test
	public void paidPackAddsItsCoins() {
		mPrefs.setPlayerTotalGold(0);
		ARProducts shop = Robolectric.buildActivity(ARProducts.class).setup().get();
		ViewGroup rows = (ViewGroup) shop.findViewById(R.id.linearLayoutScroll);
		// answerPaid is a static switch. The finally block sets it back, so a failed assertion
		// cannot leave paid answers on for other tests.
		PaidBilling.answerPaid();
		try {
			// Row index 2 is the third pack, 150 Gold, so gold goes from 0 to 150 and the label
			// reads 150.
			rows.getChildAt(2).findViewById(R.id.btnBuyCash).performClick();
			assertEquals(150, mPrefs.getPlayerTotalGold());
			assertEquals("150", text(shop, R.id.txtTotalGold1));
		} finally {
			PaidBilling.answerUnpaid();
		}
	}
}
