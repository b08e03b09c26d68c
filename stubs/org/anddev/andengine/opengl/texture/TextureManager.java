// Stand-in for AndEngine's TextureManager: textures need no loading, as nothing is drawn.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTexture(final ITexture pTexture) {
	}

	public void loadTextures(final ITexture... pTextures) {
	}

	public void unloadTextures(final ITexture... pTextures) {
	}
}
