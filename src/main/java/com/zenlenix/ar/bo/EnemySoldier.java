package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Ground soldier: walks down to the bunker line like the commando, growing as it nears, then stops
 * and fires at the bunker.
 */
public class EnemySoldier extends EnemyCommando {

	private AirAssaultGame mAirAssault;
	private float mCurrentDuration = 0;

	public EnemySoldier(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		super(pX, pY, pTiledTextureRegion, pAirAssault, pHealth, pRewardValue);
		this.mAirAssault = pAirAssault;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Once stopped at the bunker line, it hits the bunker by its strike rate every
		// ENEMY_ATTACK_INTERVAL seconds.
		mCurrentDuration += pSecondsElapsed;
		if (getY() >= 615 - getTextureRegion().getTileHeight() && mCurrentDuration > ENEMY_ATTACK_INTERVAL && !isEnemyDead()) {
			mCurrentDuration = 0;
			mAirAssault.getARSoundManager().playSound(1);
			mAirAssault.getController().getPlayerBunker().decrementHealth(getStrikeRate());
			mAirAssault.getARSoundManager().playSound(7);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	protected void handleDyingAnimationAndDetach() {
		mAirAssault.getARSoundManager().playSound(2);
		mAirAssault.getController().incrementSoldiersDestroyed();
		super.handleDyingAnimationAndDetach();
	}
}
