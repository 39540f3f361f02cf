/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers side by side; it finishes when all of them have. */
public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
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
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			onModifierFinished(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
