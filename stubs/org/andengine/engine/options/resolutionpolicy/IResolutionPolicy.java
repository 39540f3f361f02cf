/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.options.resolutionpolicy;

/** Maps a point of the render surface to the camera. */
public interface IResolutionPolicy {

	/** Returns {cameraX, cameraY} for the surface point (pX, pY), whose y grows downward. */
	float[] toCamera(float pX, float pY, int pSurfaceWidth, int pSurfaceHeight, float pCameraWidth, float pCameraHeight);
}
