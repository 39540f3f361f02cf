/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers one after another, handing the time one leaves over to the next. */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pEntity);
		}
		float remaining = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if (!current.isFinished()) {
				break;
			}
			if (++mCurrentIndex == mModifiers.length) {
				onModifierFinished(pEntity);
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
