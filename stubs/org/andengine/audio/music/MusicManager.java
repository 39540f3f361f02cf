/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.music;

/** Handed to the musics it manages; the stand-in keeps nothing for them. */
public class MusicManager {
}
