package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Missile of the artillery and of the air strike. Each missile has its own lane across the field;
 * launched, it flies up or down its lane to the target line and bursts there.
 */
public class PowerMissile extends ARAnimatedSprite {

	/** Missile i flies at x = pX + MISSILE_LANE_X + i * MISSILE_LANE_WIDTH. */
	private static final float MISSILE_LANE_X = 80;
	private static final float MISSILE_LANE_WIDTH = 140;
	private static final float MISSILE_TARGET_Y = 470;
	private static final float MISSILE_VELOCITY = 500;
	private static final long MISSILE_ANIMATION_RATE = 100;
	private static final long MISSILE_BLAST_RATE = 80;

	private final PhysicsHandler mPhysicsHandler;
	private ARAnimatedSprite mMissileBlast;
	private boolean isLaunched = false;

	public PowerMissile(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, int pIndex) {
		super(pX + MISSILE_LANE_X + pIndex * MISSILE_LANE_WIDTH, pY, pTiledTextureRegion);
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		TiledTextureRegion blast = pAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone();
		// The blast is centred on the missile and hidden until it bursts.
		mMissileBlast = new ARAnimatedSprite(getWidth() / 2 - blast.getTileWidth() / 2, getHeight() / 2 - blast.getTileHeight() / 2, blast);
		mMissileBlast.setVisible(false);
		attachChild(mMissileBlast);
		animate(MISSILE_ANIMATION_RATE);
	}

	/**
	 * Starts the missile at height pY in its lane, towards the target line.
	 */
	public void launchMissile(float pY) {
		setPosition(getX(), pY);
		setAlpha(1);
		mPhysicsHandler.setVelocityY(pY > MISSILE_TARGET_Y ? -MISSILE_VELOCITY : MISSILE_VELOCITY);
		isLaunched = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Bursts once it reaches or passes the target line: the missile turns transparent while its
		// blast plays once.
		if (mPhysicsHandler.getVelocityY() != 0 && (getY() - MISSILE_TARGET_Y) * mPhysicsHandler.getVelocityY() >= 0) {
			mPhysicsHandler.setVelocityY(0);
			setAlpha(0);
			mMissileBlast.setVisible(true);
			mMissileBlast.animate(MISSILE_BLAST_RATE, false, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					mMissileBlast.setVisible(false);
					isLaunched = false;
				}
			});
		}
	}

	/**
	 * True from the launch until the blast has ended.
	 */
	public boolean isLaunched() {
		return isLaunched;
	}

	public ARAnimatedSprite getMissileBlast() {
		return mMissileBlast;
	}
}
