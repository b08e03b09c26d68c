// Stand-in for AndEngine's IBitmapTextureAtlasSource: an image with a size.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getWidth();

	public int getHeight();
}
