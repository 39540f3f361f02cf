/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT, SCREEN_ON, SCREEN_DIM, SCREEN_BRIGHT
}
