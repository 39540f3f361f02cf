/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the set of loaded textures. A texture adds itself on load() and removes itself on unload().
 */
public class TextureManager {

	private final Set<ITexture> mLoadedTextures = new LinkedHashSet<ITexture>();

	public TextureManager() {
	}

	public boolean isTextureLoaded(final ITexture pTexture) {
		return mLoadedTextures.contains(pTexture);
	}

	public Set<ITexture> getLoadedTextures() {
		return Collections.unmodifiableSet(mLoadedTextures);
	}

	void addLoadedTexture(final ITexture pTexture) {
		mLoadedTextures.add(pTexture);
	}

	void removeLoadedTexture(final ITexture pTexture) {
		mLoadedTextures.remove(pTexture);
	}
}
