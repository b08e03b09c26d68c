package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The player behind the bunker. Holds the power that special powers spend, and switches between
 * the air gun and the grenade launcher.
 */
public class Player extends ARAnimatedSprite {

	private AirAssaultGame mAirAssault;
	private int mPlayerPower;

	public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		mPlayerPower = mAirAssault.getPreferenceManager().getSpecialPower();
	}

	public int getPlayerPower() {
		return mPlayerPower;
	}

	public void decrementPlayerPower(int pPower) {
		mPlayerPower = mPlayerPower - pPower;
	}

	/**
	 * Spends 1 gold to fill the power up to the stored special power. Does nothing without gold.
	 */
	public void refillPlayerPower() {
		if (mAirAssault.getPreferenceManager().getPlayerTotalGold() >= 1) {
			mAirAssault.getPreferenceManager().decrementPlayerTotalGold(1);
			mPlayerPower = mAirAssault.getPreferenceManager().getSpecialPower();
			mAirAssault.getARSoundManager().playSound(15);
		}
	}

	/**
	 * Makes the grenade launcher the active gun, or the air gun when the launcher was active.
	 */
	public void switchGun() {
		GrenadeLauncher grenadeLauncher = mAirAssault.getController().getGrenadeLauncher();
		grenadeLauncher.setGunActive(!grenadeLauncher.isGunActive());
	}
}
