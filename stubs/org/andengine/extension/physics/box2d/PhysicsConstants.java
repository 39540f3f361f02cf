/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

/** Units shared by the physics stand-in: entities are in pixels, bodies in metres. */
public final class PhysicsConstants {

	/** Pixels per metre. */
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;

	private PhysicsConstants() {
	}
}
