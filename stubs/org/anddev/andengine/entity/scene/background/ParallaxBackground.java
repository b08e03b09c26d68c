// Stand-in for AndEngine's ParallaxBackground: a background of parallax shapes; nothing is drawn,
// so it holds nothing.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground implements IBackground {
	public static class ParallaxEntity {
		public ParallaxEntity(final float pParallaxFactor, final Shape pShape) {
		}
	}

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	/** Nothing is drawn, so the shape is not kept. */
	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
	}

	/** Nothing is drawn, so the colour is not used. */
	public void setColorEnabled(final boolean pColorEnabled) {
	}
}
