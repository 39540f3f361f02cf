/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.debug.Debug;

/** Counts frames and logs the frame rate once a second. */
public class FPSLogger implements IUpdateHandler {

	private int mFrames;
	private float mSecondsElapsed;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= 1) {
			Debug.d(String.format(java.util.Locale.US, "FPS: %.2f", mFrames / mSecondsElapsed));
			reset();
		}
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
