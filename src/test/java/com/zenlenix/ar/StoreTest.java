/*
 * Tests the store activity under Robolectric by writing levels and balances into the shared
 * preference manager, opening ARStore and clicking its item views and buttons. It then reads back
 * the detail panel, the header balances and the preferences. buyEach runs a table of items through
 * select, check, buy and check again, while pick reports whether a tier is locked, open or passed.
 * setUp runs before every test because the manager outlives each activity and test.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrator.commando.battle.R;
import com.zenlenix.ar.managers.ARPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store: tutorial, upgrades paid in cash or gold, the shortfall toast, its buttons, the price
 * and lock rules of its 18 items, and the rate dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/** The store reads the shared preference manager, which keeps its first Context for the JVM. */
	private ARPreferenceManager mPrefs;

	/**
	 * Level 1 is not a multiple of 4, so with rating still open no rate dialog shows unless a test
	 * moves the level. The store tutorial is off as well, so getLatestDialog in a test sees only
	 * the dialogs that test asked for.
	 */
	@Before
	public void setUp() {
		// Lets any media player the store creates pass Robolectric's media info check.
		GameTestSupport.allowMusic();
		mPrefs = ARPreferenceManager.getInstance(RuntimeEnvironment.getApplication());
		mPrefs.setTutorialStore(false);
		mPrefs.setPlayerGameLevel(1);
		mPrefs.setRateUsStatus(true);
	}

	/**
	 * Reads the view's current text, so a call after a click sees the panel as that click left it.
	 */
	private static String text(ARStore pStore, int pId) {
		return ((TextView) pStore.findViewById(pId)).getText().toString();
	}

	/**
	 * Robolectric records the resource each drawable was made from, so icons are compared by
	 * R.drawable id.
	 */
	private static int image(ARStore pStore, int pId) {
		return shadowOf(((ImageView) pStore.findViewById(pId)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * setup takes the activity through create, start and resume; each call builds a new ARStore
	 * that reads the preferences as they stand.
	 */
	private static ARStore open() {
		return Robolectric.buildActivity(ARStore.class).setup().get();
	}

	@Test
	public void tutorialUpgradeShortfallAndButtons() {
		// The tutorial is on, with 1000 cash but only 2 gold, so the cash upgrade below succeeds
		// and the gold one fails.
		mPrefs.setTutorialStore(true);
		mPrefs.setAirGunAttack(4);
		mPrefs.setTeslaShockLevel(1);
		mPrefs.setPlayerTotalCash(1000);
		mPrefs.setPlayerTotalGold(2);
		ARStore store = open();
		// With the level at 1 no rate dialog opens, so the latest dialog is the tutorial.
		Dialog tutorial = ShadowDialog.getLatestDialog();
		assertTrue(tutorial.isShowing());
		tutorial.findViewById(R.id.btnContinue).performClick();
		assertFalse(tutorial.isShowing());
		assertFalse(mPrefs.getTutorialStore());

		// Air Gun attack is in the panel without a click. At attack 4 it costs 200; buying it
		// moves attack to 6, cash to 1000 - 200 = 800 and the next price to 400.
		assertEquals("Air Gun", text(store, R.id.headingDetail));
		assertEquals("Current 4   Next 6", text(store, R.id.txtCurrentNext));
		assertEquals("200", text(store, R.id.txtCoinsRequired));
		store.findViewById(R.id.btnUpdate).performClick();
		assertEquals(6, mPrefs.getAirGunAttack());
		assertEquals("800", text(store, R.id.txtTotalCash));
		assertEquals("400", text(store, R.id.txtCoinsRequired));

		// Tesla tier 1 at level 1 costs 3 + 1 * 2 = 5 gold, more than the 2 held, so the click
		// only shows the toast and neither the level nor the gold changes.
		store.findViewById(R.id.tesla1).performClick();
		store.findViewById(R.id.btnUpdate).performClick();
		assertEquals("You have not enough Coins or Cash.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, mPrefs.getTeslaShockLevel());
		assertEquals("2", text(store, R.id.txtTotalGold1));

		// Each getNextStartedActivity takes one started intent, so these three checks follow the
		// three clicks in order; Continue also finishes the store.
		store.findViewById(R.id.btnFreeCoins).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(store).getNextStartedActivity().getAction());
		store.findViewById(R.id.btnBuyCash).performClick();
		assertEquals(ARProducts.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		store.findViewById(R.id.btnContinue).performClick();
		assertEquals(AirAssaultGame.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		assertTrue(store.isFinishing());
	}

	/**
	 * Picks each item of pRows {view, title, text, price, price after one upgrade} and buys it once,
	 * checking the panel, the currency icon and the balance it is paid from.
	 */
	private void buyEach(ARStore pStore, int[][] pRows, String[] pLines, boolean pCash) {
		// Rows run in order against one store, so each purchase leaves its balance for the next
		// row. The balance is read just before the click, so the assert checks that exactly the
		// shown price was taken.
		for (int i = 0; i < pRows.length; i++) {
			int[] row = pRows[i];
			pStore.findViewById(row[0]).performClick();
			assertEquals(pStore.getString(row[1]), text(pStore, R.id.headingDetail));
			assertEquals(pStore.getString(row[2]), text(pStore, R.id.txtDetail));
			assertEquals(pLines[i], text(pStore, R.id.txtCurrentNext));
			assertEquals("" + row[3], text(pStore, R.id.txtCoinsRequired));
			// Cash items show the cash icon beside the price, and gold items show the gold icon.
			assertEquals(pCash ? R.drawable.cash_icon : R.drawable.gold_icon, image(pStore, R.id.goldIcon));
			int balance = pCash ? mPrefs.getPlayerTotalCash() : mPrefs.getPlayerTotalGold();
			pStore.findViewById(R.id.btnUpdate).performClick();
			assertEquals(balance - row[3], pCash ? mPrefs.getPlayerTotalCash() : mPrefs.getPlayerTotalGold());
			// The panel must refresh on buying, showing the price for the new value without a
			// second click.
			assertEquals("" + row[4], text(pStore, R.id.txtCoinsRequired));
		}
		// After the last row the header must match the balances now stored.
		assertEquals("" + mPrefs.getPlayerTotalCash(), text(pStore, R.id.txtTotalCash));
		assertEquals("" + mPrefs.getPlayerTotalGold(), text(pStore, R.id.txtTotalGold1));
	}

	/** Items 1-4 step by 2 for 200 cash a step, the bunker (14) by 10 for 700 a step. */
	@Test
	public void cashItemsPriceAndUpgrade() {
		mPrefs.setAirGunAttack(8);
		mPrefs.setAirGunRate(54);
		mPrefs.setGrenadeGunAttack(46);
		mPrefs.setGrenadeGunRate(12);
		mPrefs.setBunkerHealth(130);
		mPrefs.setPlayerTotalCash(6000);
		mPrefs.setPlayerTotalGold(50);
		buyEach(open(), new int[][] {
				{ R.id.btnAirGunAttack, R.string.titleairgun, R.string.txtGunAttack, 600, 800 },
				{ R.id.btnAirGunRange, R.string.titleairgun, R.string.txtGunRate, 600, 800 },
				{ R.id.btnGrenadeGunAttack, R.string.titlegrenade, R.string.txtGunAttack, 800, 1000 },
				{ R.id.btnGrenadeGunRange, R.string.titlegrenade, R.string.txtGunRate, 400, 600 },
				{ R.id.BunkerHealthLayout, R.string.TitleBunker, R.string.txtBunker, 2800, 3500 } },
				new String[] { "Current 8   Next 10", "Current 54   Next 56", "Current 46   Next 48",
						"Current 12   Next 14", "Current 130   Next 140" }, true);
		// The five prices 600 + 600 + 800 + 400 + 2800 = 5200 leave 6000 - 5200 = 800 cash, and
		// the 50 gold is not touched.
		assertEquals(800, mPrefs.getPlayerTotalCash());
		assertEquals(50, mPrefs.getPlayerTotalGold());
		assertEquals(10, mPrefs.getAirGunAttack());
		assertEquals(56, mPrefs.getAirGunRate());
		assertEquals(48, mPrefs.getGrenadeGunAttack());
		assertEquals(14, mPrefs.getGrenadeGunRate());
		assertEquals(140, mPrefs.getBunkerHealth());
	}

	/**
	 * Tier n of Tesla (base 3), Barrage (5), Air Strike (7) costs base + level * (n + 1) gold and
	 * raises the one shared level; mine tiers raise their own counters and price the running sum
	 * from base 9; power (15) steps by 20 from 10 gold, 5 more a step.
	 */
	@Test
	public void goldItemsPriceAndUpgrade() {
		// Tesla tier 2 is bought after tier 1 has raised the shared level from 5 to 6, so it costs
		// 3 + 6 * 3 = 21, then 3 + 7 * 3 = 24. Mine 2, with counters 7 and 2 shown as Level 9,
		// costs 9 + 9 * 3 = 36. Power costs 25 at 160 and 30 at 180.
		mPrefs.setTeslaShockLevel(5);
		mPrefs.setAtillaryBarrageLevel(4);
		mPrefs.setAirStrikeLevel(6);
		mPrefs.setSpecialPower(160);
		mPrefs.setMinesLevel1(6);
		mPrefs.setMinesLevel2(2);
		mPrefs.setMinesLevel3(1);
		mPrefs.setPlayerTotalCash(100);
		mPrefs.setPlayerTotalGold(400);
		buyEach(open(), new int[][] {
				{ R.id.tesla1, R.string.TitleTesla1, R.string.txtTeslaShock1, 13, 15 },
				{ R.id.tesla2, R.string.TitleTesla2, R.string.txtTeslaShock2, 21, 24 },
				{ R.id.tesla3, R.string.TitleTesla3, R.string.txtTeslaShock3, 31, 35 },
				{ R.id.Atillary1, R.string.TitleAtillary1, R.string.txtAtillaryBarrage1, 13, 15 },
				{ R.id.Atillary2, R.string.TitleAtillary2, R.string.txtAtillaryBarrage2, 20, 23 },
				{ R.id.Atillary3, R.string.TitleAtillary3, R.string.txtAtillaryBarrage3, 29, 33 },
				{ R.id.AirStrike1, R.string.TitleAirStrike1, R.string.txtAirStrike1, 19, 21 },
				{ R.id.AirStrike2, R.string.TitleAirStrike2, R.string.txtAirStrike2, 28, 31 },
				{ R.id.AirStrike3, R.string.TitleAirStrike3, R.string.txtAirStrike3, 39, 43 },
				{ R.id.PowerUpdateLayout, R.string.TitlePower, R.string.txtPower, 25, 30 },
				{ R.id.Mine1, R.string.TitleMine1, R.string.txtMine1, 21, 23 },
				{ R.id.Mine2, R.string.TitleMine2, R.string.txtMine2, 36, 39 },
				{ R.id.Mine3, R.string.TitleMine3, R.string.txtMine3, 53, 57 } },
				new String[] { "Level 5", "Level 6", "Level 7", "Level 4", "Level 5", "Level 6", "Level 6",
						"Level 7", "Level 8", "Current 160   Next 180", "Level 6", "Level 9", "Level 11" }, false);
		// The thirteen prices sum to 348, so 400 gold falls to 52 and cash is not touched.
		assertEquals(52, mPrefs.getPlayerTotalGold());
		assertEquals(100, mPrefs.getPlayerTotalCash());
		// Three tiers each raise the one shared level, so 5 becomes 8, 4 becomes 7 and 6 becomes
		// 9, while each mine tier raises only its own counter.
		assertEquals(8, mPrefs.getTeslaShockLevel());
		assertEquals(7, mPrefs.getAtillaryBarrageLevel());
		assertEquals(9, mPrefs.getAirStrikeLevel());
		assertEquals(180, mPrefs.getSpecialPower());
		assertEquals(7, mPrefs.getMinesLevel1());
		assertEquals(3, mPrefs.getMinesLevel2());
		assertEquals(2, mPrefs.getMinesLevel3());
		// The combined mines level is read after upgradeMines rather than taken from the counters.
		mPrefs.upgradeMines();
		assertEquals(13, mPrefs.getMinesLevel());
	}

	/** Picks a tier: its lock text when locked, "open" when it can be upgraded, "done" when passed. */
	private static String pick(ARStore pStore, int pView) {
		// The locked panel is checked first, since a locked tier shows its requirement text in
		// place of the upgrade panel.
		pStore.findViewById(pView).performClick();
		if (pStore.findViewById(R.id.LockedInfo).getVisibility() == View.VISIBLE) {
			return text(pStore, R.id.txtLvTitle);
		}
		// A tier that is neither locked nor upgradeable counts as passed.
		return pStore.findViewById(R.id.UpdateInfo).getVisibility() == View.VISIBLE ? "open" : "done";
	}

	/** Tiers open at levels 1, 6 and 12; mine tiers 2 and 3 open on Mines I and Mines II reaching 6. */
	@Test
	public void tiersUnlockAtOneSixAndTwelve() {
		mPrefs.setAtillaryBarrageLevel(0);
		mPrefs.setTeslaShockLevel(5);
		mPrefs.setMinesLevel1(6);
		mPrefs.setMinesLevel2(5);
		ARStore store = open();
		assertEquals("Needs Artillery level 1", pick(store, R.id.Atillary1));
		// The picked locked tier shows locked_selected, and the other locked tiers show plain
		// locked.
		assertEquals(R.drawable.locked_selected, image(store, R.id.stateAtillary1));
		assertEquals(R.drawable.locked, image(store, R.id.stateAtillary2));
		assertEquals("open", pick(store, R.id.tesla1));
		assertEquals(R.drawable.selected, image(store, R.id.stateTesla1));
		assertEquals("Needs Tesla Shock level 6", pick(store, R.id.tesla2));
		// Picking another tier hides the state icon of an unlocked tier that is no longer picked.
		assertEquals(View.INVISIBLE, store.findViewById(R.id.stateTesla1).getVisibility());

		// Changed while the store stays open, and the next pick sees it, so the store reads the
		// level on each click.
		mPrefs.setTeslaShockLevel(6);
		assertEquals("done", pick(store, R.id.tesla1));
		assertEquals("open", pick(store, R.id.tesla2));
		assertEquals(View.INVISIBLE, store.findViewById(R.id.stateTesla1).getVisibility());
		assertEquals(R.drawable.locked, image(store, R.id.stateTesla3));
		assertEquals("Needs Tesla Shock level 12", pick(store, R.id.tesla3));
		mPrefs.setTeslaShockLevel(12);
		assertEquals("done", pick(store, R.id.tesla2));
		assertEquals("open", pick(store, R.id.tesla3));

		assertEquals("done", pick(store, R.id.Mine1));
		assertEquals("open", pick(store, R.id.Mine2));
		assertEquals("Needs Mines level 12", pick(store, R.id.Mine3));
		mPrefs.setMinesLevel2(6);
		assertEquals("done", pick(store, R.id.Mine2));
		assertEquals("open", pick(store, R.id.Mine3));
	}

	/** The rate dialog opens on levels divisible by 4 while rating is open; rating gives 10 gold once. */
	@Test
	public void rateDialogOnEveryFourthLevel() {
		// 5 is not a multiple of 4, so opening the store shows no dialog at all.
		mPrefs.setPlayerGameLevel(5);
		open();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		mPrefs.setPlayerGameLevel(8);
		ARStore store = open();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		int gold = mPrefs.getPlayerTotalGold();
		// Continue closes the dialog, adds 10 gold and opens the market page.
		rate.findViewById(R.id.btnContinue).performClick();
		assertFalse(rate.isShowing());
		assertEquals(gold + 10, mPrefs.getPlayerTotalGold());
		assertEquals("market://details?id=com.cyrator.commando.battle",
				shadowOf(store).getNextStartedActivity().getDataString());
		// Rating is now done, so a third store at level 8 adds no dialog and the shown count stays
		// at the one rate dialog.
		open();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/** At 480x800 the header keeps each balance on one line beside its two buttons. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void headerKeepsBalancesOnOneLine() {
		// Native graphics mode lays text out with real fonts, so getLineCount gives measured
		// lines; the qualifiers give 320 by 533 dp at hdpi's 1.5 density, which is 480 by 800
		// pixels.
		mPrefs.setPlayerTotalCash(5000);
		// Six digits of gold, a wide value that must still fit on one line.
		mPrefs.setPlayerTotalGold(999999);
		// visible() attaches the window, so the views are measured and laid out before the line
		// counts are read.
		ARStore store = Robolectric.buildActivity(ARStore.class).setup().visible().get();
		assertEquals("5000", text(store, R.id.txtTotalCash));
		assertEquals(1, ((TextView) store.findViewById(R.id.txtTotalCash)).getLineCount());
		assertEquals(1, ((TextView) store.findViewById(R.id.txtTotalGold1)).getLineCount());
	}
}
