package com.zenlenix.ar.bo;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An animated sprite that can play its tiles in any listed order.
 */
public class AnimatedSprite2 extends AnimatedSprite {

	/**
	 * Called when a run that does not loop has shown its last frame.
	 */
	public interface IAnimationListener2 {
		void onAnimationEnd(AnimatedSprite2 pAnimatedSprite);
	}

	private int[] mFrames;
	private long mFrameDuration;
	private boolean isLoop;
	private IAnimationListener2 mListener;
	private int mFrame;
	private float mFrameTime;
	private boolean isRunning = false;

	public AnimatedSprite2(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/**
	 * Shows the tiles of pFrames in that order, pFrameDuration ms each, over and over when pLoop is
	 * set. The listener may be null.
	 */
	public void animateUnorder(long pFrameDuration, int[] pFrames, boolean pLoop, IAnimationListener2 pListener) {
		mFrameDuration = pFrameDuration;
		mFrames = pFrames;
		isLoop = pLoop;
		mListener = pListener;
		mFrame = 0;
		mFrameTime = 0;
		isRunning = true;
		setCurrentTileIndex(mFrames[0]);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isRunning) {
			mFrameTime += pSecondsElapsed * 1000;
			while (isRunning && mFrameTime >= mFrameDuration) {
				mFrameTime -= mFrameDuration;
				if (mFrame + 1 < mFrames.length || isLoop) {
					mFrame = (mFrame + 1) % mFrames.length;
					setCurrentTileIndex(mFrames[mFrame]);
				} else {
					isRunning = false;
					// The listener may start a new run, which then goes on from the next update.
					if (mListener != null) {
						mListener.onAnimationEnd(this);
					}
					break;
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
