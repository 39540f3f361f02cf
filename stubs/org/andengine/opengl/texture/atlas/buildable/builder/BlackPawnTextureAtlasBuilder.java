/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Binary-tree packing: the sources, largest area first, each take a free rectangle that fits and
 * split what is left of it in two.
 * Border spacing keeps the atlas edges free, source spacing separates neighbours and
 * source padding is extra room on every side of each source.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {

	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		if(pTextureAtlasBorderSpacing < 0 || pTextureAtlasSourceSpacing < 0 || pTextureAtlasSourcePadding < 0) {
			throw new IllegalArgumentException("Spacing and padding must not be negative");
		}
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSourceSpacing = pTextureAtlasSourceSpacing;
		mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		final String atlasName = "the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas";
		// Every source takes its spacing on the right and bottom; the area gets the same extra so the
		// last source in a row or column needs none.
		final Node root = new Node(0, 0, pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing, pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);

		final List<S> order = new ArrayList<S>(pTextureAtlasSources);
		order.sort(Comparator.comparingInt((S source) -> source.getTextureWidth() * source.getTextureHeight()).reversed());

		final Node[] places = new Node[order.size()];
		for(int i = 0; i < order.size(); i++) {
			final S source = order.get(i);
			final int width = source.getTextureWidth() + 2 * mSourcePadding + mSourceSpacing;
			final int height = source.getTextureHeight() + 2 * mSourcePadding + mSourceSpacing;
			if(width > root.mWidth || height > root.mHeight) {
				throw new TextureAtlasBuilderException(source + " is larger than " + atlasName);
			}
			places[i] = root.insert(width, height);
			if(places[i] == null) {
				throw new TextureAtlasBuilderException("No room left for " + source + " in " + atlasName);
			}
		}

		for(int i = 0; i < order.size(); i++) {
			order.get(i).setTextureX(mBorderSpacing + places[i].mX + mSourcePadding);
			order.get(i).setTextureY(mBorderSpacing + places[i].mY + mSourcePadding);
		}
	}

	/** A rectangle of the atlas: free, taken by one source, or split into two children. */
	private static class Node {

		final int mX;
		final int mY;
		final int mWidth;
		final int mHeight;
		Node mFirst;
		Node mSecond;
		boolean mTaken;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		/** @return the node now taken by a pWidth x pHeight source, or null when there is no room. */
		Node insert(final int pWidth, final int pHeight) {
			if(mFirst != null) {
				final Node node = mFirst.insert(pWidth, pHeight);
				return (node != null) ? node : mSecond.insert(pWidth, pHeight);
			}
			if(mTaken || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if(pWidth == mWidth && pHeight == mHeight) {
				mTaken = true;
				return this;
			}
			// Cut along the side with more room left, so the first child fits the source on that side.
			if(mWidth - pWidth > mHeight - pHeight) {
				mFirst = new Node(mX, mY, pWidth, mHeight);
				mSecond = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mFirst = new Node(mX, mY, mWidth, pHeight);
				mSecond = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mFirst.insert(pWidth, pHeight);
		}
	}
}
