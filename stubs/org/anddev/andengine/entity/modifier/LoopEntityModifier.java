// Stand-in for AndEngine's LoopEntityModifier: restarts its modifier each time it finishes, for
// ever.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	/**
	 * Only the endless form: AndEngine's loop count and listener arguments are absent.
	 */
	public LoopEntityModifier(final IEntityModifier pModifier) {
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		while (true) {
			final float used = this.mModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			secondsUsed += used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mModifier.reset();
			if (used <= 0 || secondsUsed >= pSecondsElapsed) {
				break;
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		this.mModifier.reset();
	}
}
