// Stand-in for AndEngine GLES2 (not served): runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	private final EntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return;
		}
		// The rest of a tick that ends one modifier is not passed on to the next here; AndEngine's
		// sequence passes it on.
		mEntityModifiers[mCurrentIndex].onUpdate(pSecondsElapsed, pItem);
		if (mEntityModifiers[mCurrentIndex].isFinished() && ++mCurrentIndex == mEntityModifiers.length) {
			mFinished = true;
			onModifierFinished(pItem);
		}
	}

	@Override
	public void reset() {
		mCurrentIndex = 0;
		mFinished = false;
		for (final EntityModifier entityModifier : mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
