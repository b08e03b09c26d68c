// Stand-in for AndEngine's Engine: an update loop on the main looper (about 60 steps a second) that
// runs queued work, update handlers and the scene, and passes view touches to the scene.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class Engine {
	/** Milliseconds between two update steps. */
	private static final long STEP_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	/**
	 * Unlike AndEngine, which steps on its own update thread, steps here share the main thread
	 * with view touches, so run-on-update-thread touches are only put off to the next step.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			onTickUpdate();
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, STEP_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mStep, STEP_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mStep);
	}

	/** One step: queued work, then the update handlers, then the scene. */
	private void onTickUpdate() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMillis) / 1000f;
		this.mLastTickMillis = now;

		final Runnable[] runnables;
		synchronized (this.mRunnables) {
			runnables = this.mRunnables.toArray(new Runnable[this.mRunnables.size()]);
			this.mRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}

		for (int i = 0;; i++) {
			final IUpdateHandler updateHandler;
			synchronized (this.mUpdateHandlers) {
				if (i >= this.mUpdateHandlers.size()) {
					break;
				}
				updateHandler = this.mUpdateHandlers.get(i);
			}
			updateHandler.onUpdate(secondsElapsed);
		}

		// The camera's HUD is neither updated nor offered touches here, unlike AndEngine, which
		// updates it and offers it each touch before the scene.
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	/** Queues work to run at the start of the next step. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mRunnables) {
			this.mRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
	}

	/** Scales a view touch to the camera and gives it to the scene (on the next step when the touch options say so). */
	public void onTouch(final RenderSurfaceView pView, final MotionEvent pMotionEvent) {
		final Camera camera = this.getCamera();
		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			// Unlike AndEngine, the camera's origin is not added, since this Camera keeps no x or
			// y.
			x = x * camera.getWidth() / pView.getWidth();
			y = y * camera.getHeight() / pView.getHeight();
		}
		if (this.mEngineOptions.getTouchOptions().isRunOnUpdateThread()) {
			final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getAction(), x, y, MotionEvent.obtain(pMotionEvent));
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					onSceneTouchEvent(touchEvent);
				}
			});
		} else {
			this.onSceneTouchEvent(new TouchEvent(pMotionEvent.getAction(), x, y, pMotionEvent));
		}
	}

	private void onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onSceneTouchEvent(pTouchEvent);
		}
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public MusicManager getMusicManager() {
		return this.mMusicManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}
}
