/*
 * Tank bomb flight: launchBomb records the damage, places the bomb and sets a velocity that
 * carries it to the bunker's centre in BOMB_FLIGHT_TIME, and onManagedUpdate counts the flight,
 * then stops the bomb, damages the bunker and removes it from the scene.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Bomb fired by a tank. It flies to the middle of the bunker and bursts there, doing the tank's
 * strike rate to it.
 */
public class TankBomb extends Sprite {

	/**
	 * Seconds from launch to burst; the launch velocity is the distance divided by this.
	 */
	private static final float BOMB_FLIGHT_TIME = 1;

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	private boolean isFlying = false;
	private float mFlightTime = 0;
	private int mStrikeRate;

	public TankBomb(float pX, float pY, TextureRegion pTextureRegion, AirAssaultGame pAirAssault) {
		super(pX, pY, pTextureRegion);
		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
	}

	public void launchBomb(float pX, float pY, int pStrikeRate) {
		mStrikeRate = pStrikeRate;
		setPosition(pX, pY);
		PlayerBunker bunker = mAirAssault.getController().getPlayerBunker();
		// Aims the bomb's top-left where its centre sits on the bunker's centre, e.g. bunker at x
		// 200 and 100 wide, bomb 20 wide, launched at x 50: (200 + 50 - 10 - 50) / 1 = 190 px/s.
		mPhysicsHandler.setVelocity((bunker.getX() + bunker.getWidth() / 2 - getWidth() / 2 - pX) / BOMB_FLIGHT_TIME,
				(bunker.getY() + bunker.getHeight() / 2 - getHeight() / 2 - pY) / BOMB_FLIGHT_TIME);
		mFlightTime = 0;
		isFlying = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isFlying) {
			mFlightTime += pSecondsElapsed;
			// Bursts on the first frame whose total reaches the flight time.
			if (mFlightTime >= BOMB_FLIGHT_TIME) {
				isFlying = false;
				mPhysicsHandler.setVelocity(0, 0);
				mAirAssault.getARSoundManager().playSound(12);
				mAirAssault.getController().getPlayerBunker().decrementHealth(mStrikeRate);
				mAirAssault.getARSoundManager().playSound(7);
				// Detaching is deferred to the update thread so the scene's child list is not
				// changed while it is being updated.
				mAirAssault.runOnUpdateThread(new Runnable() {
					public void run() {
						TankBomb.this.detachSelf();
					}
				});
			}
		}
	}
}
