/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.font;

/** Handed to the fonts it manages; the stand-in keeps nothing for them. */
public class FontManager {
}
