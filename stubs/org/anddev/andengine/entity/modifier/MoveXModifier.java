// Stand-in for AndEngine's MoveXModifier: moves the entity's x position linearly from one value to
// another over the duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, pFromX, pToX, null);
	}

	@Override
	void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setPosition(pValue, pEntity.getY());
	}
}
