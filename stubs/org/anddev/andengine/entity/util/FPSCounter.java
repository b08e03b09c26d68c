// Stand-in for AndEngine's FPSCounter: counts engine steps per second.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	public FPSCounter() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}

	public float getFPS() {
		// Before any time passes this gives 0, where AndEngine divides anyway.
		return this.mSecondsElapsed > 0 ? this.mFrames / this.mSecondsElapsed : 0;
	}
}
