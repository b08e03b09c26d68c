/*
 * Plays whole levels of AirAssaultGame and provides helpers that the other game tests share. prefs
 * stores a level and turns every tutorial flag off, texts collects every Text in an entity tree,
 * share reads how full a bar is, and shootEnemies taps live enemies until a child scene appears.
 * Preferences are written before openGame so that the game reads them when it builds the level.
 * The tests check the HUD and the spawned units, losing to a weak bunker, clearing level 1, the
 * five level 1 tutorials and level 10's numbers.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.EnemyCommando;
import com.zenlenix.ar.bo.EnemyCopter;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.managers.ARLevelManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A level from start to end: the HUD and the plan's enemies, the bunker's fall, the cleared level,
 * the level 1 tutorial, and the level plan.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLevelTest implements GameConstants.EnemyConstants {

	/** Stored state for a level without tutorials. */
	static ARPreferenceManager prefs(int pLevel) {
		// Callers use the returned manager to set more values before opening the game and to read
		// totals back after play.
		ARPreferenceManager prefs = new ARPreferenceManager(RuntimeEnvironment.getApplication());
		prefs.setPlayerGameLevel(pLevel);
		prefs.setTutorialIntro(false);
		prefs.setTutorialSwitchGun(false);
		prefs.setTutorialSpecialPower(false);
		prefs.setTutorialRefill(false);
		prefs.setTutorialEnemy(false);
		prefs.setTutorialBoss(false);
		return prefs;
	}

	/** Every text shown in an entity tree. */
	static List<String> texts(IEntity pEntity) {
		List<String> texts = new ArrayList<String>();
		// Depth first: a node's own text comes before its children's, so the list keeps the tree
		// order that checks such as get(0) rely on.
		if (pEntity instanceof Text) {
			texts.add(((Text) pEntity).getText());
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			texts.addAll(texts(pEntity.getChild(i)));
		}
		return texts;
	}

	/** The filled share of a bar. */
	static float share(ProgressBar pBar) {
		// Child 0 is the fill. Its width divided by the bar's width gives 0 when empty and 1 when
		// full; for example, 50 over 100 is 0.5.
		return ((IShape) pBar.getChild(0)).getWidth() / pBar.getWidth();
	}

	/** Taps the enemies on the field, one every 0.3 s, until a summary or tutorial shows. */
	static void shootEnemies(AirAssaultGame pGame, double pSeconds) {
		// Runs pSeconds / 0.3 rounds of 0.3 s each, so 40 s gives 134 rounds. The loop ends early
		// once a summary, menu or tutorial child scene is shown.
		for (int i = 0; i < pSeconds / 0.3 && !pGame.getScene().hasChildScene(); i++) {
			IEntity enemies = pGame.getScene().getChild(1);
			for (int j = 0; j < enemies.getChildCount(); j++) {
				// Only the first live enemy is tapped in each round. Other entities on layer 1 and
				// dead units are skipped.
				if (enemies.getChild(j) instanceof Enemy && !((Enemy) enemies.getChild(j)).isEnemyDead()) {
					GameTestSupport.tap(pGame, (IShape) enemies.getChild(j));
					break;
				}
			}
			GameTestSupport.run(0.3);
		}
	}

	@Test
	public void levelLoadsWithItsHudAndPlan() {
		ARPreferenceManager prefs = prefs(3);
		// Gold 7 and cash 250 must appear among the HUD texts on layer 3.
		prefs.setPlayerTotalGold(7);
		prefs.setPlayerTotalCash(250);
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.run(0.1);
		int total = game.getLevelManager().getCurrentLevelTotalEnemies();
		assertTrue(total > 0);
		assertEquals("Level 3", game.getARHud().getLevelText().getText());
		assertEquals("Remaining " + total, game.getARHud().getScoreText().getText());
		assertEquals(1, share(game.getARHud().getHealthBar()), 0.01);
		assertEquals(1, share(game.getARHud().getPowerRefilBar()), 0.01);
		List<String> hud = texts(game.getScene().getChild(3));
		assertTrue(hud.contains("7"));
		assertTrue(hud.contains("250"));

		// At about 10.6 s, three units are on the field in spawn order: soldier, commando, copter.
		GameTestSupport.run(10.5);
		IEntity enemies = game.getScene().getChild(1);
		assertEquals(3, enemies.getChildCount());
		assertTrue(enemies.getChild(0) instanceof EnemySoldier);
		assertTrue(enemies.getChild(1) instanceof EnemyCommando);
		assertTrue(enemies.getChild(2) instanceof EnemyCopter);
	}

	@Test
	public void bunkerFallsToGameOverAndTheSummaryOpensTheStore() {
		ARPreferenceManager prefs = prefs(1);
		// With bunker health 2, the first hit leaves 1, so the percentage reads 50 and the bar
		// 0.5. Attack 1000 kills the tapped soldier with one tap.
		prefs.setBunkerHealth(2);
		prefs.setAirGunAttack(1000);
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.run(6.5);
		GameTestSupport.tap(game, (IShape) game.getScene().getChild(1).getChild(0));
		assertEquals(5, game.getController().getEnemyUnitsRemaining());

		// Waits up to 120 steps of 0.25 s, or 30 s, for the bunker's first damage.
		for (int i = 0; i < 120 && game.getController().getPlayerBunker().getHealth() == 2; i++) {
			GameTestSupport.run(0.25);
		}
		assertEquals(50, game.getController().getPlayerBunker().getHealthPercentage());
		assertEquals(0.5, share(game.getARHud().getHealthBar()), 0.01);
		// 3 s later the game is over. The failed summary lists 10, cash totals 110, gold 5, and
		// the level stays at 1.
		GameTestSupport.run(3);
		assertTrue(game.getScene().isGameOver());
		List<String> summary = texts(game.getScene().getChildScene());
		assertTrue(summary.contains("Level Failed"));
		assertTrue(summary.contains("10"));
		assertEquals(110, prefs.getPlayerTotalCash());
		assertEquals(5, prefs.getPlayerTotalGold());
		assertEquals(1, prefs.getPlayerGameLevel());

		IEntity page = game.getScene().getChildScene();
		// The last child of the summary page is the one tapped. It must start ARStore and finish
		// the game.
		GameTestSupport.tap(game, (IShape) page.getChild(page.getChildCount() - 1));
		assertEquals(ARStore.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void clearingTheLevelPaysAndMovesOn() {
		ARPreferenceManager prefs = prefs(1);
		prefs.setAirGunAttack(1000);
		// With attack and rate at 1000, each tap kills. All six level 1 soldiers fall within 40 s,
		// and the summary's 60 is six times the 10 from the single kill in the failed run.
		prefs.setAirGunRate(1000);
		ActivityController<AirAssaultGame> controller = GameTestSupport.openGame();
		AirAssaultGame game = controller.get();
		shootEnemies(game, 40);
		List<String> summary = texts(game.getScene().getChildScene());
		assertTrue(summary.contains("Level Complete"));
		assertTrue(summary.contains("60"));
		assertEquals(6, prefs.getPlayerTotalGold());
		assertEquals(160, prefs.getPlayerTotalCash());
		assertEquals(2, prefs.getPlayerGameLevel());
		assertEquals(6, game.getController().getSoldiersDestroyed());

		IEntity page = game.getScene().getChildScene();
		GameTestSupport.tap(game, (IShape) page.getChild(page.getChildCount() - 1));
		assertEquals(ARStore.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// leaving after level 1 brings no tutorial back
		controller.pause().stop().destroy();
		assertFalse(prefs.getTutorialIntro());
	}

	/** The five level 1 tutorial flags, T for set: intro, switch gun, power, refill, enemy. */
	private static String tutorialFlags(ARPreferenceManager pPrefs) {
		// The order is intro, switch gun, power, refill, enemy. For example, while the second step
		// shows, the result is FFTTT.
		boolean[] flags = { pPrefs.getTutorialIntro(), pPrefs.getTutorialSwitchGun(), pPrefs.getTutorialSpecialPower(),
				pPrefs.getTutorialRefill(), pPrefs.getTutorialEnemy() };
		String text = "";
		for (boolean flag : flags) {
			text += flag ? "T" : "F";
		}
		return text;
	}

	@Test
	public void tutorialStepsShowOnceOnLevelOneAndComeBackWhenLeft() {
		// No prefs call here, so a fresh store's level and flags apply and all five tutorials run.
		ARPreferenceManager prefs = new ARPreferenceManager(RuntimeEnvironment.getApplication());
		ActivityController<AirAssaultGame> controller = GameTestSupport.openGame();
		AirAssaultGame game = controller.get();
		for (int step = 0; step < 5; step++) {
			// Each step waits up to 10 s of engine time for the next tutorial to start.
			for (int i = 0; i < 40 && !game.getScene().isTutorilaInProcess(); i++) {
				GameTestSupport.run(0.25);
			}
			assertTrue(game.getScene().isTutorilaInProcess());
			// A shown tutorial has cleared its own flag and every earlier one. At step 0, only
			// intro reads F.
			assertEquals("FFFFF".substring(0, step + 1) + "TTTTT".substring(step + 1), tutorialFlags(prefs));
			GameTestSupport.closeTutorials(game);
			assertFalse(game.getScene().hasChildScene());
		}
		GameTestSupport.run(6);
		assertFalse(game.getScene().hasChildScene());

		// Destroying the activity partway through level 1 sets all five flags back to T, so the
		// tutorials show again next time.
		controller.pause().stop().destroy();
		assertEquals("TTTTT", tutorialFlags(prefs));
	}

	/** The plan's rule pinned for level 10, and no boss on a level between the fifths. */
	@Test
	public void levelPlanOfLevelTen() {
		// Level 10's counts per type add up to 46 (24 + 9 + 8 + 4 + 1). Soldier health is 28, boss
		// health 570 and the stage bonus 3.
		ARPreferenceManager prefs = prefs(10);
		ARLevelManager levels = GameTestSupport.openGame().get().getLevelManager();
		int[] counts = new int[ENEMY_TYPES];
		for (int type = 0; type < ENEMY_TYPES; type++) {
			counts[type] = levels.getEnemyCount(type);
		}
		assertArrayEquals(new int[] { 24, 9, 8, 4, 1 }, counts);
		assertEquals(46, levels.getCurrentLevelTotalEnemies());
		assertEquals(28, levels.getEnemyHealth(ENEMY_SOLDIER), 0);
		assertEquals(570, levels.getEnemyHealth(ENEMY_BOSS), 0);
		assertEquals(3, levels.getStageBonus());

		// The same manager follows the stored level. Set to 9, the boss count is 0, and
		// loadNextLevel raises the stored level to 10.
		prefs.setPlayerGameLevel(9);
		assertEquals(0, levels.getEnemyCount(ENEMY_BOSS));
		levels.loadNextLevel();
		assertEquals(10, prefs.getPlayerGameLevel());
	}
}
