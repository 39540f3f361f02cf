/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps a modifier's listeners and tells them when it starts and finishes. */
public abstract class BaseModifier<T> implements IModifier<T> {

	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<>();
	protected boolean mStarted;
	protected boolean mFinished;

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	protected void onModifierStarted(final T pItem) {
		mStarted = true;
		for (final IModifierListener<T> listener : new ArrayList<>(mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		mFinished = true;
		for (final IModifierListener<T> listener : new ArrayList<>(mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
