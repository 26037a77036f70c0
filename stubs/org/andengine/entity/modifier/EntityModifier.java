// Stand-in for AndEngine GLES2 (not served): changes an entity as time passes and calls
// onModifierFinished when it is done.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {

	protected boolean mFinished;

	public boolean isFinished() {
		return mFinished;
	}

	public abstract void onUpdate(float pSecondsElapsed, IEntity pItem);

	public abstract void reset();

	protected void onModifierFinished(final IEntity pItem) {
	}
}
