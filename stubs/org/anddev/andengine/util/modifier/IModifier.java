// Stand-in for AndEngine's IModifier: a change applied to an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier on the item; returns the seconds it used. */
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();
}
