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
 * then updates every registered PhysicsConnector so the entities follow their bodies. Bodies
 * must not be created or destroyed while the world steps (inside contact callbacks); that throws
 * an IllegalStateException here instead of corrupting the native world.
 */
public class PhysicsWorld implements IUpdateHandler {

	public static final int VELOCITY_ITERATIONS_DEFAULT = 8;
	public static final int POSITION_ITERATIONS_DEFAULT = 3;

	private static boolean sNativesLoaded;

	protected final World mWorld;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private final Array<Body> mTmpBodies = new Array<Body>();
	private boolean mDisposed;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this(pGravity, pAllowSleep, VELOCITY_ITERATIONS_DEFAULT, POSITION_ITERATIONS_DEFAULT);
	}

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		loadNatives();
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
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
		mWorld.step(pSecondsElapsed, mVelocityIterations, mPositionIterations);
		// A copy, because a connector may unregister itself or others while it is updated; one
		// unregistered earlier in this pass is skipped.
		for (final PhysicsConnector connector : mPhysicsConnectorManager.snapshot()) {
			if (mPhysicsConnectorManager.contains(connector)) {
				connector.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Resets the registered connectors; the world itself is left as it is. */
	@Override
	public void reset() {
		for (final PhysicsConnector connector : mPhysicsConnectorManager.snapshot()) {
			connector.reset();
		}
	}

	public World getWorld() {
		return mWorld;
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return mPhysicsConnectorManager;
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		if (pPhysicsConnector != null && !mPhysicsConnectorManager.contains(pPhysicsConnector)) {
			mPhysicsConnectorManager.add(pPhysicsConnector);
		}
	}

	/** Returns false for null or a connector that is not registered. */
	public boolean unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		if (pPhysicsConnector == null) {
			return false;
		}
		return mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectorManager.clear();
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public void setGravity(final Vector2 pGravity) {
		mWorld.setGravity(pGravity);
	}

	public Vector2 getGravity() {
		return mWorld.getGravity();
	}

	public Body createBody(final BodyDef pBodyDef) {
		if (mWorld.isLocked()) {
			throw new IllegalStateException("createBody during the world step; queue it for after the step");
		}
		return mWorld.createBody(pBodyDef);
	}

	/**
	 * Destroys pBody. Connectors still bound to it are unregistered first, so nothing reads a freed
	 * body. Null, or a body that is no longer in this world (already destroyed), is ignored.
	 */
	public void destroyBody(final Body pBody) {
		if (pBody == null || !containsBody(pBody)) {
			return;
		}
		if (mWorld.isLocked()) {
			throw new IllegalStateException("destroyBody during the world step; queue it for after the step");
		}
		PhysicsConnector connector;
		while ((connector = mPhysicsConnectorManager.findPhysicsConnectorByBody(pBody)) != null) {
			mPhysicsConnectorManager.remove(connector);
		}
		mWorld.destroyBody(pBody);
	}

	private boolean containsBody(final Body pBody) {
		mWorld.getBodies(mTmpBodies);
		final boolean contains = mTmpBodies.contains(pBody, true);
		mTmpBodies.clear();
		return contains;
	}

	public int getBodyCount() {
		return mWorld.getBodyCount();
	}

	public int getContactCount() {
		return mWorld.getContactCount();
	}

	public boolean isDisposed() {
		return mDisposed;
	}

	/** Drops the connectors and frees the native world; safe to call twice. */
	public void dispose() {
		if (!mDisposed) {
			mDisposed = true;
			mPhysicsConnectorManager.clear();
			mWorld.dispose();
		}
	}
}
