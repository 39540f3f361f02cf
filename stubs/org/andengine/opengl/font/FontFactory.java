/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * Makes fonts from typeface assets at getAssetBasePath() + assetName.
 */
public class FontFactory {

	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static String getAssetBasePath() {
		return sAssetBasePath;
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetName, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetName);
		return new Font(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}
}
