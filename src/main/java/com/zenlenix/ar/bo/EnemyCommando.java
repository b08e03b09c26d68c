/*
 * Foot-soldier ground enemy with score 10, strike rate 1 and a standard health bar (type 1). It
 * plays its walk animation at 75 ms per frame and gets a constant velocity at construction. Each
 * frame it rescales by its distance below HORIZON_Y and stops at the bunker line before the base
 * Enemy update runs. On death it is detached on the update thread without any dying animation.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 
 * EnemyCommando Business logic
 * This class represents a EnemyCommando units
 *
 */
public class EnemyCommando extends Enemy implements GameConstants.EnemyConstants{

	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;

	public EnemyCommando(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		super(pX, pY, pTiledTextureRegion, pHealth, 10, 1, true, pRewardValue, pAirAssault, 1);
		this.mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		this.animate(75);
		// Only a starting value; setCommandoScale replaces it on the first update.
		setScale(0.1f);
		setCommandoVelocity(pX);
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Scale and stop run before super, so the collision checks in Enemy see this frame's size.
		setCommandoScale();
		stopAtBunker();
		super.onManagedUpdate(pSecondsElapsed);
	}
	private void setCommandoScale()
	{
		// Scale is (y - HORIZON_Y) / distance, so it reaches 1 after moving one distance below the
		// horizon.
		float distance = 235 - mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();
		float position = getY() - HORIZON_Y;
		float scale = position/distance;
		setScale(scale);
	}
	private void setCommandoVelocity(float pX)
	{
		// The finish X spreads soldiers out from x 100. With pX 200 and tile width 40: 100×2 + 20
		// = 220, so movementX is 20. velX makes that sideways travel take as long as covering
		// distance at 10 px/s.
		float soldierFinishPoint = ( pX - 100 ) * 2 + getTextureRegion().getTileWidth() / 2;
		float distance = 235 - mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight();
		float movementX =  soldierFinishPoint - pX;
		float velX = (movementX/distance) * 10;
		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(10);
	}
	private void stopAtBunker()
	{
		// Stops once the sprite's top is one tile height above y 615.
		if(getY() >= 615 - mAirAssault.getTextureManager().getEnemySoldierTextureRegion().getTileHeight())
		{
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
		}
	}
	protected void handleDyingAnimationAndDetach() {
		mAirAssault.runOnUpdateThread(new Runnable() 
		{
			public void run() 
			{
				EnemyCommando.this.detachSelf();
			}
		});
	}

}
