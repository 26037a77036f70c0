// Stand-in for AndEngine GLES2 (not served): loads textures; there is no GPU to upload to.
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTexture(final BitmapTextureAtlas pTexture) {
		pTexture.load();
	}
}
