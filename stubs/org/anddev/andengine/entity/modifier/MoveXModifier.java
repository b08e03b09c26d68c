// Stand-in for AndEngine's MoveXModifier: moves the entity's x position linearly from one value to another over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFrom = pFromX;
		this.mTo = pToX;
	}

	@Override
	void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		final float value = this.mFrom + (this.mTo - this.mFrom) * pPercentageDone;
		pEntity.setPosition(value, pEntity.getY());
	}
}
