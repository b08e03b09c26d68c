// Stand-in for AndEngine's IEntity: a node of the scene tree.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Declares fewer members than AndEngine's IEntity, which also has rotation, colour and z-index.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public float getScaleX();

	public float getScaleY();

	public void setScale(float pScale);

	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	public void setAlpha(float pAlpha);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public void setIgnoreUpdate(boolean pIgnoreUpdate);

	public IEntity getParent();

	public void attachChild(IEntity pEntity);

	public void attachChild(IEntity pEntity, int pIndex);

	public boolean detachChild(IEntity pEntity);

	public boolean detachSelf();

	public IEntity getChild(int pIndex);

	public int getChildCount();

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	public void registerEntityModifier(IEntityModifier pEntityModifier);

	public void onUpdate(float pSecondsElapsed);

	public float[] convertLocalToSceneCoordinates(float pX, float pY);
}
