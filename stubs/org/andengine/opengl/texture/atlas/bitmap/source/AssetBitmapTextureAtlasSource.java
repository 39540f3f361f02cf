/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image asset; its size is read from the asset's header (nothing is decoded).
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final String mAssetPath;
	private final int mTextureWidth;
	private final int mTextureHeight;
	private int mTextureX;
	private int mTextureY;

	/**
	 * @throws IllegalArgumentException naming the asset when it is missing or not a readable image.
	 */
	public AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath) {
		mAssetPath = pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch(final IOException e) {
			throw new IllegalArgumentException("Missing image asset: " + pAssetPath, e);
		}
		if(options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pAssetPath);
		}
		mTextureWidth = options.outWidth;
		mTextureHeight = options.outHeight;
	}

	@Override
	public int getTextureX() {
		return mTextureX;
	}

	@Override
	public int getTextureY() {
		return mTextureY;
	}

	@Override
	public void setTextureX(final int pTextureX) {
		mTextureX = pTextureX;
	}

	@Override
	public void setTextureY(final int pTextureY) {
		mTextureY = pTextureY;
	}

	@Override
	public int getTextureWidth() {
		return mTextureWidth;
	}

	@Override
	public int getTextureHeight() {
		return mTextureHeight;
	}

	@Override
	public String toString() {
		return "asset " + mAssetPath + " (" + mTextureWidth + "x" + mTextureHeight + ")";
	}
}
