/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.sound;

/**
 * A sound as plain state; there is no audio device. Every play() counts, whatever the volume.
 */
public class Sound {

	private int mPlayCount;
	private float mVolume = 1;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
