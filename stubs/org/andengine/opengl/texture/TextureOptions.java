// Stand-in for AndEngine GLES2 (not served): the texture filters that the project names; nothing is filtered.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
}
