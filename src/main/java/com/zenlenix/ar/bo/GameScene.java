/*
 * Runs one gameplay screen on AndEngine. It builds a layered scene with a touchable background
 * that aims a machine gun, a scrolling foreground and a pause button, then swaps in modal menu
 * scenes for pause, level completed and game over. Touches on the background write the gun target
 * and active flag, which other code reads through the getters. Each ending path stops the music,
 * marks the game over, credits stored preferences and shows a summary whose button calls back into
 * onMenuItemClicked(). That method routes to resume, main menu or store on the owning game object.
 * The constructor must run its steps in order, since the background and foreground go into layer
 * entities it creates first.
 */
package com.zenlenix.ar.bo;

import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;
import com.cyrator.commando.battle.R;
import com.pad.android.iappad.AdController;
import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.managers.ARTrainingManager;
import com.zenlenix.ar.utils.ARLog;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Scene that hosts the gameplay, its pause menu and the level end screens.
 */
public class GameScene extends Scene implements MenuScene.IOnMenuItemClickListener, GameConstants {

    /**
     * Horizontal inset, in pixels, of the left and right pause menu buttons from the pause label's
     * edges.
     */
    public static final int MENU_SCENE_MARGIN                   = 60;
    /**
     * Distance from the summary panel's right edge to the value column; the health value sits 10
     * px further left.
     */
    public static final int MENU_SCENE_MARGIN_TEXT              = 85;

    /**
     * Menu item IDs matched in onMenuItemClicked(); RESUME, EXIT_TO_MAIN and EXIT_TO_STORE belong
     * to the pause menu.
     */
    private static final int RESUME                             = 1;

    private static final int EXIT_TO_MAIN                       = 2;

    private static final int EXIT_TO_STORE                      = 3;

    /**
     * Used by the continue button on both the level completed and game over summaries; it goes to
     * the store without calling setGameOver(), since both ending paths have already set it.
     */
    private static final int EXIT_TO_STORE1                     = 4;

    /**
     * Created by setGameBackground() only while the field is null, and reused if that method runs
     * again.
     */
    private AutoParallaxBackground mForeground                  = null;

    /**
     * Plain child scene in layer 3 whose only job is to carry the foreground parallax background.
     */
    private Scene frontScene                                    = null;

    private boolean isGameOver                                  = false;

    /**
     * Set on touch down and cleared on touch up over the background; while set, touch moves update
     * the gun target.
     */
    private boolean isMachineGunActive                          = false;

    /**
     * Last touch position in scene coordinates, written on down and on moves while the gun is
     * active.
     */
    private float mGunTargetPX                                  = 0.0f;

    private float mGunTargetPY                                  = 0.0f;

    /**
     * Set when either pause path opens the pause menu and cleared by RESUME.
     */
    private boolean isGamePaused                                = false;

    /**
     * Seconds accumulated while the loading background is still shown; reset to zero each time it
     * passes mDuration.
     */
    private float mCurrentDuration                              = 0f;

    /**
     * Delay in seconds before the loading background is marked gone.
     */
    private float mDuration                                     = 3f;

    private Sprite mPauseBtn;

    private boolean isTutorialInProcess                         = false;

    private ARTrainingManager mTutorial;

    /**
     * Stays null until levelComplete() creates it on the UI thread, which is why hideLeadBoltAd()
     * checks for null.
     */
    private AdController leadBoltController;

    private AirAssaultGame mAirAssault;

    /**
     * Adds four empty entities at indexes 0 to 3 as draw layers, drawn in index order.
     * setGameBackground() puts the background in layer 0 and the foreground in layer 3, so it must
     * run after this loop. The pause button is attached after the layers, so it draws above all of
     * them. Layers 1 and 2 are left empty here.
     */
    public GameScene(AirAssaultGame pAirAssault) {
        mAirAssault = pAirAssault;
        for (int i = 0; i < 4; i++) {
            this.attachChild(new Entity(), i);
        }
        // create background
        setGameBackground();
        // pause button to init
        showPauseResumeButton();
        // create tutorial to setup
        mTutorial = new ARTrainingManager(mAirAssault);
    }

    /*
     * (non-Javadoc)
     * @see org.anddev.andengine.entity.Entity#onManagedUpdate(float)
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Counts frame time only while the loading background is still up. With mDuration 3 and
        // frames of about 0.0167 s, the sum passes 3 after roughly 180 frames. The counter is then
        // reset and both setLoadingBgGone() overloads are called on the game object.
        if (!mAirAssault.isLoadingBgGone()) {
            mCurrentDuration += pSecondsElapsed;
            if (mCurrentDuration > mDuration) {
                mCurrentDuration = 0;
                mAirAssault.setLoadingBgGone();
                mAirAssault.setLoadingBgGone(true);
            }
        }
        // Scene's own update skips this scene's children while a child scene is set with modal
        // update. The timer above runs before this call, so it keeps counting during a pause.
        super.onManagedUpdate(pSecondsElapsed);
    }

    /**
     * method->setGameBackgroung(); description->SetBackGround IN Game
     */
    private void setGameBackground() {
        // bg
        final ARSprite bg = new ARSprite(0, 0, mAirAssault.getTextureManager().getBgTextureRegion()) {
            // touch backGround
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                    float pTouchAreaLocalY) {
                // The action decides the gun state: down aims and fires, move re-aims only while
                // firing, and up stops. The target is written before the flag, so the first read
                // after activation already has the touch position.
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        setGunTargetPX(pSceneTouchEvent.getX());
                        setGunTargetPY(pSceneTouchEvent.getY());
                        setMachineGunActive(true);
                        break;
                    case TouchEvent.ACTION_UP:
                        setMachineGunActive(false);
                        // Releasing the touch also hides the grenade launcher's reload progress
                        // through the controller.
                        mAirAssault.getController().getGrenadeLauncher().hideReloadProgress();
                        break;
                    case TouchEvent.ACTION_MOVE:
                        if (isMachineGunActive()) {
                            setGunTargetPX(pSceneTouchEvent.getX());
                            setGunTargetPY(pSceneTouchEvent.getY());
                        }
                        break;
                }
                // The handled result is left to the sprite's own onAreaTouched().
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // register background to detect touch events
        registerTouchArea(bg);
        // attached to background child scene
        this.getChild(0).attachChild(bg);

        // creating front image
        // setup
        if (mForeground == null) {
            // The arguments are red, green, blue and the parallax change per second. With the
            // entity factor of 10 below, the foreground offset advances 5 × 10 = 50 units per
            // second and wraps at the sprite width.
            mForeground = new AutoParallaxBackground(0, 0, 0, 5);
        }

        // The foreground is drawn as the background of a plain scene inside layer 3, which draws
        // above layers 0 to 2.
        frontScene = new Scene();
        this.getChild(3).attachChild(frontScene);
        // With the color disabled, the background draws no fill color, so only the scrolling
        // sprite covers the layers beneath.
        mForeground.setColorEnabled(false);
        mForeground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(10.0f, new Sprite(0, 0, mAirAssault.getTextureManager()
                .getFgTextureRegion())));
        // foreground image
        frontScene.setBackground(mForeground);
    }

    /**
     * method-showPauseResumeButton() discription-Shows Pause and resume button
     * on Screen
     */
    private void showPauseResumeButton() {
        mPauseBtn = new Sprite(480 - mAirAssault.getTextureManager().getPauseTextureRegion().getWidth() - 5, mAirAssault
                .getTextureManager().getProgressBarBgTextureRegion().getHeight()
                + 15 - mAirAssault.getTextureManager().getPauseTextureRegion().getHeight() / 2,
                mAirAssault.getTextureManager().getPauseTextureRegion()) {
            // Pause Button
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MotionEvent evt = pSceneTouchEvent.getMotionEvent();
                // The pause fires only on ACTION_UP. Hiding the button makes isVisible() return
                // false, so the touch is not reported as handled on the tap that pauses.
                if (evt.getAction() == MotionEvent.ACTION_UP) {
                    FlurryAgent.logEvent("Playing Arena, Pause");
                    // pause game
                    setGamePaused(true);
                    // Keeps the button from being tapped again while the menu is open; RESUME
                    // shows it again.
                    this.setVisible(false);
                    // The flags are modal draw, modal update and modal touch. false keeps the game
                    // drawn beneath the menu, and the two true values stop this scene's children
                    // from updating and from receiving touches while paused. A new pause menu is
                    // built on each pause.
                    GameScene.this.setChildScene(pauseScene(), false, true, true);
                }
                return isVisible();
            };

        };
        // pause
        mPauseBtn.setVisible(true);
        // Attached straight to the scene after the four layers rather than into one of them, so it
        // draws on top; registering it routes taps to the override.
        attachChild(mPauseBtn);
        registerTouchArea(mPauseBtn);

    }

    /*
     * (non-Javadoc)
     * @see org.anddev.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener#onMenuItemClicked(org.anddev.andengine.entity
     * .scene.menu.MenuScene, org.anddev.andengine.entity.scene.menu.item.IMenuItem, float, float)
     */
    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // IDs come from the buttons made in the three menu builders. The return value tells the
        // menu whether the click was handled, and unknown IDs return false.
        switch (pMenuItem.getID()) {
            case RESUME:
                // The guard makes a resume click with no open child scene a no-op that still
                // reports the click as handled.
                if (this.hasChildScene()) {
                    FlurryAgent.logEvent("Pause Menu, Continue");
                    // end pause
                    this.clearChildScene();
                    mPauseBtn.setVisible(true);
                    setGamePaused(false);
                }
                return true;
            case EXIT_TO_MAIN:
                FlurryAgent.logEvent("Pause Menu, Home");
                // The game is marked over, which logs the end-of-play events, before the game
                // object is asked to leave for the main menu.
                setGameOver(true);
                mAirAssault.exitToMainMenu();
                return true;
            case EXIT_TO_STORE:
                FlurryAgent.logEvent("Pause Menu, Store");
                // Same order as the main menu exit, but control goes to the store.
                setGameOver(true);
                mAirAssault.exitToGameStore();
                return true;
            case EXIT_TO_STORE1:
                FlurryAgent.logEvent("Playing Arena, End Playing, Store");
                mAirAssault.exitToGameStore();
                return true;
            default:
                return false;
        }
    }

    /**
     * method-pauseGame() discription-Pause the game
     */
    public void pauseGame() {
        // Pause path for callers outside the scene. It leaves the button's visibility unchanged
        // and sets the paused flag before opening a fresh pause menu with the same modal flags as
        // the button.
        setGamePaused(true);
        setChildScene(pauseScene(), false, true, true);

    }

    /**
     * method-levelComplete(int pStageBonus, int pKillBonus) discription-Level is completed
     * 
     * @param pStageBonus
     *            gold awarded for the stage
     * @param pKillBonus
     *            cash awarded for kills
     */
    public void levelComplete(int pStageBonus, int pKillBonus) {
        // sound
        mAirAssault.getARSoundManager().stopBgMusic();
        // The music is stopped first, then sound 16 is played.
        mAirAssault.getARSoundManager().playSound(16);
        // setGameOver() logs the end-of-play events before the success event. After that, both
        // bonuses are credited to stored preferences: the kill bonus as cash and the stage bonus
        // as gold.
        setGameOver(true);
        FlurryAgent.logEvent("Playing Arena, End Playing, Success");
        // update player total cash
        mAirAssault.getPreferenceManager().incrementPlayerTotalCash(pKillBonus);
        // update player wallet
        mAirAssault.getPreferenceManager().incrementPlayerTotalGold(pStageBonus);
        // The summary reads bunker health and destroyed counts from the controller while it is
        // built, which happens before loadNextLevel() below.
        this.setChildScene(levelCompletedScene(pStageBonus, pKillBonus), false, true, true);

        // Advances the level manager while the summary is already shown over the scene.
        mAirAssault.getLevelManager().loadNextLevel();

        // load ad on the UI thread after the level is completed
        try {
            // The ad controller is created and asked to load on the UI thread, and kept in the
            // field for hideLeadBoltAd(). The catch only covers exceptions thrown while posting
            // the runnable; any thrown inside run() happen later on the UI thread.
            mAirAssault.runOnUiThread(new Runnable() {
                public void run() {
                    // createing adcontroller
                    leadBoltController = new AdController(mAirAssault, "LEADBOLT_SECTION_ID");
                    // requestiong add on controller
                    leadBoltController.loadAd();

                }

            });
        } catch (Exception e) {
            ARLog.e(e.getMessage());
        }

    }

    /**
     * method-gameOver(int pStageBonus, int pKillBonus) discription-Game Over access when game is
     * over.
     * 
     * @param pStageBonus
     *            stage bonus shown on the screen
     * @param pKillBonus
     *            cash awarded for kills
     */
    public void gameOver(int pStageBonus, int pKillBonus) {
        // sound
        mAirAssault.getARSoundManager().stopBgMusic();
        // Same order as levelComplete(), with sound 17 and a failure event. Only the kill bonus is
        // credited, while the stage bonus is passed on just for display.
        mAirAssault.getARSoundManager().playSound(17);
        setGameOver(true);
        FlurryAgent.logEvent("Playing Arena, End Playing, Failure");
        // update player total cash
        mAirAssault.getPreferenceManager().incrementPlayerTotalCash(pKillBonus);
        // setup game scene menu
        setChildScene(gameOverScene(pStageBonus, pKillBonus), false, true, true);

    }

    /**
     * method-pauseScene discription-Pause MainMenu
     * 
     * @return the pause menu scene
     */
    private MenuScene pauseScene() {

        // Builds a new menu on each call. The full-screen 480×800 backdrop is attached first so
        // the label and buttons draw over it.
        final MenuScene pauseGame = new MenuScene(mAirAssault.getCamera());
        // background
        Sprite bg = new Sprite(0, 0, 480.0f, 800.0f, mAirAssault.getTextureManager().getMenuBgTextureRegion());
        pauseGame.attachChild(bg);
        // centered sprite
        final int x = 480 / 2 - mAirAssault.getTextureManager().getPauseLableTextureRegion().getWidth() / 2;
        final int y = 800 / 2 - mAirAssault.getTextureManager().getPauseLableTextureRegion().getHeight() / 2;

        final Sprite pausedSprite = new Sprite(x, y, mAirAssault.getTextureManager().getPauseLableTextureRegion());
        pauseGame.attachChild(pausedSprite);
        // main menu button
        final SpriteMenuItem btnMainMenu = new SpriteMenuItem(EXIT_TO_MAIN, mAirAssault.getTextureManager()
                .getPauseMenuTextureRegion());

        // The three buttons share one row through the label's vertical middle. Main menu is inset
        // MENU_SCENE_MARGIN from the label's left edge, store is centered, and continue is inset
        // the same amount from the right edge.
        btnMainMenu.setPosition(pausedSprite.getX() + GameScene.MENU_SCENE_MARGIN, (pausedSprite.getY()
                + pausedSprite.getHeight() / 2 - btnMainMenu.getHeight() / 2));
        pauseGame.addMenuItem(btnMainMenu);

        final Text txtMainMenu = new Text(0, 0, mAirAssault.getFontManager().getWhiteFont(), "" + mAirAssault.getString(R.string.txthome));
        btnMainMenu.attachChild(txtMainMenu);
        // Each caption is centered under its button and starts two thirds of its own height above
        // the button's bottom edge. A 90 px high button with a 30 px caption puts the caption at y
        // = 90 - 10 = 80, so 10 px of it overlap the button.
        txtMainMenu.setPosition(btnMainMenu.getWidth() / 2 - txtMainMenu.getWidth() / 2, btnMainMenu.getHeight()
                - txtMainMenu.getHeight() / 3);
        // store btn
        final SpriteMenuItem btnStore = new SpriteMenuItem(EXIT_TO_STORE, mAirAssault.getTextureManager()
                .getStoreMenuTextureRegion());
        btnStore.setPosition(pausedSprite.getX() + pausedSprite.getWidth() / 2 - btnStore.getWidth() / 2, pausedSprite.getY()
                + pausedSprite.getHeight() / 2 - btnStore.getHeight() / 2);
        pauseGame.addMenuItem(btnStore);

        final Text txtStore = new Text(0, 0, mAirAssault.getFontManager().getWhiteFont(), "" + mAirAssault.getString(R.string.txtstore));
        btnStore.attachChild(txtStore);
        txtStore.setPosition(btnStore.getWidth() / 2 - txtStore.getWidth() / 2, btnStore.getHeight() - txtStore.getHeight() / 3);

        // continue btn
        final SpriteMenuItem btnPlay = new SpriteMenuItem(RESUME, mAirAssault.getTextureManager().getPlayTextureRegion());

        btnPlay.setPosition((pausedSprite.getX() + pausedSprite.getWidth() - GameScene.MENU_SCENE_MARGIN - btnPlay.getWidth()),
                (pausedSprite.getY() + pausedSprite.getHeight() / 2 - btnPlay.getHeight() / 2));
        pauseGame.addMenuItem(btnPlay);

        final Text txtPlay = new Text(0, 0, mAirAssault.getFontManager().getWhiteFont(), "" + mAirAssault.getString(R.string.txtcontinue));
        btnPlay.attachChild(txtPlay);
        txtPlay.setPosition(btnPlay.getWidth() / 2 - txtPlay.getWidth() / 2, btnPlay.getHeight() - txtPlay.getHeight() / 3);

        // The menu scene paints no fill of its own, and clicks on all three items reach
        // onMenuItemClicked().
        pauseGame.setBackgroundEnabled(false);
        pauseGame.setOnMenuItemClickListener(this);

        return pauseGame;
    }

    /**
     * method-levelCompletedScene(int pStageBonus, int pKillBonus) discription-Summary
     * shown after the level is completed.
     * 
     * @param pStageBonus
     *            stage bonus to show
     * @param pKillBonus
     *            kill bonus to show
     * @return the scene
     */
    private MenuScene levelCompletedScene(int pStageBonus, int pKillBonus) {

        // Lays out the summary on a centered panel sprite. Every stat element is a child of the
        // panel, so the positions below are relative to its top left corner.
        final MenuScene levelComplete = new MenuScene(mAirAssault.getCamera());
        // background
        Sprite bg = new Sprite(0, 0, 480.0f, 800.0f, mAirAssault.getTextureManager().getMenuBgTextureRegion());
        levelComplete.attachChild(bg);
        final int x = 480 / 2 - mAirAssault.getTextureManager().getGameOverTextureRegion().getWidth() / 2;
        final int y = 800 / 2 - mAirAssault.getTextureManager().getGameOverTextureRegion().getHeight() / 2;
        final Sprite levelSprite = new Sprite(x, y, mAirAssault.getTextureManager().getGameOverTextureRegion());
        // heading
        Text headertext = new Text(0, 0, mAirAssault.getFontManager().getHeadingStrokeFont(), mAirAssault.getString(R.string.lvl_complete_txt));
        // centering heading
        headertext.setPosition((levelSprite.getWidth() / 2) - headertext.getWidth() / 2, 25);
        levelSprite.attachChild(headertext);

        levelComplete.attachChild(levelSprite);

        // bonus cash
        ARSprite iconCoinBonus = new ARSprite(0, 0, mAirAssault.getTextureManager().getGoldTextureRegion());
        // The coin column starts 60 px in and 85 px down. Its caption sits 10 px right of the
        // icon, and the value sits 20 px under the caption.
        iconCoinBonus.setPosition(60, 85);
        levelSprite.attachChild(iconCoinBonus);
        Text txtBonusCoins = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_coins));
        txtBonusCoins.setPosition(iconCoinBonus.getX() + iconCoinBonus.getWidth() + 10, iconCoinBonus.getY());
        levelSprite.attachChild(txtBonusCoins);
        Text txtCoinbonus = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), "" + pStageBonus);
        txtCoinbonus.setPosition(iconCoinBonus.getX() + iconCoinBonus.getWidth() + 10, iconCoinBonus.getY() + 20);
        levelSprite.attachChild(txtCoinbonus);

        ARSprite iconCashBonus = new ARSprite(0, 0, mAirAssault.getTextureManager().getCashTextureRegion());
        // The cash column is anchored 180 px from the panel's right edge, with the same caption
        // and value offsets as the coin column.
        iconCashBonus.setPosition(levelSprite.getWidth() - 180, 85);
        levelSprite.attachChild(iconCashBonus);
        Text txtBonuscash = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_cash));
        txtBonuscash.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth() + 10, iconCashBonus.getY());
        levelSprite.attachChild(txtBonuscash);
        Text txtCashbonus = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), "" + pKillBonus);
        txtCashbonus.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth() + 10, iconCashBonus.getY() + 20);
        levelSprite.attachChild(txtCashbonus);

        // health
        Text health = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_health));
        // Stat rows start at y = 85 + 65 = 150 with labels at x = 60. Each later row sits 20 px
        // below the previous label's bottom, so a 24 px high health label puts soldiers at 150 +
        // 24 + 20 = 194.
        health.setPosition(60, 85 + 65);
        levelSprite.attachChild(health);

        Text healthTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getPlayerBunker().getHealthPercentage() + "%");
        // Values form a right column MENU_SCENE_MARGIN_TEXT from the panel's right edge; the
        // health percentage sits 10 px further left than the counts.
        healthTxt.setPosition(levelSprite.getWidth() - GameScene.MENU_SCENE_MARGIN_TEXT - 10, health.getY());
        levelSprite.attachChild(healthTxt);

        // soldiers
        Text soldiers = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault
                .getString(R.string.lvl_complete_soldiers));
        soldiers.setPosition(60, health.getY() + health.getHeight() + 20);
        levelSprite.attachChild(soldiers);

        Text soldiersTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getSoldiersDestroyed());
        soldiersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, soldiers.getY());
        levelSprite.attachChild(soldiersTxt);

        // Tanks
        Text tanks = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_tanks));
        tanks.setPosition(60, soldiers.getY() + soldiers.getHeight() + 20);
        levelSprite.attachChild(tanks);

        Text tanksTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getTanksDestroyed());
        tanksTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, tanks.getY());
        levelSprite.attachChild(tanksTxt);

        // copters
        Text copters = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault
                .getString(R.string.lvl_complete_helicops));
        copters.setPosition(60, tanks.getY() + tanks.getHeight() + 20);
        levelSprite.attachChild(copters);

        Text coptersTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getCoptersDestroyed());
        coptersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, copters.getY());
        levelSprite.attachChild(coptersTxt);

        // button
        final SpriteMenuItem btnContinue = new SpriteMenuItem(EXIT_TO_STORE1, mAirAssault.getTextureManager()
                .getMenuButtonTextureRegion());
        // The button is a menu item of the scene, not a panel child, so its scene position is
        // found by adding the panel's origin. Its y puts its bottom 20 px below the panel: a panel
        // at y 200 and 400 high with a 60 px button gives 200 + 400 - 60 + 20 = 560, with the
        // bottom at 620.
        btnContinue.setPosition(levelSprite.getX() + (levelSprite.getWidth() / 2 - btnContinue.getWidth() / 2), levelSprite.getY()
                + (levelSprite.getHeight() - btnContinue.getHeight() + 20));

        Text btnText = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_continue));
        // The button caption is centered on the button, then nudged 3 px down.
        btnText.setPosition(btnContinue.getWidth() / 2 - btnText.getWidth() / 2, btnContinue.getHeight() / 2 - btnText.getHeight() / 2 + 3);
        btnContinue.attachChild(btnText);
        // The EXIT_TO_STORE1 ID sends the continue click to the store through onMenuItemClicked().
        levelComplete.addMenuItem(btnContinue);

        // As in pauseScene(), the scene paints no fill of its own and this object handles the
        // click.
        levelComplete.setBackgroundEnabled(false);
        levelComplete.setOnMenuItemClickListener(this);

        return levelComplete;

    }

    /**
     * method-gameOverScene(int pStageBonus, int pKillBonus) discription-Summary
     * shown after the game is over.
     * 
     * @param pStageBonus
     *            stage bonus to show
     * @param pKillBonus
     *            kill bonus to show
     * @return the scene
     */
    private MenuScene gameOverScene(int pStageBonus, int pKillBonus) {

        // Same layout as levelCompletedScene(), with the failure heading. The coin value shows
        // pStageBonus even though gameOver() credits only the kill bonus.
        final MenuScene gameOver = new MenuScene(mAirAssault.getCamera());

        // background
        Sprite bg = new Sprite(0, 0, 480.0f, 800.0f, mAirAssault.getTextureManager().getMenuBgTextureRegion());
        gameOver.attachChild(bg);

        // The panel is centered with integer math on the 480×800 screen and uses the same texture
        // region as the completed summary.
        final int x = 480 / 2 - mAirAssault.getTextureManager().getGameOverTextureRegion().getWidth() / 2;
        final int y = 800 / 2 - mAirAssault.getTextureManager().getGameOverTextureRegion().getHeight() / 2;
        final Sprite levelSprite = new Sprite(x, y, mAirAssault.getTextureManager().getGameOverTextureRegion());

        Text headertext = new Text(0, 0, mAirAssault.getFontManager().getHeadingStrokeFont(), mAirAssault.getString(R.string.lvl_failed));
        // centering text
        headertext.setPosition((levelSprite.getWidth() / 2) - headertext.getWidth() / 2, 25);
        levelSprite.attachChild(headertext);
        gameOver.attachChild(levelSprite);

        // bonus cash
        ARSprite iconCoinBonus = new ARSprite(0, 0, mAirAssault.getTextureManager().getGoldTextureRegion());
        iconCoinBonus.setPosition(60, 85);
        levelSprite.attachChild(iconCoinBonus);
        Text txtBonusCoins = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_coins));
        txtBonusCoins.setPosition(iconCoinBonus.getX() + iconCoinBonus.getWidth() + 10, iconCoinBonus.getY());
        levelSprite.attachChild(txtBonusCoins);
        Text txtCoinbonus = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), "" + pStageBonus);
        txtCoinbonus.setPosition(iconCoinBonus.getX() + iconCoinBonus.getWidth() + 10, iconCoinBonus.getY() + 20);
        levelSprite.attachChild(txtCoinbonus);

        ARSprite iconCashBonus = new ARSprite(0, 0, mAirAssault.getTextureManager().getCashTextureRegion());
        iconCashBonus.setPosition(levelSprite.getWidth() - 180, 85);
        levelSprite.attachChild(iconCashBonus);
        Text txtBonuscash = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_cash));
        txtBonuscash.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth() + 10, iconCashBonus.getY());
        levelSprite.attachChild(txtBonuscash);
        Text txtCashbonus = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), "" + pKillBonus);
        txtCashbonus.setPosition(iconCashBonus.getX() + iconCashBonus.getWidth() + 10, iconCashBonus.getY() + 20);
        levelSprite.attachChild(txtCashbonus);

        // health
        Text health = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_health));
        // Rows use the same 150 px start and 20 px gaps as the completed summary, and the values
        // read the controller's state at build time.
        health.setPosition(60, 85 + 65);
        levelSprite.attachChild(health);

        Text healthTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getPlayerBunker().getHealthPercentage() + "%");
        healthTxt.setPosition(levelSprite.getWidth() - GameScene.MENU_SCENE_MARGIN_TEXT - 10, health.getY());
        levelSprite.attachChild(healthTxt);

        // soldiers
        Text soldiers = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault
                .getString(R.string.lvl_complete_soldiers));
        soldiers.setPosition(60, health.getY() + health.getHeight() + 20);
        levelSprite.attachChild(soldiers);

        Text soldiersTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getSoldiersDestroyed());
        soldiersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, soldiers.getY());
        levelSprite.attachChild(soldiersTxt);

        // Tanks
        Text tanks = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_tanks));
        tanks.setPosition(60, soldiers.getY() + soldiers.getHeight() + 20);
        levelSprite.attachChild(tanks);

        Text tanksTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getTanksDestroyed());
        tanksTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, tanks.getY());
        levelSprite.attachChild(tanksTxt);

        // copters
        Text copters = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault
                .getString(R.string.lvl_complete_helicops));
        copters.setPosition(60, tanks.getY() + tanks.getHeight() + 20);
        levelSprite.attachChild(copters);

        Text coptersTxt = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), ""
                + mAirAssault.getController().getCoptersDestroyed());
        coptersTxt.setPosition(levelSprite.getWidth() - MENU_SCENE_MARGIN_TEXT, copters.getY());
        levelSprite.attachChild(coptersTxt);

        // continue btn
        final SpriteMenuItem btnContinue = new SpriteMenuItem(EXIT_TO_STORE1, mAirAssault.getTextureManager()
                .getMenuButtonTextureRegion());
        // Same placement as the completed summary: centered on the panel in scene coordinates,
        // with its bottom 20 px below the panel.
        btnContinue.setPosition(levelSprite.getX() + (levelSprite.getWidth() / 2 - btnContinue.getWidth() / 2), levelSprite.getY()
                + (levelSprite.getHeight() - btnContinue.getHeight() + 20));

        Text btnText = new Text(0, 0, mAirAssault.getFontManager().getFontColoured(), mAirAssault.getString(R.string.lvl_complete_continue));
        btnText.setPosition(btnContinue.getWidth() / 2 - btnText.getWidth() / 2, btnContinue.getHeight() / 2 - btnText.getHeight() / 2 + 3);
        btnContinue.attachChild(btnText);
        gameOver.addMenuItem(btnContinue);

        gameOver.setBackgroundEnabled(false);
        gameOver.setOnMenuItemClickListener(this);

        return gameOver;

    }

    /**
     * METHOD hideLeadBoltAd() DESCRIPTION- To close the ad if loaded
     * 
     * @return true if an ad was loaded and has been destroyed
     */
    public boolean hideLeadBoltAd() {
        // Returns true only when a controller exists and reports a loaded ad, after destroying
        // that ad. With no controller yet or nothing loaded, nothing is done and false is
        // returned, so callers can tell whether an ad was closed.
        boolean hide = false;
        if (leadBoltController != null && leadBoltController.getAdLoaded()) {
            hide = true;
            leadBoltController.destroyAd();
        }
        return hide;
    }

    /**
     * method destroyLeadBoltAd() to destroy the ad
     */
    public void destroyLeadBoltAd() {

        // Calls destroyAd() with no null or load check, so it relies on levelComplete() having
        // already created the controller on the UI thread.
        leadBoltController.destroyAd();

    }

    public boolean isGamePaused() {
        return isGamePaused;
    }

    public void setGamePaused(boolean isGamePaused) {
        this.isGamePaused = isGamePaused;
    }

    /**
     * Read by the background's move handling to decide whether to re-aim.
     */
    public boolean isMachineGunActive() {
        return isMachineGunActive;
    }

    public void setMachineGunActive(boolean isMachineGunActive) {
        this.isMachineGunActive = isMachineGunActive;
    }

    public Sprite getPauseBtn() {
        return mPauseBtn;
    }

    public void setPauseBtn(Sprite mPauseBtn) {
        this.mPauseBtn = mPauseBtn;
    }

    /**
     * Gun target getters return scene coordinates from the background touch handler.
     */
    public float getGunTargetPX() {
        return mGunTargetPX;
    }

    public void setGunTargetPX(float mGunTargetPX) {
        this.mGunTargetPX = mGunTargetPX;
    }

    public float getGunTargetPY() {
        return mGunTargetPY;
    }

    public void setGunTargetPY(float mGunTargetPY) {
        this.mGunTargetPY = mGunTargetPY;
    }

    public boolean isGameOver() {
        return isGameOver;
    }

    /**
     * Every call ends the timed start-of-play event and logs an end-of-play event, whatever the
     * argument; each call in this class passes true.
     */
    public void setGameOver(boolean isGameOver) {
        FlurryAgent.endTimedEvent("Playing Arena, Start Playing");
        FlurryAgent.logEvent("Playing Arena, End Playing");

        this.isGameOver = isGameOver;
    }

    /**
     * @return the mTutorial
     */
    public ARTrainingManager getTutorial() {
        // Created in the constructor with the game object and replaceable through setTutorial().
        return mTutorial;
    }

    /**
     * @param pTutorial the mTutorial to set
     */
    public void setTutorial(ARTrainingManager pTutorial) {
        this.mTutorial = pTutorial;
    }

    /**
     * @return the isTutorilaInProcess
     */
    public boolean isTutorilaInProcess() {
        // The tutorial flag is only stored and returned in this class.
        return isTutorialInProcess;
    }

    /**
     * @param pIsTutorilaInProcess the isTutorilaInProcess to set
     */
    public void setTutorilaInProcess(boolean pIsTutorilaInProcess) {
        isTutorialInProcess = pIsTutorilaInProcess;
    }
}
