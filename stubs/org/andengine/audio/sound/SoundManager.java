/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the sounds made for it.
 */
public class SoundManager {

	private final List<Sound> mSounds = new ArrayList<Sound>();

	public SoundManager() {
	}

	public List<Sound> getSounds() {
		return Collections.unmodifiableList(mSounds);
	}

	void add(final Sound pSound) {
		mSounds.add(pSound);
	}
}
