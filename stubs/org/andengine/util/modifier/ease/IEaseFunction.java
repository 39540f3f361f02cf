/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.modifier.ease;

/** Maps the time passed to the share of the change done, from 0 to 1. */
public interface IEaseFunction {

	float getPercentage(float pSecondsElapsed, float pDuration);
}
