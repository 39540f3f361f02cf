/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.region;

/**
 * A region split into equal tiles. getWidth() and getHeight() give the size of ONE tile;
 * getTextureX() and getTextureY() give the corner of the whole region.
 */
public interface ITiledTextureRegion extends ITextureRegion {

	int getTileCount();

	/** @param pTileIndex row-major: index = row * columns + column. */
	ITextureRegion getTextureRegion(int pTileIndex);
}
