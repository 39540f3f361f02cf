/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** A part of a scene that takes touches. */
public interface ITouchArea {

	/** Whether the scene point (pX, pY) lies on this area. */
	boolean contains(float pX, float pY);

	/** Converts a scene point to this area's local coordinates: {localX, localY}. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** Returns true when the touch is handled, which ends its way through the scene. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
