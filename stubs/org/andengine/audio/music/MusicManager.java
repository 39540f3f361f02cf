/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the musics made for it.
 */
public class MusicManager {

	private final List<Music> mMusics = new ArrayList<Music>();

	public MusicManager() {
	}

	public List<Music> getMusics() {
		return Collections.unmodifiableList(mMusics);
	}

	void add(final Music pMusic) {
		mMusics.add(pMusic);
	}
}
