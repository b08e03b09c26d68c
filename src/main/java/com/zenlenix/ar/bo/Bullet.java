package com.zenlenix.ar.bo;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Air gun shot. It shows at the aim point for a moment; an enemy it hits hides it, which uses it
 * up. A ground shot hits ground units, an air shot air units.
 */
public class Bullet extends Sprite {

	private static final float BULLET_LIFE_TIME = 0.1f;

	private int mDamage;
	private boolean isGround;
	private float mLifeTime = 0;

	public Bullet(TextureRegion pTextureRegion, int pDamage) {
		super(0, 0, pTextureRegion);
		mDamage = pDamage;
		setVisible(false);
	}

	/**
	 * Shows the bullet centred on the point.
	 */
	public void shoot(float pX, float pY, boolean pGround) {
		setPosition(pX - getWidth() / 2, pY - getHeight() / 2);
		isGround = pGround;
		mLifeTime = 0;
		setVisible(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isVisible()) {
			mLifeTime += pSecondsElapsed;
			if (mLifeTime > BULLET_LIFE_TIME) {
				setVisible(false);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean isGround() {
		return isGround;
	}

	public int getDamage() {
		return mDamage;
	}
}
