package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Grenade of the grenade launcher. It flies to the aim point and bursts there; its blast hurts
 * the enemies it touches.
 */
public class Grenade extends Sprite {

	private static final float GRENADE_FLIGHT_TIME = 0.4f;
	private static final long GRENADE_BLAST_RATE = 80;

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	private ARAnimatedSprite mGrenadeBlast;
	private int mDamage;
	private float mFlightTime = 0;
	private boolean isLaunched = false;

	public Grenade(TextureRegion pTextureRegion, AirAssaultGame pAirAssault, int pDamage) {
		super(0, 0, pTextureRegion);
		mAirAssault = pAirAssault;
		mDamage = pDamage;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		TiledTextureRegion blast = mAirAssault.getTextureManager().getBlastTileTextureRegion().clone();
		// The blast is centred on the grenade and hidden until it bursts.
		mGrenadeBlast = new ARAnimatedSprite(getWidth() / 2 - blast.getTileWidth() / 2, getHeight() / 2 - blast.getTileHeight() / 2, blast);
		mGrenadeBlast.setVisible(false);
		attachChild(mGrenadeBlast);
		setVisible(false);
	}

	/**
	 * Throws the grenade from one point to the other in GRENADE_FLIGHT_TIME seconds.
	 */
	public void launchGrenade(float pFromX, float pFromY, float pToX, float pToY) {
		setPosition(pFromX - getWidth() / 2, pFromY - getHeight() / 2);
		mPhysicsHandler.setVelocity((pToX - pFromX) / GRENADE_FLIGHT_TIME, (pToY - pFromY) / GRENADE_FLIGHT_TIME);
		mFlightTime = 0;
		setAlpha(1);
		setVisible(true);
		isLaunched = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isLaunched && !mGrenadeBlast.isVisible()) {
			mFlightTime += pSecondsElapsed;
			if (mFlightTime >= GRENADE_FLIGHT_TIME) {
				// The grenade turns transparent while its blast plays once; then both hide.
				mPhysicsHandler.setVelocity(0, 0);
				setAlpha(0);
				mAirAssault.getARSoundManager().playSound(14);
				mGrenadeBlast.setVisible(true);
				mGrenadeBlast.animate(GRENADE_BLAST_RATE, false, new AnimatedSprite.IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						mGrenadeBlast.setVisible(false);
						Grenade.this.setVisible(false);
						isLaunched = false;
					}
				});
			}
		}
	}

	/**
	 * True from the launch until the blast has ended.
	 */
	public boolean isLaunched() {
		return isLaunched;
	}

	public ARAnimatedSprite getGrenadeBlast() {
		return mGrenadeBlast;
	}

	public int getDamage() {
		return mDamage;
	}
}
