// Stand-in for AndEngine GLES2 (not served): nothing is rendered, so the ratio is not applied.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
