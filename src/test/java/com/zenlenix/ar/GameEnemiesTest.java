package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlenix.ar.bo.Enemy;
import com.zenlenix.ar.bo.EnemyBoss;
import com.zenlenix.ar.bo.EnemySoldier;
import com.zenlenix.ar.bo.EnemyTank;
import com.zenlenix.ar.bo.Mines;
import com.zenlenix.ar.bo.TankBomb;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARTextureManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tanks and the boss: their bombs, their deaths and the boss tutorial; the special powers'
 * blasts on enemies.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEnemiesTest {

	/** Puts an enemy on the enemy layer as the controller's spawn does. */
	private static Enemy place(AirAssaultGame pGame, Enemy pEnemy) {
		pGame.getScene().getChild(1).attachChild(pEnemy);
		return pEnemy;
	}

	/** The first entity of a class on the enemy layer, or null. */
	private static IEntity find(AirAssaultGame pGame, Class<?> pClass) {
		IEntity enemies = pGame.getScene().getChild(1);
		for (int i = 0; i < enemies.getChildCount(); i++) {
			if (enemies.getChild(i).getClass() == pClass) {
				return enemies.getChild(i);
			}
		}
		return null;
	}

	/** Waits for a tank bomb, lets it land and returns what it took from the bunker. */
	private static int bombDamage(AirAssaultGame pGame) {
		int health = pGame.getController().getPlayerBunker().getHealth();
		for (int i = 0; i < 80 && find(pGame, TankBomb.class) == null; i++) {
			GameTestSupport.run(0.1);
		}
		assertTrue(find(pGame, TankBomb.class) != null);
		GameTestSupport.run(1.1);
		assertTrue(find(pGame, TankBomb.class) == null);
		return health - pGame.getController().getPlayerBunker().getHealth();
	}

	@Test
	public void tanksAndTheBossBombTheBunkerAndCountAsTanks() {
		ARPreferenceManager prefs = GameLevelTest.prefs(1);
		prefs.setBunkerHealth(1000);
		prefs.setAirGunAttack(1000);
		AirAssaultGame game = GameTestSupport.openGame().get();
		ARTextureManager textures = game.getTextureManager();
		// placed on the stop line, long before the level's soldiers are in place
		Enemy tank = place(game, new EnemyTank(200, 440, textures.getEnemyTankTextureRegion().clone(), game, 80, 40));
		assertEquals(5, bombDamage(game));
		GameTestSupport.tap(game, tank);
		GameTestSupport.run(0.1);
		assertTrue(tank.isEnemyDead());
		assertEquals(1, game.getController().getTanksDestroyed());

		Enemy boss = place(game, new EnemyBoss(200, 440, textures.getEnemyBossTankTextureRegion().clone(), game, 300, 200));
		assertEquals(15, bombDamage(game));
		GameTestSupport.tap(game, boss);
		GameTestSupport.run(0.1);
		assertTrue(boss.isEnemyDead());
		assertEquals(2, game.getController().getTanksDestroyed());
		assertEquals(0, game.getController().getSoldiersDestroyed());
	}

	@Test
	public void bossTutorialShowsOnceWhenTheFirstBossComes() {
		ARPreferenceManager prefs = GameLevelTest.prefs(5);
		prefs.setTutorialBoss(true);
		prefs.setBunkerHealth(100000);
		for (int round = 0; round < 2; round++) {
			AirAssaultGame game = GameTestSupport.openGame().get();
			for (int i = 0; i < 130 && find(game, EnemyBoss.class) == null; i++) {
				assertFalse(game.getScene().hasChildScene());
				GameTestSupport.run(0.5);
			}
			assertTrue(find(game, EnemyBoss.class) != null);
			assertFalse(prefs.getTutorialBoss());
			assertEquals(round == 0, game.getScene().hasChildScene());
			if (round == 0) {
				assertTrue(GameLevelTest.texts(game.getScene().getChildScene()).get(0).startsWith("A boss tank is coming!"));
				GameTestSupport.closeTutorials(game);
				assertFalse(game.getScene().hasChildScene());
			}
		}
	}

	@Test
	public void powerBlastsHurtEnemiesOneHitPerCooldown() throws InterruptedException {
		GameLevelTest.prefs(1).setBunkerHealth(10000);
		AirAssaultGame game = GameTestSupport.openGame().get();
		ARTextureManager textures = game.getTextureManager();
		IEntity buttons = game.getARHud().getBtnTesla().getParent();
		// the tank stands in the third missile lane; the boss spans the first two
		Enemy tank = place(game, new EnemyTank(305, 440, textures.getEnemyTankTextureRegion().clone(), game, 1000, 40));
		Enemy boss = place(game, new EnemyBoss(65, 440, textures.getEnemyBossTankTextureRegion().clone(), game, 1000, 200));
		Enemy soldier = place(game, new EnemySoldier(160, 620, textures.getEnemySoldierTextureRegion().clone(), game, 1000, 10));

		GameTestSupport.tap(game, (IShape) buttons.getChild(1));
		for (int i = 0; i < 60 && game.getController().getAtillaryBarrage().isBarrageAictive(); i++) {
			GameTestSupport.run(0.1);
		}
		int artillery = game.getController().getAtillaryBarrage().getDamage();
		assertEquals(1000 - artillery, tank.getHealth(), 0);
		// two blasts at once hurt it once
		assertEquals(1000 - artillery, boss.getHealth(), 0);

		GameTestSupport.tap(game, (IShape) buttons.getChild(2));
		for (int i = 0; i < 60 && game.getController().getAirStrike().isAirStrikeCalled(); i++) {
			GameTestSupport.run(0.1);
		}
		assertEquals(1000 - artillery - game.getController().getAirStrike().getDamage(), tank.getHealth(), 0);

		// the soldier stands on a mine of each row; a thread hands the rows to the engine
		GameTestSupport.tap(game, (IShape) buttons.getChild(3));
		for (int i = 0; i < 200 && game.getController().getMinePower().isMineCalled(); i++) {
			Thread.sleep(50);
		}
		GameTestSupport.run(0.5);
		Mines mine = game.getController().getMinePower().getMinesCluster()[0][0];
		assertEquals(1000 - mine.getDamage(), soldier.getHealth(), 0);
		assertTrue(mine.getMinesBlast().isVisible());
	}
}
