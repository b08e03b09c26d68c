// Stand-in for AndEngine's AlphaModifier: moves the entity's alpha linearly from one value to another over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom;
	private final float mTo;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha, final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		this.mFrom = pFromAlpha;
		this.mTo = pToAlpha;
	}

	@Override
	void onSetValue(final IEntity pEntity, final float pPercentageDone) {
		final float value = this.mFrom + (this.mTo - this.mFrom) * pPercentageDone;
		pEntity.setAlpha(value);
	}
}
