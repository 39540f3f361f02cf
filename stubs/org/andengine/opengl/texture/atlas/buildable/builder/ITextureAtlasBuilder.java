/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.util.List;

/**
 * Places sources in an atlas by setting each source's texture x and y.
 */
public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> {

	/**
	 * @throws TextureAtlasBuilderException when the sources do not all fit; no source is moved then.
	 */
	void build(T pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {

		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
