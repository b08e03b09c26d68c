package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Base of the special powers: the damage a power does and the player's power it costs. Each
 * power keeps the game and its upgrade level itself.
 */
public class SpecialPower extends ARAnimatedSprite implements GameConstants.PlayerConstants {

	private int mDamage;

	public SpecialPower(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pDamage, int pLevel) {
		super(pX, pY, pTiledTextureRegion);
		mDamage = pDamage;
	}

	public int getDamage() {
		return mDamage;
	}

	public int getPowerRequired() {
		return POWER_REQUIRED;
	}
}
