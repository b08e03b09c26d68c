// Stand-in for AndEngine's DelayModifier: waits its duration, changing nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pDuration, 0, 0, pListener);
	}

	@Override
	void onSetValue(final IEntity pEntity, final float pValue) {
	}
}
