/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * An atlas whose sources are placed by build(). Regions made for it sit at 0,0 until a build
 * places their source; a failed build moves nothing.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final List<TextureRegion> mRegions = new ArrayList<TextureRegion>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		super(pTextureManager, pWidth, pHeight);
	}

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final TextureRegion pRegion) {
		mSources.add(pSource);
		mRegions.add(pRegion);
	}

	/**
	 * Places every source added so far (again, when called a second time) and moves their regions.
	 */
	public void build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder) throws TextureAtlasBuilderException {
		pTextureAtlasBuilder.build(this, mSources);
		for(int i = 0; i < mSources.size(); i++) {
			final IBitmapTextureAtlasSource source = mSources.get(i);
			mRegions.get(i).setTexturePosition(source.getTextureX(), source.getTextureY());
		}
	}
}
