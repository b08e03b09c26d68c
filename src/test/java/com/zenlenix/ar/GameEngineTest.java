package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.cyrator.commando.battle.R;
import com.zenlenix.ar.bo.Enemy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity opens on the engine: scene, HUD and loading overlay; the overlay goes after
 * the loading seconds and the attack starts; touches on the game view reach the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class GameEngineTest {

	@Test
	public void gameOpensLoadsAndStartsTheAttack() {
		AirAssaultGame game = GameTestSupport.openGame().get();
		assertTrue(game.getCamera().hasHUD());
		assertEquals(View.VISIBLE, game.findViewById(R.id.bg).getVisibility());
		GameTestSupport.run(0.1);
		// layers 0-3, the pause button, and the HUD on layer 3
		assertEquals(5, game.getScene().getChildCount());
		assertTrue(game.getScene().getChild(3).getChildCount() > 1);

		GameTestSupport.run(2.5);
		assertFalse(game.isLoadingBgGone());
		assertEquals(0, game.getScene().getChild(1).getChildCount());
		GameTestSupport.run(1.2);
		assertTrue(game.isLoadingBgGone());
		assertEquals(View.GONE, game.findViewById(R.id.bg).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.main_adView).getVisibility());

		GameTestSupport.run(2.2);
		assertTrue(game.getScene().getChild(1).getChild(0) instanceof Enemy);
	}

	@Test
	public void touchOnTheGameViewReachesTheScene() {
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.touch(game, MotionEvent.ACTION_DOWN, 200, 300);
		assertTrue(game.getScene().isMachineGunActive());
		assertEquals(200, game.getScene().getGunTargetPX(), 1);
		assertEquals(300, game.getScene().getGunTargetPY(), 1);
		GameTestSupport.touch(game, MotionEvent.ACTION_MOVE, 260, 340);
		assertEquals(260, game.getScene().getGunTargetPX(), 1);
		GameTestSupport.touch(game, MotionEvent.ACTION_UP, 260, 340);
		assertFalse(game.getScene().isMachineGunActive());
	}
}
