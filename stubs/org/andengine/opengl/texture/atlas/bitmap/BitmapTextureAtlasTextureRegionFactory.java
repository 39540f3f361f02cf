/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Makes regions from image assets at getAssetBasePath() + assetName. The region size is the
 * image's real size; a missing asset is an IllegalArgumentException naming it.
 * A plain BitmapTextureAtlas gets the image at 0,0; a BuildableBitmapTextureAtlas places it on build().
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetName) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetName);
		final TextureRegion region = new TextureRegion(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight());
		attach(pAtlas, source, region);
		return region;
	}

	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetName, final int pColumns, final int pRows) {
		final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(pContext, sAssetBasePath + pAssetName);
		final TiledTextureRegion region = new TiledTextureRegion(pAtlas, 0, 0, source.getTextureWidth(), source.getTextureHeight(), pColumns, pRows);
		attach(pAtlas, source, region);
		return region;
	}

	private static void attach(final BitmapTextureAtlas pAtlas, final AssetBitmapTextureAtlasSource pSource, final TextureRegion pRegion) {
		if(pAtlas instanceof BuildableBitmapTextureAtlas) {
			((BuildableBitmapTextureAtlas) pAtlas).addTextureAtlasSource(pSource, pRegion);
		} else if(pSource.getTextureWidth() > pAtlas.getWidth() || pSource.getTextureHeight() > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pSource + " does not fit the " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
		}
	}
}
