/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.music;

/**
 * Music as plain state; there is no audio device. play() starts, pause() stops keeping the
 * position, resume() plays again, stop() stops.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
