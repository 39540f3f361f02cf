/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifier again each time it finishes, without end. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier mModifier;
	private int mLoops;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	/** How many times the modifier has finished so far. */
	public int getLoops() {
		return mLoops;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (!mStarted) {
			onModifierStarted(pEntity);
		}
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = mModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoops++;
			mModifier.reset();
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public void reset() {
		super.reset();
		mLoops = 0;
		mModifier.reset();
	}

	@Override
	public float getDuration() {
		return Float.POSITIVE_INFINITY;
	}

	@Override
	public float getSecondsElapsed() {
		return mModifier.getSecondsElapsed();
	}
}
