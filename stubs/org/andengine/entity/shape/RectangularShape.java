/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An entity with a size that can be touched: it is hit where a point lies in its rectangle (its
 * size times its scale, scaled about its middle). It handles no touch by itself.
 */
public class RectangularShape extends Entity implements ITouchArea {

	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	private float getSceneCenterX() {
		return getSceneX() - mWidth * mAnchorCenterX + mWidth * 0.5f;
	}

	private float getSceneCenterY() {
		return getSceneY() - mHeight * mAnchorCenterY + mHeight * 0.5f;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - getSceneCenterX()) <= mWidth * Math.abs(mScaleX) * 0.5f
				&& Math.abs(pY - getSceneCenterY()) <= mHeight * Math.abs(mScaleY) * 0.5f;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { (pX - getSceneCenterX()) / mScaleX + mWidth * 0.5f, (pY - getSceneCenterY()) / mScaleY + mHeight * 0.5f };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
