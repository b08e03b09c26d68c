package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;
import com.zenlenix.ar.utils.ProgressBar;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The grenade launcher. Tapping it switches the player's gun; while active it throws a grenade at
 * the aim point, then reloads for a time the stored grenade rate sets, with a reload bar on it.
 */
public class GrenadeLauncher extends ARAnimatedSprite implements GameConstants.PlayerConstants {

	private AirAssaultGame mAirAssault;
	private ProgressBar mReloadBar;
	private boolean isGunActive = false;
	private float mReloadDuration;
	private float mReloadTime;

	public GrenadeLauncher(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		mReloadDuration = GRENADE_RATE_FACTOR / mAirAssault.getPreferenceManager().getGrenadeGunRate();
		mReloadTime = mReloadDuration;
		// The reload bar spans the launcher, just above it.
		mReloadBar = new ProgressBar(0, -10, mAirAssault.getTextureManager().getProgressBarBgTextureRegion(),
				mAirAssault.getTextureManager().getPowerBarTextureRegion(), getWidth());
		mReloadBar.setVisible(false);
		attachChild(mReloadBar);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			mAirAssault.getController().getPlayer().switchGun();
		}
		return true;
	}

	/**
	 * Throws a free grenade from the launcher's top to the point when loaded. The reload bar shows
	 * while the player keeps firing.
	 */
	public void fire(float pX, float pY) {
		mReloadBar.setVisible(true);
		if (mReloadTime < mReloadDuration) {
			return;
		}
		for (Grenade grenade : mAirAssault.getController().getGrenadeCluster()) {
			if (!grenade.isLaunched()) {
				grenade.launchGrenade(getX() + getWidth() / 2, getY(), pX, pY);
				mAirAssault.getARSoundManager().playSound(13);
				mReloadTime = 0;
				return;
			}
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		mReloadTime += pSecondsElapsed;
		mReloadBar.setProgress(mReloadTime, mReloadDuration);
		if (mReloadTime >= mReloadDuration) {
			mReloadBar.setVisible(false);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void hideReloadProgress() {
		mReloadBar.setVisible(false);
	}

	public boolean isGunActive() {
		return isGunActive;
	}

	public void setGunActive(boolean pGunActive) {
		isGunActive = pGunActive;
	}
}
