// Stand-in for AndEngine GLES2 (not served): nothing is drawn, so there are no frames to count.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
