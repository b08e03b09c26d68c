/*
 * Opens level 1 and pauses it through the scene's pause button or the back key. The pause child
 * scene must show the texts Menu, Store and Resume. While paused, engine time passes without the
 * soldier moving or another unit spawning. Resume or a second back press closes the menu and the
 * soldier moves again. Menu finishes the game without starting another activity, and Store starts
 * ARStore.
 */
package com.zenlenix.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.zenlenix.ar.bo.Enemy;

import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pause menu, from the pause button and the back key: it freezes the game, resumes it, and
 * leads home or to the store.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	/**
	 * Sends a full back press, down then up, then steps the engine 0.02 s so the scene has handled
	 * it before any check.
	 */
	private static void pressBack(AirAssaultGame pGame) {
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameTestSupport.run(0.02);
	}

	@Test
	public void pauseButtonAndBackPauseTheGameAndContinueAndBackResume() {
		GameLevelTest.prefs(1);
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.run(6.5);
		IEntity enemies = game.getScene().getChild(1);
		Enemy soldier = (Enemy) enemies.getChild(0);

		GameTestSupport.tap(game, game.getScene().getPauseBtn());
		assertTrue(game.getScene().isGamePaused());
		Scene menu = game.getScene().getChildScene();
		assertEquals(Arrays.asList("Menu", "Store", "Resume"), GameLevelTest.texts(menu));
		// The soldier's y is recorded to prove that 3 paused seconds neither move it nor add a
		// unit.
		float y = soldier.getY();
		GameTestSupport.run(3);
		assertEquals(y, soldier.getY(), 0);
		assertEquals(1, enemies.getChildCount());

		// Child 4 of the menu scene is Resume, by the order in which its children were attached.
		GameTestSupport.tap(game, (IShape) menu.getChild(4));
		assertFalse(game.getScene().hasChildScene());
		assertTrue(game.getScene().getPauseBtn().isVisible());
		GameTestSupport.run(0.5);
		assertTrue(soldier.getY() > y);

		GameTestSupport.tap(game, game.getScene().getPauseBtn());
		// A back press with the menu open closes it and play goes on, as the soldier's rising y
		// shows.
		pressBack(game);
		assertFalse(game.getScene().hasChildScene());
		assertTrue(game.getScene().getPauseBtn().isVisible());
		y = soldier.getY();
		GameTestSupport.run(0.5);
		assertTrue(soldier.getY() > y);

		// A back press during play opens the menu and pauses. A second one closes it and unpauses.
		pressBack(game);
		assertTrue(game.getScene().isGamePaused());
		assertTrue(game.getScene().hasChildScene());
		pressBack(game);
		assertFalse(game.getScene().isGamePaused());
		assertFalse(game.getScene().hasChildScene());
	}

	@Test
	public void pauseMenuLeadsHomeOrToTheStore() {
		GameLevelTest.prefs(1);
		AirAssaultGame game = GameTestSupport.openGame().get();
		GameTestSupport.run(0.5);
		pressBack(game);
		// Child 2 is Menu. It finishes the game and starts no activity; child 3, Store, starts
		// ARStore.
		GameTestSupport.tap(game, (IShape) game.getScene().getChildScene().getChild(2));
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());

		game = GameTestSupport.openGame().get();
		GameTestSupport.run(0.5);
		GameTestSupport.tap(game, game.getScene().getPauseBtn());
		GameTestSupport.tap(game, (IShape) game.getScene().getChildScene().getChild(3));
		assertEquals(ARStore.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
