// Stand-in for AndEngine's IUpdateHandler: work done on every engine step.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
