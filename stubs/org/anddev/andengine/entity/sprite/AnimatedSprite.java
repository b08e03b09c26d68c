// Stand-in for AndEngine's AnimatedSprite: a sprite of one tile that steps through tiles by frame
// durations, once, n more times or for ever.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	/** Loop count that plays the animation for ever. */
	private static final int LOOP_INFINITE = -1;

	public interface IAnimationListener {
		public void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	/**
	 * The tile index is kept per sprite, unlike AndEngine, which stores it in the shared tiled
	 * region, so here sprites sharing one region never change each other's tile.
	 */
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private int mFirstTileIndex;
	private int mLoopCount;
	private double mAnimationProgressMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		this.mCurrentTileIndex = pTileIndex;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	/** Every tile of the region, each for the same time. */
	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, 0, frameDurations.length - 1, pLoop ? LOOP_INFINITE : 0, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? LOOP_INFINITE : 0, null);
	}

	/** Tiles first to last, one duration each; loop count -1 is for ever, 0 plays once, n plays n more times. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mAnimationDuration = 0;
		for (final long frameDuration : pFrameDurations) {
			this.mAnimationDuration += frameDuration;
		}
		this.mFirstTileIndex = pFirstTileIndex;
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgressMillis = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mAnimationRunning) {
			this.updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(final float pSecondsElapsed) {
		this.mAnimationProgressMillis += pSecondsElapsed * 1000.0;
		final int frameCount = this.mFrameDurations.length;
		if (this.mLoopCount != LOOP_INFINITE && this.mAnimationProgressMillis >= (double) this.mAnimationDuration * (this.mLoopCount + 1)) {
			this.mAnimationRunning = false;
			this.setCurrentTileIndex(this.mFirstTileIndex + frameCount - 1);
			if (this.mAnimationListener != null) {
				this.mAnimationListener.onAnimationEnd(this);
			}
			return;
		}
		if (this.mAnimationDuration <= 0) {
			return;
		}
		final double loopProgress = this.mAnimationProgressMillis % this.mAnimationDuration;
		int frame = 0;
		long frameEnd = this.mFrameDurations[0];
		while (loopProgress >= frameEnd && frame < frameCount - 1) {
			frame++;
			frameEnd += this.mFrameDurations[frame];
		}
		this.setCurrentTileIndex(this.mFirstTileIndex + frame);
	}
}
