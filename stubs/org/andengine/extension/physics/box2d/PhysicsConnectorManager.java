/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** The connectors registered on a PhysicsWorld, in registration order. */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {

	/** The first connector whose shape is pShape, or null. */
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
