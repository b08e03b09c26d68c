// Stand-in for AndEngine's Scene: the root entity; passes touches to its child scene and its touch
// areas, and updates its child scene (alone when modal).
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	public Scene() {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		synchronized (this.mTouchAreas) {
			this.mTouchAreas.add(pTouchArea);
		}
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/** Nothing is drawn. */
	public void setBackground(final IBackground pBackground) {
	}

	/** Nothing is drawn. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	/** A modal-update child scene is updated alone; otherwise the scene is updated, then its child scene. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first (alone when modal), then the touch areas holding the point, last registered first, until one returns true. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			final boolean handled = childScene.onSceneTouchEvent(pSceneTouchEvent);
			if (handled || this.mChildSceneModalTouch) {
				return handled;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		int i;
		synchronized (this.mTouchAreas) {
			i = this.mTouchAreas.size();
		}
		while (--i >= 0) {
			final ITouchArea touchArea;
			synchronized (this.mTouchAreas) {
				if (i >= this.mTouchAreas.size()) {
					continue;
				}
				touchArea = this.mTouchAreas.get(i);
			}
			if (touchArea.contains(x, y)) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(x, y);
				if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}
}
