package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Ground soldier that walks down to the bunker line, growing as it nears, then stops and fires at
 * the bunker.
 */
public class EnemySoldier extends Enemy implements GameConstants.EnemyConstants {

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;
	private boolean isSoldierAttacking = false;
	private float mCurrentDuration = 0;

	public EnemySoldier(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		// Score 10, strike rate 1, ground unit, full-width health bar.
		super(pX, pY, pTiledTextureRegion, pHealth, 10, 1, true, pRewardValue, pAirAssault, 1);
		this.mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		this.animate(75);
		setScale(0.1f);
		setSoldierVelocity(pX);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Walks and grows like the commando: scale 1 where it stops at y 615 - tile height.
		float distance = 235 - getTextureRegion().getTileHeight();
		setScale((getY() - HORIZON_Y) / distance);
		if (getY() >= 615 - getTextureRegion().getTileHeight()) {
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
			isSoldierAttacking = true;
		}
		// Once in place, it hits the bunker by its strike rate every ENEMY_ATTACK_INTERVAL seconds.
		mCurrentDuration += pSecondsElapsed;
		if (isSoldierAttacking && mCurrentDuration > ENEMY_ATTACK_INTERVAL && !isEnemyDead()) {
			mCurrentDuration = 0;
			mAirAssault.getARSoundManager().playSound(1);
			mAirAssault.getController().getPlayerBunker().decrementHealth(getStrikeRate());
			mAirAssault.getARSoundManager().playSound(7);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Vertical speed 10; the horizontal speed brings x to the finish point when it stops.
	 */
	private void setSoldierVelocity(float pX) {
		float soldierFinishPoint = (pX - 100) * 2 + getTextureRegion().getTileWidth() / 2;
		float distance = 235 - getTextureRegion().getTileHeight();
		mPhysicsHandler.setVelocityX(((soldierFinishPoint - pX) / distance) * 10);
		mPhysicsHandler.setVelocityY(10);
	}

	protected void handleDyingAnimationAndDetach() {
		mAirAssault.getARSoundManager().playSound(2);
		mAirAssault.getController().incrementSoldiersDestroyed();
		mAirAssault.runOnUpdateThread(new Runnable() {
			public void run() {
				EnemySoldier.this.detachSelf();
			}
		});
	}
}
