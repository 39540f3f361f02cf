/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * A gdx-box2d World run as an update handler: each update steps the world by the elapsed time,
 * then updates every registered PhysicsConnector so the entities follow their bodies.
 */
public class PhysicsWorld implements IUpdateHandler {

	private static boolean sNativesLoaded;

	protected final World mWorld;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		loadNatives();
		mWorld = new World(pGravity, pAllowSleep);
	}

	/** Loads the gdx-box2d natives once per class loader. */
	private static synchronized void loadNatives() {
		if (!sNativesLoaded) {
			Box2D.init();
			sNativesLoaded = true;
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, 8, 3);
		// A copy, because a connector may unregister itself or others while it is updated; one
		// unregistered earlier in this pass is skipped.
		for (final PhysicsConnector connector : mPhysicsConnectorManager.toArray(new PhysicsConnector[0])) {
			if (mPhysicsConnectorManager.contains(connector)) {
				connector.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public boolean unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		return mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	/**
	 * Destroys the body. One no longer in this world (destroyed already) is left alone: Box2D would
	 * free it twice and take the process down.
	 */
	public void destroyBody(final Body pBody) {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		if (bodies.contains(pBody, true)) {
			mWorld.destroyBody(pBody);
		}
	}

	public int getBodyCount() {
		return mWorld.getBodyCount();
	}

	/** Frees the native world with its bodies; the world is not used afterwards. */
	public void dispose() {
		mWorld.dispose();
	}
}
