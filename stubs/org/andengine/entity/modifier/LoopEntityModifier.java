/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifier again each time it finishes, without end. */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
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
		mModifier.reset();
	}
}
