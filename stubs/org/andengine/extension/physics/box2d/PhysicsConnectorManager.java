/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/** The connectors registered on a PhysicsWorld, in registration order. */
public class PhysicsConnectorManager {

	private final List<PhysicsConnector> mConnectors = new ArrayList<PhysicsConnector>();

	void add(final PhysicsConnector pConnector) {
		mConnectors.add(pConnector);
	}

	boolean remove(final PhysicsConnector pConnector) {
		return mConnectors.remove(pConnector);
	}

	boolean contains(final PhysicsConnector pConnector) {
		return mConnectors.contains(pConnector);
	}

	void clear() {
		mConnectors.clear();
	}

	/** A copy, safe to walk while connectors are added or removed. */
	List<PhysicsConnector> snapshot() {
		return new ArrayList<PhysicsConnector>(mConnectors);
	}

	public int size() {
		return mConnectors.size();
	}

	/** The first connector whose shape is pShape, or null. */
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector connector : mConnectors) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}

	/** The first connector whose body is pBody, or null. */
	public PhysicsConnector findPhysicsConnectorByBody(final Body pBody) {
		for (final PhysicsConnector connector : mConnectors) {
			if (connector.getBody() == pBody) {
				return connector;
			}
		}
		return null;
	}

	/** The body bound to pShape, or null. */
	public Body findBodyByShape(final IEntity pShape) {
		final PhysicsConnector connector = findPhysicsConnectorByShape(pShape);
		return connector == null ? null : connector.getBody();
	}
}
