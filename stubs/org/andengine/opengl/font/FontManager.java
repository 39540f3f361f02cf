/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the fonts made for it.
 */
public class FontManager {

	private final List<Font> mFonts = new ArrayList<Font>();

	public FontManager() {
	}

	public List<Font> getFonts() {
		return Collections.unmodifiableList(mFonts);
	}

	void addFont(final Font pFont) {
		mFonts.add(pFont);
	}
}
