package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Helicopter that rises from the horizon into the sky, growing as it comes nearer, then hovers and
 * fires at the bunker. It is an air unit, so only shots aimed above the horizon hit it.
 */
public class EnemyCopter extends Enemy implements GameConstants.EnemyConstants {

	/** Height where it stops, and its climbing speed. */
	private static final float COPTER_STOP_Y = 150;
	private static final float COPTER_VELOCITY = 25;

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	private boolean isCopterAttacking = false;
	private float mCurrentDuration = 0;

	public EnemyCopter(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		// Score 20, strike rate 2, air unit, half-width health bar in the middle.
		super(pX, pY, pTiledTextureRegion, pHealth, 20, 2, false, pRewardValue, pAirAssault, 3);
		this.mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		this.animate(50);
		setScale(0.1f);
		mPhysicsHandler.setVelocityY(-COPTER_VELOCITY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Scale 0.1 on the horizon, 1 at the stop height.
		setScale(0.1f + 0.9f * (HORIZON_Y - getY()) / (HORIZON_Y - COPTER_STOP_Y));
		if (getY() <= COPTER_STOP_Y) {
			mPhysicsHandler.setVelocityY(0);
			isCopterAttacking = true;
		}
		mCurrentDuration += pSecondsElapsed;
		if (isCopterAttacking && mCurrentDuration > ENEMY_ATTACK_INTERVAL && !isEnemyDead()) {
			mCurrentDuration = 0;
			mAirAssault.getARSoundManager().playSound(5);
			mAirAssault.getController().getPlayerBunker().decrementHealth(getStrikeRate());
			mAirAssault.getARSoundManager().playSound(7);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	protected void handleDyingAnimationAndDetach() {
		mAirAssault.getARSoundManager().playSound(6);
		mAirAssault.getController().incrementCoptersDestroyed();
		mAirAssault.runOnUpdateThread(new Runnable() {
			public void run() {
				EnemyCopter.this.detachSelf();
			}
		});
	}
}
