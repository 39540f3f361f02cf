/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * A typeface at a size. Text is measured with an android Paint set
 * to the typeface and size, so the host decides the figures. No glyphs are drawn.
 */
public class Font {

	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
	}

	/** Width of the text in pixels, from Paint.measureText. */
	public float measureText(final CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}

	/** Descent minus ascent of the Paint's font metrics. */
	public float getLineHeight() {
		final Paint.FontMetrics metrics = mPaint.getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	/** Loads the font's texture. */
	public void load() {
		mTexture.load();
	}

	/** Unloads the font's texture. */
	public void unload() {
		mTexture.unload();
	}

	public ITexture getTexture() {
		return mTexture;
	}
}
