/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	private final ITexture mTexture;
	private float mTextureX;
	private float mTextureY;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	/** Moves the region inside its texture; a buildable atlas calls this when it places the source. */
	public void setTexturePosition(final float pTextureX, final float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[x=" + getTextureX() + ", y=" + getTextureY() + ", " + getWidth() + "x" + getHeight() + "]";
	}
}
