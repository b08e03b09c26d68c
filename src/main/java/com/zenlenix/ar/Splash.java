/*
 * Shows the asset image gfx/splash.png in portrait for three seconds, growing from scale 0 to full
 * size, and then opens AirAssaultActivity. AndEngine's BaseSplashActivity does the drawing, the
 * timing and the hand-off, and these overrides only supply its values.
 */
package com.zenlenix.ar;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class Splash extends BaseSplashActivity {

	private final int SPLASH_DURATION_SEC = 3;

	private final Class<? extends Activity> nextActivity = AirAssaultActivity.class;
	private final EngineOptions.ScreenOrientation screenOrientation = EngineOptions.ScreenOrientation.PORTRAIT;
	private final String backgroundImage = "gfx/splash.png";

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return this.nextActivity;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return this.screenOrientation;
	}

	@Override
	protected float getSplashDuration() {
		// The int 3 widens to 3.0f seconds.
		return this.SPLASH_DURATION_SEC;
	}

	@Override
	protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource() {
		return new AssetBitmapTextureAtlasSource(this, this.backgroundImage);
	}

	@Override
	protected float getSplashScaleFrom() {
		// Together with getSplashScaleTo, the image grows from nothing to its natural size over
		// the three seconds.
		return 0f;
	}

	@Override
	protected float getSplashScaleTo() {
		return 1f;
	}

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
