// Stand-in for AndEngine's TextureRegion: the size of an image cut from a texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class TextureRegion {
	private final int mWidth;
	private final int mHeight;
	private final BufferObject mTextureBuffer = new BufferObject();

	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public BufferObject getTextureBuffer() {
		return this.mTextureBuffer;
	}

	/** A new region of the same size. */
	@Override
	public TextureRegion clone() {
		return new TextureRegion(this.mWidth, this.mHeight);
	}
}
