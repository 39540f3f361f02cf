/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.modifier;

/** Changes an item over time. */
public interface IModifier<T> {

	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
