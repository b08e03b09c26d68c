package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The player's bunker. Its health starts at the stored bunker health; the level is lost when it
 * reaches 0.
 */
public class PlayerBunker extends ARAnimatedSprite {

	private int mHealth;
	private int mTotalHealth;

	public PlayerBunker(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mTotalHealth = pAirAssault.getPreferenceManager().getBunkerHealth();
		mHealth = mTotalHealth;
	}

	/**
	 * Health never drops below 0.
	 */
	public void decrementHealth(int pDamage) {
		mHealth = Math.max(0, mHealth - pDamage);
	}

	public int getHealth() {
		return mHealth;
	}

	public int getHealthPercentage() {
		return mHealth * 100 / mTotalHealth;
	}
}
