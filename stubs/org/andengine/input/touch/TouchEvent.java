// Stand-in for AndEngine GLES2 (not served): a scene touch read from Android's MotionEvent.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {

	private final MotionEvent mMotionEvent;

	public TouchEvent(final MotionEvent pMotionEvent) {
		mMotionEvent = pMotionEvent;
	}

	public float getX() {
		return mMotionEvent.getX();
	}

	public float getY() {
		return mMotionEvent.getY();
	}

	public boolean isActionDown() {
		return mMotionEvent.getActionMasked() == MotionEvent.ACTION_DOWN;
	}
}
