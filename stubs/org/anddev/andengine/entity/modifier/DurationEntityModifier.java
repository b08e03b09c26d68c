// Stand-in helper for AndEngine's timed entity modifiers: runs for a duration, moves a value
// linearly from one end to the other, and calls the listener at start and end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFrom;
	private final float mTo;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	DurationEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mTo = pTo;
		this.mListener = pListener;
	}

	/** Sets the entity's value for the time that has passed. */
	abstract void onSetValue(IEntity pEntity, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		final float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		this.mSecondsElapsed = pSecondsElapsed >= secondsLeft ? this.mDuration : this.mSecondsElapsed + secondsUsed;
		final float percentageDone = this.mDuration > 0 ? this.mSecondsElapsed / this.mDuration : 1;
		this.onSetValue(pItem, this.mFrom + (this.mTo - this.mFrom) * percentageDone);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
