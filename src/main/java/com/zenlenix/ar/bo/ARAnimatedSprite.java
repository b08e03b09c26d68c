/*
 * Adds no behaviour to the engine's animated sprite, giving the guns, player, jets and grenade
 * blasts one common base type.
 */
package com.zenlenix.ar.bo;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Base of the game's animated sprites.
 */
public class ARAnimatedSprite extends AnimatedSprite {

	/**
	 * The x and y are the sprite's top-left corner in scene pixels.
	 */
	public ARAnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}
}
