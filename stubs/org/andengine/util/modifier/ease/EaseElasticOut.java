/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.modifier.ease;

/** Overshoots the end and swings back to it, like a released spring settling. */
public class EaseElasticOut implements IEaseFunction {

	private static final EaseElasticOut INSTANCE = new EaseElasticOut();
	private static final float PERIOD = 0.3f;

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD) + 1);
	}
}
