// Stand-in for AndEngine's IShape: an entity with a size that can collide and be touched.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	public float getWidth();

	public float getHeight();

	public float getHeightScaled();

	public void setWidth(float pWidth);

	public void setHeight(float pHeight);

	public boolean collidesWith(IShape pOtherShape);

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);
}
