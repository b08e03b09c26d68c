/*
 * An artillery power that rises from below y 800, stops near that edge, fires salvos of three
 * reused missiles, then sinks and stops updating itself. activateAtillaryBarrage starts the rise,
 * and onManagedUpdate moves through the isBarrageReady flag, the mCurrentDuration timer and the
 * mTotalAttacks counter. deactivateAtillaryBarrage clears that state so the next activation starts
 * fresh. The level sets the salvo count: 1 below level 6, 2 from level 6 and 3 from level 12.
 */
package com.zenlenix.ar.bo;

import com.zenlenix.ar.AirAssaultGame;
import com.zenlenix.ar.utils.GameConstants;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PowerAlillary extends SpecialPower implements GameConstants {

	private static final int ATILLARY_MISSILE_ARRAY_SIZE = 3;

	private static final long ATILLARY_BARRAGE_ANIMATION_RATE = 120;

	private static final float ATILLARY_BARRAGE_VELOCITY = 150;

	private float mCurrentDuration = 0;
	private float mDuration = 1.7f;
	private boolean isBarrageReady = false;

	private int mAtillaryLevel;
	private AirAssaultGame mAirAssault;
	private final PhysicsHandler mPhysicsHandler;

	private ArrayList<PowerMissile> mMissileArray;
	private boolean isBarrageAictive = false;

	private int mTotalAttacks = 0;
	private int mAtillaryAttacks = 0;

	public PowerAlillary(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, AirAssaultGame pAirAssault,
			int pAtillaryLevel) {

		// The value passed to the base class is level*5+30, so level 6 gives 60.
		super(pX, pY, pTiledTextureRegion, pAirAssault, (pAtillaryLevel * 5)
				+ 30, pAtillaryLevel);

		mAirAssault = pAirAssault;
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(mPhysicsHandler);
		// Shifting left by half a tile width makes pX the horizontal centre.
		setPosition(getX() - getTextureRegion().getTileWidth() / 2, getY());

		mMissileArray = new ArrayList<PowerMissile>();

		for (int i = 0; i < ATILLARY_MISSILE_ARRAY_SIZE; i++) {
			// The missiles are built once at y 800, attached to scene child 2 and reused for every
			// salvo.
			PowerMissile missile = new PowerMissile(0, 800, mAirAssault
					.getTextureManager().getMissileTileTextureRegion(),
					mAirAssault, i);
			mMissileArray.add(missile);
			mAirAssault.getScene().getChild(2).attachChild(missile);
		}

		mAtillaryLevel = pAtillaryLevel;
		if (mAtillaryLevel >= 12) {
			mAtillaryAttacks = 3;
		} else if (mAtillaryLevel >= 6) {
			mAtillaryAttacks = 2;
		} else {
			mAtillaryAttacks = 1;
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// With a 100-tall tile, the rise stops once y is at or below 710 (800 - 100 + 10).
		if (getY() <= 800 - getTextureRegion().getTileHeight() + 10) {
			mPhysicsHandler.setVelocityY(0);
			isBarrageReady = true;
		}

		// This only fires after the barrage was ready, so the start of the rise from below cannot
		// trigger it; sinking past 800 plus half a tile ends the cycle.
		if (getY() > (800 + (getTextureRegion().getTileHeight() / 2))
				&& isBarrageReady) {
			deactivateAtillaryBarrage();
		}

		mCurrentDuration += pSecondsElapsed;

		// The timer also runs during the rise, so if the rise took longer than 1.7 s the first
		// salvo fires as soon as the power is in place. Later salvos come at least 1.7 s apart.
		if (isBarrageReady && mTotalAttacks < mAtillaryAttacks) {
			if (mCurrentDuration > mDuration) {

				// Plays tiles 0 to 3 once at 120 ms per frame.
				animatePower(ATILLARY_BARRAGE_ANIMATION_RATE, 0, 3, false);
				mAirAssault.getARSoundManager().playSound(10);

				mCurrentDuration = 0;
				mTotalAttacks = mTotalAttacks + 1;

				for (int i = 0; i < mMissileArray.size(); i++) {
					// Every missile launches from 66 units below the power's top edge.
					mMissileArray.get(i).launchMissile(getY() + 66);
				}
			}
		} else if (isBarrageReady && mTotalAttacks >= mAtillaryAttacks) {
			// After the last salvo the power moves down at 150 units per second until the exit
			// check above deactivates it.
			mPhysicsHandler.setVelocityY(ATILLARY_BARRAGE_VELOCITY);
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	public void activateAtillaryBarrage() {

		// Updates must be turned back on because deactivation disables them; a negative Y velocity
		// moves the power up.
		setIgnoreUpdate(false);
		mPhysicsHandler.setVelocityY(-ATILLARY_BARRAGE_VELOCITY);
		setBarrageAictive(true);
	}

	public void deactivateAtillaryBarrage() {
		mPhysicsHandler.setVelocityY(0);
		setIgnoreUpdate(true);
		mCurrentDuration = 0;
		isBarrageReady = false;
		mTotalAttacks = 0;
		setBarrageAictive(false);
	}

	private void animatePower(final long pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final int pLoopCount, final AnimatedSprite.IAnimationListener pAnimationListener) {
		// Builds one equal duration per tile in the inclusive range, so tiles 0 to 3 give four
		// entries.
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex
				+ 1];
		for (int i = 0; i < numberOfFrame.length; i++) {
			numberOfFrame[i] = pFrameDurations;

		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex,
				pLoopCount, pAnimationListener);
	}

	private void animatePower(final long pFrameDurations,
			final int pFirstTileIndex, final int pLastTileIndex,
			final boolean isLoop) {
		final long[] numberOfFrame = new long[pLastTileIndex - pFirstTileIndex
				+ 1];
		for (int i = 0; i < numberOfFrame.length; i++) {
			numberOfFrame[i] = pFrameDurations;

		}
		super.animate(numberOfFrame, pFirstTileIndex, pLastTileIndex, isLoop);
	}

	public ArrayList<PowerMissile> getMissileArray() {
		return mMissileArray;
	}

	public void setMissileArray(ArrayList<PowerMissile> mMissileArray) {
		this.mMissileArray = mMissileArray;
	}

	public boolean isBarrageAictive() {
		return isBarrageAictive;
	}

	public void setBarrageAictive(boolean isBarrageAictive) {
		this.isBarrageAictive = isBarrageAictive;
	}
}
