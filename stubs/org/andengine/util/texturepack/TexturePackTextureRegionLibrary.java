/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.util.HashMap;
import java.util.Map;

/**
 * The regions of a texture pack by id. An unknown id is an IllegalArgumentException.
 */
public class TexturePackTextureRegionLibrary {

	private final Map<Integer, ITextureRegion> mRegions = new HashMap<Integer, ITextureRegion>();

	public TexturePackTextureRegionLibrary() {
	}

	void put(final int pId, final ITextureRegion pRegion) {
		mRegions.put(pId, pRegion);
	}

	public ITextureRegion get(final int pId) {
		final ITextureRegion region = mRegions.get(pId);
		if(region == null) {
			throw new IllegalArgumentException("No texture region with id " + pId);
		}
		return region;
	}

	/**
	 * The region with that id split into pColumns x pRows tiles (a new region on each call).
	 */
	public ITiledTextureRegion get(final int pId, final int pColumns, final int pRows) {
		final ITextureRegion region = get(pId);
		return new TiledTextureRegion(region.getTexture(), region.getTextureX(), region.getTextureY(), region.getWidth(), region.getHeight(), pColumns, pRows);
	}
}
