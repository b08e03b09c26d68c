// Stand-in for AndEngine's Entity: position, scale, visibility, children, update handlers and
// entity modifiers, updated by index so the lists may change (from any thread) while they are run.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private float mX;
	private float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** The element at the index, or null past the end. */
	private static <T> T get(final ArrayList<T> pList, final int pIndex) {
		synchronized (pList) {
			return pIndex < pList.size() ? pList.get(pIndex) : null;
		}
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getScaleX() {
		return this.mScaleX;
	}

	@Override
	public float getScaleY() {
		return this.mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/** Nothing is drawn. */
	@Override
	public void setAlpha(final float pAlpha) {
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	@Override
	public IEntity getParent() {
		return this.mParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		synchronized (this.mChildren) {
			this.attachChild(pEntity, this.mChildren.size());
		}
	}

	@Override
	public void attachChild(final IEntity pEntity, final int pIndex) {
		synchronized (this.mChildren) {
			this.mChildren.add(pIndex, pEntity);
		}
		((Entity) pEntity).mParent = this;
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed;
		synchronized (this.mChildren) {
			removed = this.mChildren.remove(pEntity);
		}
		if (removed) {
			((Entity) pEntity).mParent = null;
		}
		return removed;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public IEntity getChild(final int pIndex) {
		synchronized (this.mChildren) {
			return this.mChildren.get(pIndex);
		}
	}

	@Override
	public int getChildCount() {
		synchronized (this.mChildren) {
			return this.mChildren.size();
		}
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		synchronized (this.mUpdateHandlers) {
			this.mUpdateHandlers.add(pUpdateHandler);
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		synchronized (this.mEntityModifiers) {
			this.mEntityModifiers.add(pEntityModifier);
		}
	}

	/** Does nothing while updates are ignored; invisible entities still update. */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Runs the update handlers, then the entity modifiers (dropping finished ones), then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers here, unlike AndEngine, which runs the
		// entity modifiers first.
		IUpdateHandler updateHandler;
		for (int i = 0; (updateHandler = get(this.mUpdateHandlers, i)) != null; i++) {
			updateHandler.onUpdate(pSecondsElapsed);
		}

		IEntityModifier entityModifier;
		for (int i = 0; (entityModifier = get(this.mEntityModifiers, i)) != null; i++) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				synchronized (this.mEntityModifiers) {
					final int index = this.mEntityModifiers.indexOf(entityModifier);
					if (index >= 0) {
						this.mEntityModifiers.remove(index);
						if (index <= i) {
							i--;
						}
					}
				}
			}
		}

		IEntity child;
		for (int i = 0; (child = get(this.mChildren, i)) != null; i++) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Maps a local point through this entity and every parent: position, and scale about the scale centre. */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float x = this.mX + this.mScaleCenterX + (pX - this.mScaleCenterX) * this.mScaleX;
		final float y = this.mY + this.mScaleCenterY + (pY - this.mScaleCenterY) * this.mScaleY;
		final IEntity parent = this.mParent;
		return parent == null ? new float[] { x, y } : parent.convertLocalToSceneCoordinates(x, y);
	}
}
