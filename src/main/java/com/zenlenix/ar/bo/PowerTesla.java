package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Tesla coil power. While active, the coil sparks and a long shock runs across the field in front
 * of the bunker, hurting the enemies it touches.
 */
public class PowerTesla extends SpecialPower {

	private static final long TESLA_ANIMATION_RATE = 100;
	private static final float TESLA_DURATION = 2;
	/** Top of the shock, across the line where ground enemies stop. */
	private static final float TESLA_SHOCK_Y = 460;

	private AirAssaultGame mAirAssault;
	private ARAnimatedSprite mTeslaShock;
	private boolean isTeslaCoilActive = false;
	private float mActiveDuration = 0;

	public PowerTesla(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pTeslaLevel) {
		// Damage is 20 plus 5 per level.
		super(pX, pY, pTiledTextureRegion, pAirAssault, (pTeslaLevel * 5) + 20, pTeslaLevel);
		mAirAssault = pAirAssault;
		TiledTextureRegion shock = mAirAssault.getTextureManager().getTeslaShockLongTextureRegion().clone();
		// Centred across the 480 wide field.
		mTeslaShock = new ARAnimatedSprite(240 - shock.getTileWidth() / 2, TESLA_SHOCK_Y, shock);
		mTeslaShock.setVisible(false);
		mAirAssault.getScene().getChild(2).attachChild(mTeslaShock);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isTeslaCoilActive) {
			mActiveDuration += pSecondsElapsed;
			if (mActiveDuration > TESLA_DURATION) {
				isTeslaCoilActive = false;
				stopAnimation(0);
				mTeslaShock.stopAnimation();
				mTeslaShock.setVisible(false);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Sparks the coil and shows the shock for TESLA_DURATION seconds.
	 */
	public void activateTeslaPower() {
		mAirAssault.getARSoundManager().playSound(9);
		isTeslaCoilActive = true;
		mActiveDuration = 0;
		animate(TESLA_ANIMATION_RATE);
		mTeslaShock.setVisible(true);
		mTeslaShock.animate(TESLA_ANIMATION_RATE);
	}

	public boolean isTeslaCoilActive() {
		return isTeslaCoilActive;
	}

	public ARAnimatedSprite getTeslaShock() {
		return mTeslaShock;
	}
}
