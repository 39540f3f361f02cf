/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/** A text whose characters show one after another, at its rate of characters per second. */
public class TickerText extends Text {

	private final TickerTextOptions mTickerTextOptions;
	private float mSecondsElapsed;

	public TickerText(final float pX, final float pY, final Font pFont, final CharSequence pText, final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		mTickerTextOptions = pTickerTextOptions;
	}

	public int getCharactersVisible() {
		return (int) Math.min(getText().length(), mSecondsElapsed * mTickerTextOptions.getCharactersPerSecond());
	}

	public boolean isTextRevealed() {
		return getCharactersVisible() == getText().length();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!isTextRevealed()) {
			mSecondsElapsed += pSecondsElapsed;
		}
	}

	public static class TickerTextOptions {

		private final float mCharactersPerSecond;

		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			mCharactersPerSecond = pCharactersPerSecond;
		}

		public float getCharactersPerSecond() {
			return mCharactersPerSecond;
		}
	}
}
