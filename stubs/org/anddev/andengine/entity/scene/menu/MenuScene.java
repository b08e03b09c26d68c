// Stand-in for AndEngine's MenuScene: a scene of menu items that tells its listener when a touch is
// released over an item.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
	}

	/** Attaches the item and registers it as a touch area. */
	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** When no touch area took the touch, a release over an item (last added first) clicks it. */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && this.mOnMenuItemClickListener != null) {
			final float x = pSceneTouchEvent.getX();
			final float y = pSceneTouchEvent.getY();
			for (int i = this.mMenuItems.size() - 1; i >= 0; i--) {
				final IMenuItem menuItem = this.mMenuItems.get(i);
				if (menuItem.contains(x, y)) {
					final float[] local = menuItem.convertSceneToLocalCoordinates(x, y);
					return this.mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, local[0], local[1]);
				}
			}
		}
		return false;
	}
}
