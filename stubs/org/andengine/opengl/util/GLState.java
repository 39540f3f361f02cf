/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.util;

/**
 * GL state kept as plain flags; nothing reaches GL.
 */
public class GLState {

	private boolean mDitherEnabled;

	public GLState() {
	}

	public void enableDither() {
		mDitherEnabled = true;
	}

	public boolean isDitherEnabled() {
		return mDitherEnabled;
	}
}
