/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * A rectangle of a texture, in texture pixels.
 */
public interface ITextureRegion {

	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	ITexture getTexture();
}
