// Stand-in for AndEngine's HUD: a scene kept by the camera.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
	}
}
