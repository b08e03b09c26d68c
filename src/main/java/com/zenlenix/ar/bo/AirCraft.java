package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Jet of the air strike. It crosses the screen from left to right and drops its missile over the
 * missile's lane.
 */
public class AirCraft extends ARAnimatedSprite {

	private static final float AIRCRAFT_VELOCITY = 400;

	private final PhysicsHandler mPhysicsHandler;
	private PowerMissile mJetMissile;
	private boolean isMissileLaunched = true;

	public AirCraft(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pIndex) {
		super(pX, pY, pTiledTextureRegion);
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		// The missile waits below the screen in lane pIndex.
		mJetMissile = new PowerMissile(0, 800, pAirAssault.getTextureManager().getMissileTileTextureRegion().clone(), pAirAssault, pIndex);
		pAirAssault.getScene().getChild(2).attachChild(mJetMissile);
	}

	/**
	 * Starts a run from just off the left edge, at the jet's own height.
	 */
	public void fly() {
		setPosition(-getWidth(), getY());
		mPhysicsHandler.setVelocityX(AIRCRAFT_VELOCITY);
		isMissileLaunched = false;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!isMissileLaunched && getX() + getWidth() / 2 >= mJetMissile.getX() + mJetMissile.getWidth() / 2) {
			isMissileLaunched = true;
			mJetMissile.launchMissile(getY() + getHeight() / 2);
		}
		// Stops once off the right edge.
		if (getX() > 480) {
			mPhysicsHandler.setVelocityX(0);
		}
	}

	/**
	 * True once this run's missile has been dropped and its blast has ended.
	 */
	public boolean isStrikeOver() {
		return isMissileLaunched && !mJetMissile.isLaunched();
	}

	public PowerMissile getJetMissile() {
		return mJetMissile;
	}
}
