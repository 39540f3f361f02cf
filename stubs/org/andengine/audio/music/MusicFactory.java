/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

	private MusicFactory() {
	}

	/**
	 * @throws IOException when the asset is missing.
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		in.close();
		return new Music();
	}
}
