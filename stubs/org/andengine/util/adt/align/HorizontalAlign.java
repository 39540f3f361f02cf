/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
