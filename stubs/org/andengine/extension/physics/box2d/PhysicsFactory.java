/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.IEntity;

/** Builds fixture definitions and bodies shaped like entities (pixels in, metres out). */
public final class PhysicsFactory {

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	/**
	 * A box of the entity's width x height, centred at its position (its anchor point, the centre
	 * by default) and turned by its rotation.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pEntity.getX() / ratio, pEntity.getY() / ratio);
		bodyDef.angle = -pEntity.getRotation() * MathUtils.degreesToRadians;

		final Body body = pPhysicsWorld.createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pEntity.getWidth() * 0.5f / ratio, pEntity.getHeight() * 0.5f / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
