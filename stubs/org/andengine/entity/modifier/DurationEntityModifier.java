/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A modifier that runs for a set time and applies its ease function's share of the change. */
public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {

	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
		addModifierListener(pListener);
	}

	/** Applies the given share (0 at the start, 1 at the end; more or less while easing). */
	protected abstract void onSetValues(IEntity pEntity, float pPercentageDone);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onSetValues(pEntity, 0);
			onModifierStarted(pEntity);
		}
		final float used = Math.min(mDuration - mSecondsElapsed, pSecondsElapsed);
		mSecondsElapsed += used;
		onSetValues(pEntity, mDuration <= 0 ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (mSecondsElapsed >= mDuration) {
			onModifierFinished(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
