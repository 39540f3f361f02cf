/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.handler.timer;

/** Told by a {@link TimerHandler} when its time has passed. */
public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
