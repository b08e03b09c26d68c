// Stand-in for AndEngine's ScaleModifier: moves the entity's scale linearly from one value to another over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFrom = pFromScale;
		this.mTo = pToScale;
	}

	@Override
	void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		final float value = this.mFrom + (this.mTo - this.mFrom) * pPercentageDone;
		pEntity.setScale(value);
	}
}
