// Stand-in for AndEngine's EngineOptions: the camera and touch options the engine runs with.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		PORTRAIT
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** The engine always has a music manager. */
	public void setNeedsMusic(final boolean pNeedsMusic) {
	}

	/** The engine always has a sound manager. */
	public void setNeedsSound(final boolean pNeedsSound) {
	}

	/** No wake lock is taken: nothing is drawn. */
	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
