// Stand-in for AndEngine GLES2 (not served): the size of a part of a texture.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
