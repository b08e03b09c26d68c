package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.managers.ARTextureManager;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Tank. It drives, grows, parks and fires as the boss does, with its own barrel, score and strike
 * rate.
 */
public class EnemyTank extends EnemyBoss {

	public EnemyTank(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		super(pX, pY, pTiledTextureRegion, pAirAssault, pHealth, pRewardValue);
		// Score 30 and strike rate 5, where the boss has 50 and 15.
		setScore(30);
		setStrikeRate(5);
	}

	@Override
	protected TiledTextureRegion getBarrelTextureRegion(ARTextureManager pTextures) {
		return pTextures.getEnemyTankBarrelTextureRegion();
	}
}
