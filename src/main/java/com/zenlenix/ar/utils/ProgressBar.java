package com.zenlenix.ar.utils;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A bar: a background sprite with the bar sprite on it, whose width shows a share of the
 * background's width.
 */
public class ProgressBar extends Sprite {

	private Sprite mBar;

	public ProgressBar(float pX, float pY, TextureRegion pBgTextureRegion, TextureRegion pBarTextureRegion) {
		this(pX, pY, pBgTextureRegion, pBarTextureRegion, pBgTextureRegion.getWidth());
	}

	public ProgressBar(float pX, float pY, TextureRegion pBgTextureRegion, TextureRegion pBarTextureRegion, float pWidth) {
		super(pX, pY, pWidth, pBgTextureRegion.getHeight(), pBgTextureRegion);
		mBar = new Sprite(0, 0, pWidth, pBarTextureRegion.getHeight(), pBarTextureRegion);
		attachChild(mBar);
	}

	/**
	 * Sizes the bar to pCurrent / pTotal of the full width; 0 when pTotal is 0.
	 */
	public void setProgress(float pCurrent, float pTotal) {
		float progress = (pTotal == 0) ? 0 : pCurrent / pTotal;
		mBar.setWidth(getWidth() * progress);
	}
}
