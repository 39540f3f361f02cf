/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.sound;

/**
 * A sound as plain state; there is no audio device. Every play() counts, whatever the volume.
 */
public class Sound {

	private final String mAssetPath;
	private int mPlayCount;
	private boolean mPlaying;
	private float mVolume = 1;

	/**
	 * @param pSoundManager may be null; otherwise the sound is added to it.
	 */
	public Sound(final SoundManager pSoundManager, final String pAssetPath) {
		mAssetPath = pAssetPath;
		if(pSoundManager != null) {
			pSoundManager.add(this);
		}
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public void play() {
		mPlayCount++;
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	/** True from play() until stop(). */
	public boolean isPlaying() {
		return mPlaying;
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
