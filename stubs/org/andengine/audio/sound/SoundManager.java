/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.sound;

/** Handed to the sounds it manages; the stand-in keeps nothing for them. */
public class SoundManager {
}
