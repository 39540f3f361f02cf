/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole surface; the camera's y grows upward from the bottom. */
public class FillResolutionPolicy implements IResolutionPolicy {

	@Override
	public float[] toCamera(final float pX, final float pY, final int pSurfaceWidth, final int pSurfaceHeight, final float pCameraWidth, final float pCameraHeight) {
		return new float[] { pX / pSurfaceWidth * pCameraWidth, (1 - pY / pSurfaceHeight) * pCameraHeight };
	}
}
