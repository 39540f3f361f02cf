/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.options;

/** Kept as a setting only: the stand-in draws nothing. */
public class RenderOptions {

	private boolean mDithering;

	public boolean isDithering() {
		return mDithering;
	}

	public RenderOptions setDithering(final boolean pDithering) {
		mDithering = pDithering;
		return this;
	}
}
