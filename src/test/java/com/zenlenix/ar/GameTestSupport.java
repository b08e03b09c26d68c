package com.zenlenix.ar;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrator.commando.battle.R;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.IShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part for game tests: media info for the music, the game opened as the main menu's
 * Play button opens it, Robolectric's clock run in engine steps, and touches on the game view given
 * in scene coordinates.
 */
public class GameTestSupport {

	/** Robolectric refuses a media player whose data source has no media info; give each a long clip. */
	public static void allowMusic() {
		ShadowMediaPlayer.setMediaInfoProvider(pDataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	public static ActivityController<AirAssaultGame> openGame() {
		allowMusic();
		return Robolectric.buildActivity(AirAssaultGame.class).setup();
	}

	/** Lets the given seconds of the clock pass, one engine step at a time. */
	public static void run(double pSeconds) {
		for (int i = 0; i < pSeconds * 60; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	/** Touches the game view at a scene point and lets the engine take the touch. */
	public static void touch(AirAssaultGame pGame, int pAction, float pSceneX, float pSceneY) {
		View view = pGame.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction,
				pSceneX * view.getWidth() / 480f, pSceneY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		run(0.02);
	}

	/** A tap (down and up) on the centre of a shape, wherever it stands in the scene. */
	public static void tap(AirAssaultGame pGame, IShape pShape) {
		float[] centre = pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
		touch(pGame, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
		touch(pGame, MotionEvent.ACTION_UP, centre[0], centre[1]);
	}

	/** Closes the tutorial pages that are open by tapping their item. */
	public static void closeTutorials(AirAssaultGame pGame) {
		while (pGame.getScene().hasChildScene() && pGame.getScene().isTutorilaInProcess()) {
			IEntity page = pGame.getScene().getChildScene();
			tap(pGame, (IShape) page.getChild(page.getChildCount() - 1));
		}
	}
}
