/*
 * Hosts the in-game screen. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete in that order. Together they build a portrait 480x800 camera and the engine, then
 * textures, sounds and fonts, then the scene, level manager, enemy controller and HUD, each
 * created only while its field is still null. The activity holds these objects as shared state and
 * hands them out through getters, so the scene and controllers reach one another through it.
 * setLoadingBgGone fades out the loading background and then starts the enemy attack timer.
 * Lifecycle overrides pause and resume background music, open and close a Flurry session, and on
 * destroy unload textures.
 */
package com.zenlenix.ar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.cyrator.commando.battle.R;
import com.google.ads.AdView;
import com.zenlenix.ar.bl.EnemiesController;
import com.zenlenix.ar.bo.GameScene;
import com.zenlenix.ar.managers.ARFontManager;
import com.zenlenix.ar.managers.ARLevelManager;
import com.zenlenix.ar.managers.ARPreferenceManager;
import com.zenlenix.ar.managers.ARSoundManager;
import com.zenlenix.ar.managers.ARTextureManager;
import com.zenlenix.ar.utils.ARConstants;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.view.ARHud;

import java.io.IOException;
import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.IModifier;

public class AirAssaultGame extends LayoutGameActivity implements GameConstants {

	/** TextureManager Instance. */
	private ARTextureManager mTextureManager = null;

	/** Fontmanager Instance. */
	private ARFontManager mFontManager = null;

	/** Soundmanager Instance. */
	private ARSoundManager mSoundManager = new ARSoundManager(this);

	/** PreferenceManager Instance. */
	private ARPreferenceManager mPreferenceManager = new ARPreferenceManager(
			this);

	/** InGameScene Instance. */
	private GameScene mScene = null;
	private AdView playAdView = null;
	/** Camera Instance. */
	private Camera mCamera = null;
	/** LevelManager Instance. */
	private ARLevelManager mLevelManager;
	private EnemiesController mController;
	private ARHud mARHud;
	/**
	 * Becomes true when setLoadingBgGone() starts the fade-out; readable through
	 * isLoadingBgGone().
	 */
	private boolean mLoadingBgGone = false;
	/**
	 * The R.id.bg view that covers the game while loading; found in onCreate, then faded out and
	 * hidden by setLoadingBgGone().
	 */
	private RelativeLayout relativeLayout;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Must follow super.onCreate, which inflates the layout from getLayoutID(); before that
		// the lookup finds no view.
		relativeLayout = (RelativeLayout) this.findViewById(R.id.bg);
	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface view, bg, ad_view and main_adView, all
		// looked up by id in this class.
		return R.layout.admob;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	@Override
	public void onLoadComplete() {
		// Registers a 0.1-second DelayModifier whose listener only logs start and finish; mScene
		// is non-null here because the engine calls onLoadScene before onLoadComplete.
		DelayModifier modifier = new DelayModifier(0.1f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						ARLog.i("onModifierStarted");
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						ARLog.i("onModifierFinished");
					}

				});

		mScene.registerEntityModifier(modifier);
	}

	/**
	 * Initialize the engine and its requirements.
	 * 
	 * @see org.anddev.andengine.ui.IGameInterface#onLoadEngine()
	 */
	@Override
	public Engine onLoadEngine() {

		// An existing camera, for example one given through setCamera(), is kept; the 480x800 size
		// matches the portrait orientation below.
		if (mCamera == null) {
			mCamera = new Camera(0, 0, 480, 800);
		}

		/** Creation of Engine Options. */
		final EngineOptions engineOptions = new EngineOptions(
				true, // full screen option
				EngineOptions.ScreenOrientation.PORTRAIT, // screen portrait mode option
				new FillResolutionPolicy(), mCamera);
		
		// Music and sound must be enabled here for ARSoundManager to load audio in
		// onLoadResources; touch handlers then run on the update thread together with scene
		// updates.
		engineOptions.setNeedsMusic(true);
		engineOptions.setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Disable extension VBO
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		// mEngine is the base activity's field; if an engine already exists it is returned
		// unchanged and the options built above go unused.
		if (mEngine == null) {
			mEngine = new Engine(engineOptions);
		}

		return mEngine;
	}

	/*
	 * on loading the screen for the showing the resources from asset folder
	 * (non-Javadoc)
	 * 
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadResources()
	 */
	@Override
	public void onLoadResources() {

		if (mTextureManager == null) {
			mTextureManager = new ARTextureManager(this);
		}

		// Textures load first, into the engine created by onLoadEngine.
		mTextureManager.loadTextures(mEngine);
		
		// An IllegalStateException or IOException from loadSounds is caught and ignored, so
		// loading still goes on to the fonts.
		try {
			mSoundManager.loadSounds();
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		if (mFontManager == null) {
			mFontManager = new ARFontManager(this);
		}

		mFontManager.initializeFont(mEngine);
	}

	@Override
	public Scene onLoadScene() {
		// With ARConstants.AMAZON as the billing type, ad_view is set to GONE so it takes no space
		// in the layout.
		if(ARConstants.billingType  == ARConstants.AMAZON){
		findViewById(R.id.ad_view).setVisibility(View.GONE);
		}
		// Scene, level manager, enemy controller and HUD are each made once and kept if
		// onLoadScene runs again.
		if (mScene == null) {
			mScene = new GameScene(this);
		}

		if (mLevelManager == null) {
			mLevelManager = new ARLevelManager(this);
		}
		if (mController == null) {
			mController = new EnemiesController(this);			
		}

		// createHudView() runs only for a newly made HUD, so a HUD given through setARHud() must
		// already be built.
		if (mARHud == null) {
			mARHud = new ARHud(this);
			mARHud.createHudView();
		}

		// mCamera was set in onLoadEngine, which runs earlier; the HUD is attached only if the
		// camera has none.
		if (!mCamera.hasHUD()) {
			/* Attach main hud to Main camera. */
			mCamera.setHUD(mARHud);
		}


		mSoundManager.playBgMusic();

		return mScene;
	}

	/** Action to be performed when hardware back button click from a screen. */
	@Override
	public void onBackPressed() {
		/**
		 * If the game is over, the back event is ignored. If the game is
		 * paused, it is resumed; otherwise, unless the tutorial is running,
		 * the game is paused.
		 */
		try {
			// Any exception is swallowed, and this method never calls finish(), so a back press
			// pauses or resumes but does not leave the game.
			if (mScene != null) {
				// The ad is hidden on every back press, before the game-over and pause checks.
				mScene.hideLeadBoltAd();
				if (!mScene.isGameOver()) {

					/** Check If Game is in Paused State. */
					if (getScene().isGamePaused()) {
						// Resuming removes the pause child scene, shows the pause button again,
						// clears the flag and restarts music.
						getScene().clearChildScene();
						getScene().getPauseBtn().setVisible(true);
						getScene().setGamePaused(false);
						mSoundManager.playBgMusic();
					}
					/**
					 * Game is not over and Not in pause mode , putGamePaused
					 * mode On.
					 */
					else if(!mScene.isTutorilaInProcess()){
						getScene().pauseGame();
						mSoundManager.pauseBgMusic();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Exit Game to Main Menu.
	 */
	public void exitToMainMenu() {
		finish();
	}

	/**
	 * Exit Game to GameStore.
	 */
	public void exitToGameStore() {
		// The store is started before this activity finishes, so the store takes the game's place.
		Intent aStore = new Intent(this, ARStore.class);
		startActivity(aStore);
		finish();
	}

	@Override
	protected void onStart() {
	
		try {
			// Picks the session key by billing type; with any other type no session starts, yet
			// the user id and event are still sent.
			if(ARConstants.billingType == ARConstants.GOOGLE){
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			}else if(ARConstants.billingType  == ARConstants.AMAZON){
				FlurryAgent.onStartSession(this, "YOUR_FLURRY_AMAZON_API_KEY");
			}
			FlurryAgent.setUserId(ARConstants.DEVICE_ID);
			FlurryAgent.setLogEvents(true);
			
			HashMap<String, String> params = new HashMap<String, String>();
			// Sends the saved player level as the one event parameter; the final true logs the
			// event as timed.
			params.put("Level: ", "" + mPreferenceManager.getPlayerGameLevel());
			
			FlurryAgent.logEvent("Playing Arena, Start Playing", params, true);
		} catch (Exception ex) {
			// Failures are only logged, and super.onStart() still runs.
			ARLog.e(ex.getMessage());
		}
		super.onStart();
	}

	/**
	 * Calling the OnStop event of this activity.
	 */
	@Override
	protected void onStop() {
		// Closes the session opened in onStart.
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	/**
	 * Calling the OnPause event of this activity.
	 */
	@Override
	protected void onPause() {
		/** Pause Music if playing. */
		if (mSoundManager.isPlaying()) {
			mSoundManager.pauseBgMusic();
		}
		super.onPause();
	}

	/**
	 * Calling the OnResume event of this activity.
	 */
	@Override
	protected void onResume() {
		// Music restarts only if the saved sound setting is on and it is not already playing.
		if (mPreferenceManager.getSoundStatus()) {
			if (!mSoundManager.isPlaying()) {
				mSoundManager.playBgMusic();
			}
		}
		super.onResume();
	}


	@Override
	protected void onDestroy() {
		try {

			// When the activity is destroyed on level 1, all six tutorial flags are set to true.
			if (mLevelManager.getCurrentLevel() == 1) {
				mPreferenceManager
						.setTutorialEnemy(true);
				mPreferenceManager
						.setTutorialIntro(true);
				mPreferenceManager
						.setTutorialRefill(true);
				mPreferenceManager
						.setTutorialSpecialPower(true);
				mPreferenceManager
						.setTutorialStore(true);
				mPreferenceManager
						.setTutorialSwitchGun(true);

			}
			// These steps share one try, so an exception in an earlier step skips the later ones;
			// super.onDestroy() runs in every case.
			mTextureManager.unloadTextureAtlas();
			mScene.destroyLeadBoltAd();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	// to remove the splash screen(bg) and start game after the splash screen
	// finsished
	public void setLoadingBgGone() {
		// The flag changes at once on the calling thread; the view work goes through runOnUiThread
		// because views may be changed only on the UI thread.
		mLoadingBgGone = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Animation anim = AnimationUtils.loadAnimation(
						AirAssaultGame.this, R.anim.bg_anim_out);
				relativeLayout.startAnimation(anim);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						((RelativeLayout) AirAssaultGame.this
								.findViewById(R.id.main_adView))
								.setVisibility(View.VISIBLE);
						// After the fade-out, main_adView is shown, bg is removed from the layout,
						// and then enemy attacks start through the controller made in onLoadScene.
						relativeLayout.setVisibility(View.GONE);
						mController.startEnemyAttackTimeHandler();
					}
				});
			}
		});
	}

	// to getTexture manager instsnce to access each TextureAtals
	public ARTextureManager getTextureManager() {
		return mTextureManager;
	}

	/**
	 * The onLoad* methods create a texture manager, font manager, scene, level manager,
	 * controller, HUD or camera only when its field is null, so one set earlier through these
	 * setters is used in its place.
	 */
	public void setTextureManager(ARTextureManager pTextureManager) {
		this.mTextureManager = pTextureManager;
	}

	// To Accessing the camera instance
	public Camera getCamera() {
		return mCamera;
	}

	public void setCamera(Camera mCamera) {
		this.mCamera = mCamera;
	}

	public GameScene getScene() {
		return mScene;
	}

	public void setScene(GameScene mInGameScene) {
		this.mScene = mInGameScene;
	}

	// To get FontManager Instance
	public ARFontManager getFontManager() {
		return mFontManager;
	}

	public void setFontManager(ARFontManager mFontManager) {
		this.mFontManager = mFontManager;
	}

	// To get PreferenceManager Instance
	public ARPreferenceManager getPreferenceManager() {
		return mPreferenceManager;
	}

	public void setPreferenceManager(ARPreferenceManager mPreferenceManager) {
		this.mPreferenceManager = mPreferenceManager;
	}

	/**
	 * @return the mSoundManager
	 */
	public ARSoundManager getARSoundManager() {
		return mSoundManager;
	}

	/**
	 * @param mSoundManager
	 *            the mSoundManager to set
	 */
	public void setARSoundManager(ARSoundManager mSoundManager) {
		this.mSoundManager = mSoundManager;
	}

	/**
	 * @return the mLevelManager
	 */
	public ARLevelManager getLevelManager() {
		return mLevelManager;
	}

	/**
	 * @param mLevelManager
	 *            the mLevelManager to set
	 */
	public void setLevelManager(ARLevelManager mLevelManager) {
		this.mLevelManager = mLevelManager;
	}

	public EnemiesController getController() {
		return mController;
	}

	public void setController(EnemiesController mController) {
		this.mController = mController;
	}

	public ARHud getARHud() {
		return mARHud;
	}

	public void setARHud(ARHud mARHud) {
		this.mARHud = mARHud;
	}

	public boolean isLoadingBgGone() {
		return mLoadingBgGone;
	}

	/**
	 * Sets only the flag, while setLoadingBgGone() also runs the fade-out and starts enemy
	 * attacks.
	 */
	public void setLoadingBgGone(boolean mLoadingBgGone) {
		this.mLoadingBgGone = mLoadingBgGone;
	}

	/**
	 * @category To check FPS.
	 * */
	public void setFPSLogger() {
		try {
			ARLog.i("---------------------FPS Logger Registered -------------------------------");
			// Builds its own 256x256 atlas and red bold 20-point font and loads them into the
			// engine, apart from ARFontManager.
			final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256,
					256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			final Font mFont = new Font(mFontTexture, Typeface.create(
					Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.RED);
			mEngine.getTextureManager().loadTexture(mFontTexture);
			mEngine.getFontManager().loadFont(mFont);

			final FPSCounter fpsCounter = new FPSCounter();
			mEngine.registerUpdateHandler(fpsCounter);
			// Capacity is "FPS: XXXXX".length() = 10 characters.
			final ChangeableText fpsText = new ChangeableText(200, 3, mFont,
					"FPS:", "FPS: XXXXX".length());

			// Attaches to the scene child at index 2, so the scene must already have at least
			// three children.
			mScene.getChild(2).attachChild(fpsText);

			// Repeats every 0.05 seconds, about 20 updates per second, reading the counter
			// registered on the engine.
			mScene.registerUpdateHandler(new TimerHandler(0.05f, true,
					new ITimerCallback() {
						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							try {
								fpsText.setText("FPS:" + fpsCounter.getFPS());
							} catch (Exception e) {
							}
						}
					}));
		} catch (Exception e) {

		}
	}
}
