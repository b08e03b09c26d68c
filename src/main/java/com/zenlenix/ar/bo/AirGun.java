package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The player's air gun. It puts a bullet at the aim point once per shot interval, which the
 * stored gun rate sets.
 */
public class AirGun extends ARAnimatedSprite implements GameConstants.PlayerConstants, GameConstants.EnemyConstants {

	private AirAssaultGame mAirAssault;
	private float mShotInterval;
	private float mShotTime;
	private int mNextBullet = 0;

	public AirGun(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTiledTextureRegion);
		mAirAssault = pAirAssault;
		mShotInterval = AIR_GUN_RATE_FACTOR / mAirAssault.getPreferenceManager().getAirGunRate();
		mShotTime = mShotInterval;
	}

	/**
	 * Shoots the next bullet of the cluster at the point when the last shot is an interval old. A
	 * shot below the horizon is a ground shot.
	 */
	public void fire(float pX, float pY) {
		if (mShotTime >= mShotInterval) {
			mShotTime = 0;
			ArrayList<Bullet> bullets = mAirAssault.getController().getBulletCluster();
			bullets.get(mNextBullet).shoot(pX, pY, pY > HORIZON_Y);
			mNextBullet = (mNextBullet + 1) % bullets.size();
			mAirAssault.getARSoundManager().playSound(8);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		mShotTime += pSecondsElapsed;
		super.onManagedUpdate(pSecondsElapsed);
	}
}
