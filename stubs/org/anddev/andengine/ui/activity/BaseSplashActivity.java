// Stand-in for AndEngine's BaseSplashActivity: shows the splash image scaling over the splash
// duration, then starts the follow-up activity and finishes.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseSplashActivity extends BaseGameActivity {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private IBitmapTextureAtlasSource mSplashSource;
	private TextureRegion mSplashTextureRegion;

	private final Runnable mFollowUp = new Runnable() {
		@Override
		public void run() {
			BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this, BaseSplashActivity.this.getFollowUpActivity()));
			BaseSplashActivity.this.finish();
		}
	};

	protected abstract Class<? extends Activity> getFollowUpActivity();

	protected abstract EngineOptions.ScreenOrientation getScreenOrientation();

	protected abstract float getSplashDuration();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	protected float getSplashScaleFrom() {
		return 1;
	}

	protected float getSplashScaleTo() {
		return 1;
	}

	/** An engine whose camera is the size of the splash image. */
	@Override
	public Engine onLoadEngine() {
		this.mSplashSource = this.onGetSplashTextureAtlasSource();
		final Camera camera = new Camera(0, 0, this.mSplashSource.getWidth(), this.mSplashSource.getHeight());
		return new Engine(new EngineOptions(true, this.getScreenOrientation(), new FillResolutionPolicy(), camera));
	}

	@Override
	public void onLoadResources() {
		this.mSplashTextureRegion = new TextureRegion(this.mSplashSource.getWidth(), this.mSplashSource.getHeight());
	}

	/** The image fills the camera and scales about its centre. */
	@Override
	public Scene onLoadScene() {
		final Scene scene = new Scene();
		final Sprite splash = new Sprite(0, 0, this.mSplashTextureRegion);
		splash.setScaleCenter(splash.getWidth() / 2, splash.getHeight() / 2);
		splash.setScale(this.getSplashScaleFrom());
		splash.registerEntityModifier(new ScaleModifier(this.getSplashDuration(), this.getSplashScaleFrom(), this.getSplashScaleTo()));
		scene.attachChild(splash);
		return scene;
	}

	/** The follow-up activity starts once the splash duration has passed on the main looper's clock. */
	@Override
	public void onLoadComplete() {
		// This delay keeps counting while the activity is paused, unlike AndEngine, whose splash
		// timer is an update handler on the engine and so stops with it.
		this.mHandler.postDelayed(this.mFollowUp, (long) (this.getSplashDuration() * 1000));
	}

	@Override
	protected void onDestroy() {
		// Without this, a destroyed activity could still start the follow-up activity when the
		// delay ends.
		this.mHandler.removeCallbacks(this.mFollowUp);
		super.onDestroy();
	}
}
