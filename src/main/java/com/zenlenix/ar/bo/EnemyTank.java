package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Tank. Like the boss, it drives toward y 440, growing as it comes, then stays there and fires
 * bombs at the bunker from its animated barrel.
 */
public class EnemyTank extends Enemy implements GameConstants.EnemyConstants {

	/** The barrel's idle loop; tiles 6 to 9 are its firing animation. */
	private static final int[] BARREL_IDLE = { 0, 1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 16, 17, 18, 17, 16, 15, 14, 13, 12, 11, 10, 5, 4, 3, 2, 1 };

	private final PhysicsHandler mPhysicsHandler;
	private boolean isTankAttacking = false;
	private float mCurrentDuration = 0;
	private AirAssaultGame mAirAssault;
	private AnimatedSprite2 mTankBarrel;
	private ARAnimatedSprite mTankBlast;

	public EnemyTank(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		// Score 30, strike rate 5, ground unit, health bar 20 units above.
		super(pX, pY, pTiledTextureRegion, pHealth, 30, 5, true, pRewardValue, pAirAssault, 2);
		this.mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		setTankVelocity(pX);
		mTankBarrel = new AnimatedSprite2(0, 0 - getTextureRegion().getTileHeight() / 2, mAirAssault.getTextureManager().getEnemyTankBarrelTextureRegion().clone());
		mTankBarrel.animateUnorder(150, BARREL_IDLE, true, null);
		attachChild(mTankBarrel);
		TiledTextureRegion blast = mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone();
		mTankBlast = new ARAnimatedSprite(getTextureRegion().getTileWidth() / 2 - blast.getTileWidth() / 2, getTextureRegion().getTileHeight() / 2 - blast.getTileHeight() / 2, blast);
		mTankBlast.setVisible(false);
		attachChild(mTankBlast);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		mCurrentDuration += pSecondsElapsed;
		// Fires once parked, at most every 2 s, when the barrel shows tile 5.
		if (isTankAttacking && mCurrentDuration > 2 && mTankBarrel.getCurrentTileIndex() == 5 && !isEnemyDead()) {
			mAirAssault.getARSoundManager().playSound(3);
			mCurrentDuration = 0;
			mTankBarrel.animateUnorder(50, new int[] { 6, 7, 8, 9 }, false, new AnimatedSprite2.IAnimationListener2() {
				@Override
				public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
					mTankBarrel.animateUnorder(150, BARREL_IDLE, true, null);
				}
			});
			// The bomb starts centred on the tank and goes on a scene layer, so it does not move
			// with the tank.
			float[] bombCoordinates = convertLocalToSceneCoordinates(getTextureRegion().getTileWidth() / 2 - mAirAssault.getTextureManager().getGrenadeTextureRegion().getWidth() / 2,
					10 - mAirAssault.getTextureManager().getGrenadeTextureRegion().getHeight() / 2);
			TankBomb bomb = new TankBomb(bombCoordinates[0], bombCoordinates[1], mAirAssault.getTextureManager().getGrenadeTextureRegion().clone(), mAirAssault);
			mAirAssault.getScene().getChild(1).attachChild(bomb);
			bomb.launchBomb(bombCoordinates[0], bombCoordinates[1], getStrikeRate());
		}
		// Scale 0 at y 370, about 0.78 at the stop line y 440.
		setScale((getY() - 370) / 90);
		if (getY() >= 440) {
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
			isTankAttacking = true;
		}
	}

	/**
	 * Vertical speed 8; the horizontal speed is the boss's.
	 */
	private void setTankVelocity(float pX) {
		float tankFinishPoint = ((pX - 150) * 4) - ((pX / 150) - 1) * getTextureRegion().getTileWidth();
		float distance = 245 - getTextureRegion().getTileHeight();
		mPhysicsHandler.setVelocityX(((tankFinishPoint - pX) / distance) * 8);
		mPhysicsHandler.setVelocityY(8);
	}

	protected void handleDyingAnimationAndDetach() {
		mAirAssault.getARSoundManager().playSound(4);
		mAirAssault.getController().incrementTanksDestroyed();
		mTankBarrel.setAlpha(0.1f);
		this.setAlpha(0.1f);
		mTankBlast.setVisible(true);
		mTankBlast.animate(150, false, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				mAirAssault.runOnUpdateThread(new Runnable() {
					public void run() {
						EnemyTank.this.detachSelf();
					}
				});
			}
		});
	}
}
