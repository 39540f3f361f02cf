/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A region of pWidth x pHeight split into pColumns x pRows equal tiles, indexed row-major.
 * getWidth() and getHeight() give one tile's size.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	private final int mColumns;
	private final TextureRegion[] mTiles;

	public TiledTextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final int pColumns, final int pRows) {
		super(pTexture, pTextureX, pTextureY, tileSize(pWidth, pColumns, "columns"), tileSize(pHeight, pRows, "rows"));
		mColumns = pColumns;
		mTiles = new TextureRegion[pColumns * pRows];
		for(int i = 0; i < mTiles.length; i++) {
			mTiles[i] = new TextureRegion(pTexture, tileX(i), tileY(i), getWidth(), getHeight());
		}
	}

	private static float tileSize(final float pSize, final int pCount, final String pName) {
		if(pCount <= 0) {
			throw new IllegalArgumentException("Tile " + pName + " must be positive: " + pCount);
		}
		return pSize / pCount;
	}

	private float tileX(final int pTileIndex) {
		return getTextureX() + (pTileIndex % mColumns) * getWidth();
	}

	private float tileY(final int pTileIndex) {
		return getTextureY() + (pTileIndex / mColumns) * getHeight();
	}

	@Override
	public int getTileCount() {
		return mTiles.length;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		if(pTileIndex < 0 || pTileIndex >= mTiles.length) {
			throw new IndexOutOfBoundsException("Tile index " + pTileIndex + " outside 0.." + (mTiles.length - 1));
		}
		return mTiles[pTileIndex];
	}

	/** Moves the whole region and every tile with it. */
	@Override
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		super.setTexturePosition(pTextureX, pTextureY);
		for(int i = 0; i < mTiles.length; i++) {
			mTiles[i].setTexturePosition(tileX(i), tileY(i));
		}
	}

	@Override
	public String toString() {
		return super.toString() + "[tiles=" + mTiles.length + "]";
	}
}
