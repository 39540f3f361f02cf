/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.handler;

/** Something that is updated once per frame with the seconds elapsed. */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
