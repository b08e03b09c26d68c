/*
 * Sets up levels with GameLevelTest.prefs, which turns every tutorial off. GameTestSupport then
 * opens the game, advances the engine by given seconds and feeds it touches and taps. Enemies are
 * read from layer 1 of the scene in spawn order, and shots are aimed at their centres converted to
 * scene coordinates. The tests cover holding a touch to fire the air gun, switching to the grenade
 * launcher, the four power buttons and the gold-paid refill. They also check that ground and air
 * bullets hurt only their own kind of unit and that a death is counted once.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenlenix.ar.bl.EnemiesController;
import com.zenlenix.ar.bo.Bullet;
import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.Grenade;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.view.ARHud;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Fighting: the air gun and the grenade launcher on touches, the special power buttons and the
 * refill, and the rules of hits and deaths.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCombatTest implements GameConstants.EnemyConstants {

	/**
	 * Converts the shape's local middle point to scene coordinates, so the aim holds wherever the
	 * unit has moved.
	 */
	private static float[] centre(IShape pShape) {
		return pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
	}

	/**
	 * Fires one bullet straight at the target's centre. pGround chooses between ground and air
	 * shots, which decides which kind of unit the bullet can hit.
	 */
	private static void shoot(Bullet pBullet, IShape pTarget, boolean pGround) {
		float[] centre = centre(pTarget);
		pBullet.shoot(centre[0], centre[1], pGround);
	}

	/**
	 * Counts the pooled grenades that are launched. 0 means none is in the air, which shows that a
	 * grenade has landed and been returned.
	 */
	private static int grenadesInFlight(EnemiesController pController) {
		int count = 0;
		for (Grenade grenade : pController.getGrenadeCluster()) {
			count += grenade.isLaunched() ? 1 : 0;
		}
		return count;
	}

	@Test
	public void heldTouchFiresTheAirGunAndGrenadesBurstAndReload() {
		GameLevelTest.prefs(1);
		AirAssaultGame game = GameTestSupport.openGame().get();
		EnemiesController controller = game.getController();
		// After 11.5 s, level 1 has its first two soldiers on layer 1 at indexes 0 and 1.
		GameTestSupport.run(11.5);
		Enemy first = (Enemy) game.getScene().getChild(1).getChild(0);
		Enemy second = (Enemy) game.getScene().getChild(1).getChild(1);
		float[] aim = centre(first);
		GameTestSupport.touch(game, MotionEvent.ACTION_DOWN, aim[0], aim[1]);
		// Holding the touch for 1 s keeps the air gun firing at the first soldier. It must die,
		// and the HUD count drops from 6 to 5.
		GameTestSupport.run(1);
		GameTestSupport.touch(game, MotionEvent.ACTION_UP, aim[0], aim[1]);
		assertTrue(first.isEnemyDead());
		assertEquals("Remaining 5", game.getARHud().getScoreText().getText());

		GameTestSupport.tap(game, controller.getGrenadeLauncher());
		assertTrue(controller.getGrenadeLauncher().isGunActive());
		aim = centre(second);
		GameTestSupport.touch(game, MotionEvent.ACTION_DOWN, aim[0], aim[1]);
		// Within 0.45 s exactly one grenade is thrown. Its visible blast must be centred within 2
		// units of the aim point.
		GameTestSupport.run(0.45);
		assertEquals(1, grenadesInFlight(controller));
		for (Grenade grenade : controller.getGrenadeCluster()) {
			if (grenade.isLaunched()) {
				assertTrue(grenade.getGrenadeBlast().isVisible());
				float[] burst = centre(grenade.getGrenadeBlast());
				assertEquals(aim[0], burst[0], 2);
				assertEquals(aim[1], burst[1], 2);
			}
		}
		// 0.6 s more lets the blast end: the grenade returns to the pool and the launcher's first
		// child shows again. After another 1.1 s, the touch that is still held has thrown the next
		// grenade.
		GameTestSupport.run(0.6);
		// the blast may take a soldier next to it as well
		assertTrue(second.isEnemyDead());
		assertTrue(controller.getEnemyUnitsRemaining() <= 4);
		assertEquals(0, grenadesInFlight(controller));
		assertTrue(controller.getGrenadeLauncher().getChild(0).isVisible());
		GameTestSupport.run(1.1);
		assertEquals(1, grenadesInFlight(controller));
	}

	@Test
	public void powerButtonsFireWhenThereIsPowerAndThePlusButtonRefills() throws InterruptedException {
		ARPreferenceManager prefs = GameLevelTest.prefs(1);
		AirAssaultGame game = GameTestSupport.openGame().get();
		EnemiesController controller = game.getController();
		ARHud hud = game.getARHud();
		// 14.5 s puts a soldier at index 0 for the Tesla coil to kill within 0.2 s.
		GameTestSupport.run(14.5);
		Enemy soldier = (Enemy) game.getScene().getChild(1).getChild(0);

		GameTestSupport.tap(game, hud.getBtnTesla());
		assertTrue(controller.getTeslaPower().isTeslaCoilActive());
		// The Tesla coil takes 25 of the 100 power, leaving 75. Artillery, air strike and mines
		// then spend the rest down to 0.
		assertEquals(75, controller.getPlayer().getPlayerPower());
		GameTestSupport.run(0.2);
		assertTrue(soldier.isEnemyDead());
		tapPowerButton(game, 1);
		assertTrue(controller.getAtillaryBarrage().isBarrageAictive());
		tapPowerButton(game, 2);
		assertTrue(controller.getAirStrike().isAirStrikeCalled());
		tapPowerButton(game, 3);
		assertEquals(0, controller.getPlayer().getPlayerPower());
		// a thread hands a row every 500 ms to the engine, which shows it on its next step
		for (int i = 0; i < 200 && controller.getMinePower().isMineCalled(); i++) {
			Thread.sleep(50);
		}
		// The mine thread has finished, but the last row is shown only on the engine's next step,
		// so the mines are not all visible until run(0.05).
		assertFalse(controller.getMinePower().allMinesVisible());
		GameTestSupport.run(0.05);
		assertTrue(controller.getMinePower().allMinesVisible());
		GameTestSupport.run(0.1);
		// The power bar follows the power, so at 0 power its filled share is 0.
		assertEquals(0, GameLevelTest.share(hud.getPowerRefilBar()), 0.01);

		GameTestSupport.run(2.5);
		// With no power left, tapping Tesla neither starts the coil nor changes the power.
		GameTestSupport.tap(game, hud.getBtnTesla());
		assertFalse(controller.getTeslaPower().isTeslaCoilActive());
		assertEquals(0, controller.getPlayer().getPlayerPower());

		// The refill sets power back to 100 and takes gold, leaving the stored total at 4. The bar
		// is full again after one more engine step.
		GameTestSupport.tap(game, hud.getBtnPowerRefil());
		assertEquals(100, controller.getPlayer().getPlayerPower());
		assertEquals(4, prefs.getPlayerTotalGold());
		GameTestSupport.run(0.1);
		assertEquals(1, GameLevelTest.share(hud.getPowerRefilBar()), 0.01);
	}

	/** Taps a button of the power panel: 0 Tesla, 1 artillery, 2 air strike, 3 mines. */
	private static void tapPowerButton(AirAssaultGame pGame, int pIndex) {
		// The power buttons are children of the Tesla button's parent, so pIndex picks a button by
		// the order in which the HUD attached them.
		GameTestSupport.tap(pGame, (IShape) pGame.getARHud().getBtnTesla().getParent().getChild(pIndex));
	}

	@Test
	public void refillDoesNothingWithoutGold() {
		// Level 2 with no gold: Tesla spends 25, then the refill is refused, so power stays at 75
		// and gold at 0.
		ARPreferenceManager prefs = GameLevelTest.prefs(2);
		prefs.setPlayerTotalGold(0);
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.run(0.5);
		GameTestSupport.tap(game, game.getARHud().getBtnTesla());
		GameTestSupport.tap(game, game.getARHud().getBtnPowerRefil());
		assertEquals(75, game.getController().getPlayer().getPlayerPower());
		assertEquals(0, prefs.getPlayerTotalGold());
	}

	@Test
	public void bulletsHitOnlyTheirKindOfUnitAndADeathCountsOnce() {
		ARPreferenceManager prefs = GameLevelTest.prefs(3);
		// An air gun attack of 8 makes each hit take exactly 8 health, so the damage can be read
		// off the units.
		prefs.setAirGunAttack(8);
		AirAssaultGame game = GameTestSupport.openGame().get();
		EnemiesController controller = game.getController();
		// At 10.2 s, level 3 has a soldier at index 0 and a copter at index 2, the spawn order
		// that levelLoadsWithItsHudAndPlan also checks.
		GameTestSupport.run(10.2);
		IEntity enemies = game.getScene().getChild(1);
		Enemy soldier = (Enemy) enemies.getChild(0);
		Enemy copter = (Enemy) enemies.getChild(2);
		float soldierHealth = game.getLevelManager().getEnemyHealth(ENEMY_SOLDIER);
		float copterHealth = game.getLevelManager().getEnemyHealth(ENEMY_COPTER);

		// a copter still small on the horizon takes no air shot
		shoot(controller.getBulletCluster().get(0), copter, false);
		GameTestSupport.run(0.05);
		assertEquals(copterHealth, copter.getHealth(), 0);

		// After 1.8 s more the copter can take air shots. A ground bullet at it and an air bullet
		// at the soldier must both leave their health unchanged.
		GameTestSupport.run(1.8);
		shoot(controller.getBulletCluster().get(1), copter, true);
		shoot(controller.getBulletCluster().get(2), soldier, false);
		GameTestSupport.run(0.05);
		assertEquals(copterHealth, copter.getHealth(), 0);
		assertEquals(soldierHealth, soldier.getHealth(), 0);

		// a hit uses the bullet up
		shoot(controller.getBulletCluster().get(3), copter, false);
		shoot(controller.getBulletCluster().get(4), soldier, true);
		GameTestSupport.run(0.1);
		assertEquals(copterHealth - 8, copter.getHealth(), 0);
		assertEquals(soldierHealth - 8, soldier.getHealth(), 0);
		assertFalse(controller.getBulletCluster().get(3).isVisible());

		// Two more hits make three hits of 8 on the soldier. It must die, the remaining count
		// drops by one and the soldier tally reads 1.
		shoot(controller.getBulletCluster().get(5), soldier, true);
		shoot(controller.getBulletCluster().get(6), soldier, true);
		GameTestSupport.run(0.1);
		assertTrue(soldier.isEnemyDead());
		assertEquals(game.getLevelManager().getCurrentLevelTotalEnemies() - 1, controller.getEnemyUnitsRemaining());
		assertEquals(1, controller.getSoldiersDestroyed());
	}
}
