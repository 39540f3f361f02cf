/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture;

/**
 * Filtering and alpha settings of a texture, kept as plain flags.
 */
public class TextureOptions {

	public static final TextureOptions NEAREST = new TextureOptions("NEAREST", false, false);
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR", true, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA", true, true);
	/** What an atlas gets when no options are given: no filtering, no premultiplied alpha. */
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT", false, false);

	private final String mName;
	private final boolean mBilinear;
	private final boolean mPreMultiplyAlpha;

	private TextureOptions(final String pName, final boolean pBilinear, final boolean pPreMultiplyAlpha) {
		mName = pName;
		mBilinear = pBilinear;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}

	public boolean isBilinear() {
		return mBilinear;
	}

	public boolean isPreMultiplyAlpha() {
		return mPreMultiplyAlpha;
	}

	@Override
	public String toString() {
		return mName;
	}
}
