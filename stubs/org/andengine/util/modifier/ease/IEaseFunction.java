// Stand-in for AndEngine GLES2 (not served): maps elapsed seconds of a span to its share, 0 to 1.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
