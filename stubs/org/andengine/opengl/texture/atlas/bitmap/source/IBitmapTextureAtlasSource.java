/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.bitmap.source;

/**
 * An image to be placed in an atlas: its size and, once placed, its corner in the atlas.
 */
public interface IBitmapTextureAtlasSource {

	int getTextureX();

	int getTextureY();

	void setTextureX(int pTextureX);

	void setTextureY(int pTextureY);

	int getTextureWidth();

	int getTextureHeight();
}
