// Stand-in for AndEngine's Shape: an entity with a width and height, tested for touches and
// collisions on its box in scene space.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Only two opposite corners are mapped into scene space, so a rotated shape is tested as an
 * upright box, unlike AndEngine, whose collision and contains checks use all four transformed
 * corners.
 */
public abstract class Shape extends Entity implements IShape {
	private float mWidth;
	private float mHeight;

	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	@Override
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	@Override
	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	/** Nothing is drawn. */
	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** The shape's box in scene space: left, top, right, bottom. */
	private static float[] getSceneBox(final IShape pShape) {
		final float[] a = pShape.convertLocalToSceneCoordinates(0, 0);
		final float[] b = pShape.convertLocalToSceneCoordinates(pShape.getWidth(), pShape.getHeight());
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] box = getSceneBox(this);
		final float[] other = getSceneBox(pOtherShape);
		return box[0] < other[2] && other[0] < box[2] && box[1] < other[3] && other[1] < box[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] box = getSceneBox(this);
		return pX >= box[0] && pX <= box[2] && pY >= box[1] && pY <= box[3];
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] origin = this.convertLocalToSceneCoordinates(0, 0);
		final float[] unit = this.convertLocalToSceneCoordinates(1, 1);
		return new float[] { (pX - origin[0]) / (unit[0] - origin[0]), (pY - origin[1]) / (unit[1] - origin[1]) };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
