// Stand-in for AndEngine's FontManager: fonts need no loading, as nothing is drawn.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
