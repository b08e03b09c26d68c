/*
 * Builds and updates the in-game heads-up display: health and power bars, level and
 * remaining-enemies text, a power refill button, four power buttons stacked on one background
 * panel, and gold and cash counters. The constructor creates every entity and registers the
 * buttons as scene touch areas, but attaches nothing to the scene. createHudView must be called
 * afterwards; it attaches the top-level entities to the scene child at index 3. Each power button
 * spends player power on release, but only if the player can afford it, that power is not already
 * running and the game is not paused. updatePowerButtonStates dims the buttons the player cannot
 * currently afford.
 */
package com.zenlenix.ar.view;

import android.opengl.GLES20;

import com.cyrator.commando.battle.R;
import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.bo.ARSprite;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.Methods;
import com.zenlenix.ar.utils.ProgressBar;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class ARHud extends HUD implements GameConstants.HudConstants, GameConstants.PlayerConstants{

	private ChangeableText mLevelText;
	private ChangeableText mScoreText;
	private ProgressBar mHealthBar;
	private ProgressBar mPowerRefilBar;
	private ARSprite mBtnTesla;
	private ARSprite mBtnAtillary;
	private ARSprite mBtnAirStrike;
	private ARSprite mBtnMine;
	private ARSprite mBtnPowerRefil;
	private ARSprite mPowerBtnBg;
	private ARSprite mBgGoldLayout;
	private ARSprite mIconGold;
	private ChangeableText mTxtGold;
	private ARSprite mBgCashLayout;
	private ARSprite mIconCash;
	private ChangeableText mTxtCash;
	private int mGameScore = 0;
	
	/**
	 * Game object that supplies the textures, fonts, level data, preferences, controller and
	 * scene; every value the HUD shows is read through it.
	 */
	private AirAssaultGame mAirAssault;
	
	public ARHud(AirAssaultGame pAirAssault){
		mAirAssault = pAirAssault;
		initilizeHudInfo();
	}
	
	/**
	 * Creates the entities top to bottom, and several positions are taken from the Y and height of
	 * the entity built just before, so the order of these blocks matters.
	 */
	private void initilizeHudInfo(){
		mHealthBar = new ProgressBar(10, 15, mAirAssault.getTextureManager().getProgressBarBgTextureRegion(), mAirAssault.getTextureManager().getLifeBarTextureRegion());
		// The health bar starts at 0 of 0; getHealthBar exposes it so its progress can be set
		// later.
		mHealthBar.setProgress(0, 0);
		
		// Placed directly below the health bar, at y = 15 + health bar height, and starts full at
		// 1 of 1 before being scaled down to 80%.
		mPowerRefilBar = new ProgressBar(10, mHealthBar.getY()+mHealthBar.getHeight(), mAirAssault.getTextureManager().getProgressBarBgTextureRegion(), mAirAssault.getTextureManager().getPowerBarTextureRegion());
		mPowerRefilBar.setProgress(1, 1);
		mPowerRefilBar.setScale(0.8f);
		
		Font fontStatic = mAirAssault.getFontManager().getStaticFont();
		// Sits 10 pixels below the power bar and shows the label followed by the current level
		// number, read once here.
		mLevelText = new ChangeableText(10, mPowerRefilBar.getY()+10+mPowerRefilBar.getHeight(), fontStatic, mAirAssault.getString(R.string.main_game_txtlevel) + " " + mAirAssault.getLevelManager().getCurrentLevel());
		
		// In AndEngine the initial string sets how many characters a ChangeableText can hold, so
		// the " 000" placeholder reserves room for the count written by updateScore.
		mScoreText = new ChangeableText(10, mLevelText.getY()+mLevelText.getHeight(), fontStatic, mAirAssault.getString(R.string.main_game_txtremaining)+" 000");
		
		// The score text counts enemies remaining, so it starts at the level's total enemy count.
		updateScore(mAirAssault.getLevelManager().getCurrentLevelTotalEnemies());

		// Shares the power bar's position. Pressing enlarges the button to 1.3 and releasing
		// restores it. Release always asks the player to refill power and then dims the button if
		// the stored gold is below 1.
		mBtnPowerRefil = new ARSprite(10, mHealthBar.getY()+mHealthBar.getHeight(), mAirAssault.getTextureManager().getBtnPlusTextureRegion()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					mBtnPowerRefil.setScale(1.3f);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					mAirAssault.getController().getPlayer().refillPlayerPower();
					if(mAirAssault.getPreferenceManager().getPlayerTotalGold() < 1)
						mBtnPowerRefil.setAlpha(0.3f);
					mBtnPowerRefil.setScale(1f);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Registered as a touch area so the scene routes touches to the handler above.
		mAirAssault.getScene().registerTouchArea(mBtnPowerRefil);
		// Standard alpha blending, so the setAlpha dimming used in this class renders as
		// transparency.
		mBtnPowerRefil.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		// Right-aligns the power panel on a 480-wide layout: a panel 80 wide starts at x = 400, y
		// = 100.
		mPowerBtnBg = new ARSprite(480 - mAirAssault.getTextureManager().getPowerBtnBgTextureRegion().getWidth(), 100, mAirAssault.getTextureManager().getPowerBtnBgTextureRegion());
		
		mBtnTesla = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnTeslaTextureRegion()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					mBtnTesla.setScale(1.3f);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					mBtnTesla.setScale(1f);
					// Activation needs enough power, an inactive Tesla coil and an unpaused game.
					// The cost is subtracted only after activation succeeds in this branch.
					if(mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getTeslaPower().getPowerRequired()
							&& !mAirAssault.getController().getTeslaPower().isTeslaCoilActive() && !mAirAssault.getScene().isGamePaused()){
						mAirAssault.getController().getTeslaPower().activateTeslaPower();
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController().getTeslaPower().getPowerRequired());
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mAirAssault.getScene().registerTouchArea(mBtnTesla);
		// Children are positioned relative to the panel, and this centers the button horizontally:
		// a panel 80 wide and a button 60 wide give x = 10, with y = 10.
		mBtnTesla.setPosition(mPowerBtnBg.getWidth()/2f - mBtnTesla.getWidth()/2f, 10);
		mBtnTesla.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPowerBtnBg.attachChild(mBtnTesla);
		
		mBtnAtillary = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnAtillaryTextureRegion()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					mBtnAtillary.setScale(1.3f);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					mBtnAtillary.setScale(1f);
					if(mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getAtillaryBarrage().getPowerRequired()
							&& !mAirAssault.getController().getAtillaryBarrage().isBarrageAictive() && !mAirAssault.getScene().isGamePaused()){
						mAirAssault.getController().getAtillaryBarrage().activateAtillaryBarrage(); 
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController().getAtillaryBarrage().getPowerRequired());
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mAirAssault.getScene().registerTouchArea(mBtnAtillary);
		// A 10-pixel gap under the Tesla button: with a Tesla height of 50, y = 20 + 50 = 70.
		mBtnAtillary.setPosition(mPowerBtnBg.getWidth()/2f - mBtnAtillary.getWidth()/2f, (10+10) + mBtnTesla.getHeight());
		mBtnAtillary.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPowerBtnBg.attachChild(mBtnAtillary);
		
		mBtnAirStrike = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnAirStrikeTextureRegion()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					mBtnAirStrike.setScale(1.3f);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					mBtnAirStrike.setScale(1f);
					if(mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getAirStrike().getPowerRequired()
							&& !mAirAssault.getController().getAirStrike().isAirStrikeCalled() && !mAirAssault.getScene().isGamePaused()){
						mAirAssault.getController().getAirStrike().activateAirStrike();
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController().getAirStrike().getPowerRequired());
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mAirAssault.getScene().registerTouchArea(mBtnAirStrike);
		// Each button adds another 10-pixel gap plus the heights of the buttons above it: with all
		// heights 50, y = 30 + 100 = 130.
		mBtnAirStrike.setPosition(mPowerBtnBg.getWidth()/2f - mBtnAirStrike.getWidth()/2f, (10+10+10) + mBtnTesla.getHeight() + mBtnAtillary.getHeight());
		mBtnAirStrike.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPowerBtnBg.attachChild(mBtnAirStrike);
		
		mBtnMine = new ARSprite(0, 0, mAirAssault.getTextureManager().getBtnMineTextureRegion()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					mBtnMine.setScale(1.3f);
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
					mBtnMine.setScale(1f);
					if(mAirAssault.getController().getPlayer().getPlayerPower() >= mAirAssault.getController().getMinePower().getPowerRequired()
							&& !mAirAssault.getController().getMinePower().allMinesVisible() && !mAirAssault.getScene().isGamePaused()){
						mAirAssault.getController().getMinePower().activateMines();
						mAirAssault.getController().getPlayer().decrementPlayerPower(mAirAssault.getController().getMinePower().getPowerRequired());
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		mAirAssault.getScene().registerTouchArea(mBtnMine);
		// Continues the stack: with all heights 50, y = 40 + 150 = 190.
		mBtnMine.setPosition(mPowerBtnBg.getWidth()/2f - mBtnMine.getWidth()/2f, (10+10+10+10) + mBtnTesla.getHeight() + mBtnAtillary.getHeight() + mBtnAirStrike.getHeight());
		mBtnMine.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPowerBtnBg.attachChild(mBtnMine);
		
		Font fontCustom = mAirAssault.getFontManager().getFontColoured();
		// The gold panel reuses the progress-bar background texture. It sits left of a
		// pause-image-wide strip and a 10-pixel margin at the right edge, aligned with the health
		// bar at y = 15.
		mBgGoldLayout = new ARSprite(480 - 10 - mAirAssault.getTextureManager().getProgressBarBgTextureRegion().getWidth() - mAirAssault.getTextureManager().getPauseTextureRegion().getWidth(), 15, mAirAssault.getTextureManager().getProgressBarBgTextureRegion());
		mIconGold = new ARSprite(3, 0, mAirAssault.getTextureManager().getIconGoldTextureRegion());
		// The seven-digit placeholder sizes the text's character capacity before the real gold
		// total replaces it.
		mTxtGold = new ChangeableText(mIconGold.getWidth()+6, 7, fontCustom, "1000000");
		mTxtGold.setText(String.valueOf(mAirAssault.getPreferenceManager().getPlayerTotalGold()));
		mBgGoldLayout.attachChild(mIconGold);
		mBgGoldLayout.attachChild(mTxtGold);
		
		// Same x as the gold panel, placed directly beneath it.
		mBgCashLayout = new ARSprite(480 - 10 - mAirAssault.getTextureManager().getProgressBarBgTextureRegion().getWidth() - mAirAssault.getTextureManager().getPauseTextureRegion().getWidth(), 15+mBgGoldLayout.getHeight(), mAirAssault.getTextureManager().getProgressBarBgTextureRegion());
		mIconCash = new ARSprite(3, 0, mAirAssault.getTextureManager().getIconCashTextureRegion());
		// Placeholder that reserves character room, replaced on the next line by the stored cash
		// total.
		mTxtCash = new ChangeableText(mIconCash.getWidth()+3, 7, fontCustom, "5000000");
		mTxtCash.setText(String.valueOf(mAirAssault.getPreferenceManager().getPlayerTotalCash()));
		mBgCashLayout.attachChild(mIconCash);
		mBgCashLayout.attachChild(mTxtCash);
	}
	
	/**
	 * Runs the attachments on the engine's update thread so the scene graph changes between
	 * frames. It expects the scene to have a child at index 3 that acts as the HUD layer.
	 */
	public void createHudView(){
		mAirAssault.runOnUpdateThread(new Runnable() {
			public void run() {
				mHealthBar.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mHealthBar);
				mPowerRefilBar.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mPowerRefilBar);
				// Sets the refill button's alpha from the gold total at attach time, restoring
				// full alpha when gold is 1 or more.
				if(mAirAssault.getPreferenceManager().getPlayerTotalGold() < 1)
					mBtnPowerRefil.setAlpha(0.3f);
				else
					mBtnPowerRefil.setAlpha(1.0f);
				mAirAssault.getScene().getChild(3).attachChild(mBtnPowerRefil);
				mLevelText.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mLevelText);
				mScoreText.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mScoreText);
				mPowerBtnBg.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mPowerBtnBg);
				mBgGoldLayout.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mBgGoldLayout);
				mBgCashLayout.setVisible(true);
				mAirAssault.getScene().getChild(3).attachChild(mBgCashLayout);
			}
		});
	}
	
	/**
	 * Negative counts are clamped, so -2 is shown as 0. Methods.getFormattedScore turns the number
	 * into the displayed string.
	 */
	public void updateScore(int enemyUnitScore){
		int tempScore = (enemyUnitScore < 0) ? 0 : enemyUnitScore;
		mScoreText.setText(Methods.getFormattedScore(mAirAssault, tempScore));
	}
	
	/**
	 * Refreshes the gold text and sets each power button to 0.3 alpha whenever current power is
	 * below that button's cost: with power 40 and a cost of 50, the button is dimmed. Active state
	 * and pause are not considered here, and the refill button is left unchanged.
	 */
	public void updatePowerButtonStates(){
		mTxtGold.setText(String.valueOf(mAirAssault.getPreferenceManager().getPlayerTotalGold()));
		
		if(mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getAtillaryBarrage().getPowerRequired())
			mBtnAtillary.setAlpha(0.3f);
		else
			mBtnAtillary.setAlpha(1.0f);
		
		if(mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getAirStrike().getPowerRequired())
			mBtnAirStrike.setAlpha(0.3f);
		else
			mBtnAirStrike.setAlpha(1.0f);
		
		if(mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getTeslaPower().getPowerRequired())
			mBtnTesla.setAlpha(0.3f);
		else
			mBtnTesla.setAlpha(1.0f);
		
		if(mAirAssault.getController().getPlayer().getPlayerPower() < mAirAssault.getController().getMinePower().getPowerRequired())
			mBtnMine.setAlpha(0.3f);
		else
			mBtnMine.setAlpha(1.0f);
	}

	public ChangeableText getLevelText() {
		return mLevelText;
	}

	/**
	 * Only swaps the field; the text already attached to the scene stays where it is.
	 */
	public void setLevelText(ChangeableText mLevelText) {
		this.mLevelText = mLevelText;
	}

	public ChangeableText getScoreText() {
		return mScoreText;
	}

	public void setScoreText(ChangeableText mScoreText) {
		this.mScoreText = mScoreText;
	}

	public ProgressBar getHealthBar() {
		return mHealthBar;
	}

	/**
	 * Only swaps the field; the bar attached by createHudView remains attached.
	 */
	public void setHealthBar(ProgressBar mHealthBar) {
		this.mHealthBar = mHealthBar;
	}

	public ProgressBar getPowerRefilBar() {
		return mPowerRefilBar;
	}

	public void setPowerRefilBar(ProgressBar mPowerRefilBar) {
		this.mPowerRefilBar = mPowerRefilBar;
	}

	public ARSprite getBtnTesla() {
		return mBtnTesla;
	}

	/**
	 * Only swaps the field; the original sprite stays attached and registered, and its touch
	 * handler scales whichever sprite this field now holds.
	 */
	public void setBtnTesla(ARSprite mBtnTesla) {
		this.mBtnTesla = mBtnTesla;
	}
	
	public ARSprite getBtnPowerRefil() {
		return mBtnPowerRefil;
	}

	/**
	 * Only swaps the field; the touch handler built in initilizeHudInfo sets scale and alpha on
	 * whatever sprite this field holds.
	 */
	public void setBtnPowerRefil(ARSprite mBtnPowerRefil) {
		this.mBtnPowerRefil = mBtnPowerRefil;
	}
	
}
