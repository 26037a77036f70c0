// Stand-in for AndEngine GLES2 (not served): the orientations that the project names.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
