/*
 * Stand-in for the game engine's Box2D extension (no registry serves it), handing on to
 * gdx-box2d. Written from this project's own calls.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Binds an entity to a body: on every update the entity is moved to the body's position (metres
 * times the pixel ratio) and, if asked, turned to the body's angle (Box2D turns counter-clockwise
 * in radians, entities clockwise in degrees). Subclasses may override onUpdate and call super.
 */
public class PhysicsConnector implements IUpdateHandler {

	protected final IEntity mShape;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;
	protected final float mPixelToMeterRatio;

	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this(pShape, pBody, pUpdatePosition, pUpdateRotation, PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
	}

	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation, final float pPixelToMeterRatio) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
		mPixelToMeterRatio = pPixelToMeterRatio;
	}

	public IEntity getShape() {
		return mShape;
	}

	public Body getBody() {
		return mBody;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * mPixelToMeterRatio, position.y * mPixelToMeterRatio);
		}
		if (mUpdateRotation) {
			mShape.setRotation(-mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}

	@Override
	public void reset() {
	}
}
