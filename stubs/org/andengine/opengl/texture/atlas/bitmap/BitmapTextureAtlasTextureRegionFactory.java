// Stand-in for AndEngine GLES2 (not served): regions take the asset image's own size (a tile is that size
// divided by columns and rows); a missing asset throws.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	/**
	 * The atlas and the texture coordinates are ignored and nothing is placed in the atlas,
	 * whereas AndEngine's factory adds the asset's source to the atlas at those coordinates.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options bounds = decodeBounds(pContext.getAssets(), pAssetPath);
		return new TextureRegion(bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = decodeBounds(pAssetManager, pAssetPath);
		return new TiledTextureRegion(bounds.outWidth / pTileColumns, bounds.outHeight / pTileRows);
	}

	private static BitmapFactory.Options decodeBounds(final AssetManager pAssetManager, final String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, bounds);
			return bounds;
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + pAssetPath, e);
		}
	}
}
