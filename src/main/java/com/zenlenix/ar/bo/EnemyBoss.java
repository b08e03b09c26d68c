/*
 * Boss tank enemy: a ground unit with score 50, strike rate 15 and a raised health bar (type 2).
 * Its velocity is set once at construction, driving it down and sideways while its scale grows
 * with Y. Once it reaches Y 440 it stops and starts attacking. It fires when more than 2 s have
 * passed and the barrel's idle loop is on frame 5: it plays firing frames 6–9, resumes the loop,
 * and launches a TankBomb from the barrel point. On death it fades, plays a blast, then is moved
 * off-screen and detached on the update thread. Subclasses can swap the barrel art through
 * getBarrelTextureRegion.
 */
package com.zenlenix.ar.bo;

import javax.microedition.khronos.opengles.GL10;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.managers.ARTextureManager;
import com.zenlenix.ar.utils.GameConstants;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 *  
 *  EnemyTank Business logic
 *  This class represents a EnemyBoss
 *
 */
public class EnemyBoss extends Enemy implements GameConstants.EnemyConstants{

	private final PhysicsHandler mPhysicsHandler;
	/**
	 * Bomb launch point in scene coordinates, recomputed every frame so it follows the moving,
	 * scaling tank.
	 */
	float [] mBombCoordinates = {0,0};
	private boolean isTankAttacking = false;
	private float mCurrentDuration = 0;
	/**
	 * Minimum seconds between shots; the timer also runs before the tank stops, so the first shot
	 * can come as soon as it is attacking and the barrel is on frame 5.
	 */
	private float mDuration = 2;

	private AirAssaultGame mAirAssault;
	AnimatedSprite2 mTankBarrel;
	ARAnimatedSprite mTankBlast;
	ARAnimatedSprite mTankBomb;
	private float mScale;
	private float mPosition;
	private float mDistance;

	public EnemyBoss(float pX, float pY, TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault, float pHealth, int pRewardValue) {
		super(pX, pY, pTiledTextureRegion, pHealth, 50, 15, true, pRewardValue, pAirAssault, 2);
		this.mAirAssault = pAirAssault;
		this.mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		setTankVelocity(pX);
		// Placed half a tile above the tank. The region is cloned so each tank animates its own
		// barrel frames.
		mTankBarrel = new AnimatedSprite2(0, -getTextureRegion().getTileHeight()/2, getBarrelTextureRegion(mAirAssault.getTextureManager()).clone());
		mTankBarrel.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The idle loop skips frames 6–9, which are kept for the firing animation.
		mTankBarrel.animateUnorder(150, new int[]{0,1,2,3,4,5,10,11,12,13,14,15,16,17,18,17,16,15,14,13,12,11,10,5,4,3,2,1}, true, null);
		attachChild(mTankBarrel);
		// Centred horizontally over the tank and raised two tile heights; hidden until death.
		mTankBlast = new ARAnimatedSprite(getTextureRegion().getTileWidth()/2 - mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().getTileWidth()/2, -getTextureRegion().getTileHeight()*2, mAirAssault.getTextureManager().getEnemyTankBlastTextureRegion().clone());
		mTankBlast.setVisible(false);
		attachChild(mTankBlast);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Point where the grenade image is centred across the tank, near its top edge, mapped to
		// scene coordinates because the bomb is attached to a scene layer rather than to the tank.
		mBombCoordinates = convertLocalToSceneCoordinates((getTextureRegion().getTileWidth()/2 - mAirAssault.getTextureManager().getGrenadeTextureRegion().getWidth()/2), 10 - mAirAssault.getTextureManager().getGrenadeTextureRegion().getHeight()/2);
		mCurrentDuration += pSecondsElapsed; 
		// Firing waits for frame 5, the frame just before the firing frames, so the shot animation
		// continues smoothly from the idle loop.
		if(isTankAttacking && mCurrentDuration > mDuration && mTankBarrel.getCurrentTileIndex() == 5 && !isEnemyDead())
		{
			mAirAssault.getARSoundManager().playSound(3);
			mCurrentDuration = 0;
			mTankBarrel.animateUnorder(50, new int[]{6,7,8,9},false, new AnimatedSprite2.IAnimationListener2()
			{

				
				@Override
				public void onAnimationEnd(AnimatedSprite2 pAnimatedSprite) {
					mTankBarrel.animateUnorder(150, new int[]{0,1,2,3,4,5,10,11,12,13,14,15,16,17,18,17,16,15,14,13,12,11,10,5,4,3,2,1}, true, null);
				}
			});
			TankBomb bomb = new TankBomb(mBombCoordinates[0], mBombCoordinates[1], mAirAssault.getTextureManager().getGrenadeTextureRegion().clone(), mAirAssault);
			// Attached to scene child 1 instead of the tank, so the bomb does not move or scale
			// with it.
			mAirAssault.getScene().getChild(1).attachChild(bomb);
			bomb.launchBomb(mBombCoordinates[0], mBombCoordinates[1], getStrikeRate());
		}
		setTankScale();
		// Y 440 is the stopping line; from then on isTankAttacking stays true.
		if(getY() >= 440)
		{
			mPhysicsHandler.setVelocityX(0);
			mPhysicsHandler.setVelocityY(0);
			isTankAttacking = true;
		}
	}
	/**
	 * Scale grows linearly with depth: (y - 370) / 90, so y 415 gives 0.5 and the stop at 440
	 * gives about 0.78.
	 */
	private void setTankScale()
	{
		mDistance = 90;
		mPosition = getY() - 370;
		mScale = mPosition/mDistance;
		setScale(mScale);
	}
	private void setTankVelocity(float pX)
	{
		// Sets a constant velocity once. The finish X spreads tanks out from x 150. With pX 300
		// and tile width 100: 600 - 1×100 = 500, so movementX is 200. Scaling by
		// movementX/distance makes the horizontal travel finish together with the vertical travel
		// at 8 px/s.
		float tankFinishPoint = ((pX - 150) * 4) - ((pX/150) - 1)* getTextureRegion().getTileWidth();
		float distance = 245 - mAirAssault.getTextureManager().getEnemyTankTextureRegion().getTileHeight();
		float movementX =  tankFinishPoint - pX;
		float velX = (movementX/distance) * 8;
		mPhysicsHandler.setVelocityX(velX);
		mPhysicsHandler.setVelocityY(8);
	}
	/** The barrel's art; EnemyTank gives its own. */
	protected TiledTextureRegion getBarrelTextureRegion(ARTextureManager pTextures) {
		return pTextures.getEnemyBossTankBarrelTextureRegion();
	}
	/**
	 * Called once by Enemy at death; the tanks-destroyed count is outside the if and always
	 * increments.
	 */
	protected void handleDyingAnimationAndDetach() {
		if(isEnemyDead())
		{
			mAirAssault.getARSoundManager().playSound(4);
			mTankBarrel.setAlpha(0.1f);
			this.setAlpha(0.1f);
			mTankBlast.setVisible(true);
			// Plays blast frames 0–7 at 150 ms each.
			mTankBlast.animate(getFrameRate(150, 0, 7), 0, new AnimatedSprite.IAnimationListener() {

				@Override
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
					// Moved off-screen at once; detaching is queued on the update thread rather
					// than done inside the animation callback.
					EnemyBoss.this.setPosition(2000, 2000);
					mAirAssault.runOnUpdateThread(new Runnable() 
					{
						public void run() 
						{
							EnemyBoss.this.setIgnoreUpdate(true);
							mTankBarrel.detachSelf();
							mTankBlast.detachSelf();
							EnemyBoss.this.detachSelf();
						}
					});
				}
			});
		}
		mAirAssault.getController().incrementTanksDestroyed();
	}
	/**
	 * Builds a per-frame duration array with one entry per tile in the range; (150, 0, 7) gives
	 * eight entries of 150.
	 */
	private long[] getFrameRate(long pFrameDurations, int pFirstTileIndex, int pLastTileIndex)
	{
		long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex+1];
		for (int i = 0; i <numberOfFrame.length; i++)
		{
			numberOfFrame[i] = pFrameDurations;
		}
		return numberOfFrame;
	}

}
