/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A tiled sprite that steps through its frames as it is updated, looping. */
public class AnimatedSprite extends TiledSprite {

	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationMillis;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Loops over all tiles, each shown for the given milliseconds. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[getTileCount()];
		final int[] frames = new int[durations.length];
		for (int i = 0; i < durations.length; i++) {
			durations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		animate(durations, frames);
	}

	/** Loops over the given tiles, each shown for its duration in milliseconds. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		if (pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("Frame durations and frames differ in length.");
		}
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMillis = total == 0 ? 0 : (mAnimationMillis + Math.round(pSecondsElapsed * 1000)) % total;
			long passed = 0;
			for (int i = 0; i < mFrames.length; i++) {
				passed += mFrameDurations[i];
				if (mAnimationMillis < passed) {
					setCurrentTileIndex(mFrames[i]);
					break;
				}
			}
		}
	}
}
