/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

/**
 * A plain scene-graph node. Each update runs its entity modifiers, then its update handlers, then
 * its children; each list is walked over a copy, so an element may remove itself or another one
 * while it is walked, and a removed one is skipped.
 */
public class Entity implements IEntity {

	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mRotation;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mAlpha = 1;
	protected float mAnchorCenterX = 0.5f;
	protected float mAnchorCenterY = 0.5f;
	protected boolean mVisible = true;

	private int mTag;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// ===== Update =====

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntity child : mChildren.toArray(new IEntity[0])) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		// This reset only clears the entity modifiers; the engine's own reset also restores the
		// entity's other state and resets its modifiers instead of dropping them.
		clearEntityModifiers();
	}

	/** Called before drawing; the stand-in never draws, so nothing calls it. */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	// ===== Geometry =====

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	@Override
	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	@Override
	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	@Override
	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		mAnchorCenterX = pAnchorCenterX;
		mAnchorCenterY = pAnchorCenterY;
	}

	@Override
	public float getSceneX() {
		if (mParent instanceof Entity) {
			final Entity parent = (Entity) mParent;
			// Only the parents' offsets and anchors are added here, and their rotation and scale
			// are ignored, whereas the engine's own scene-coordinate conversion applies each
			// parent's full transformation. For example, a parent at x 100, width 40, anchor 0.5
			// puts a child at local x 10 at scene x 100 - 20 + 10 = 90, even if the parent is
			// scaled.
			return parent.getSceneX() - parent.mWidth * parent.mAnchorCenterX + mX;
		}
		return mX;
	}

	@Override
	public float getSceneY() {
		if (mParent instanceof Entity) {
			final Entity parent = (Entity) mParent;
			return parent.getSceneY() - parent.mHeight * parent.mAnchorCenterY + mY;
		}
		return mY;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public int getTag() {
		return mTag;
	}

	@Override
	public void setTag(final int pTag) {
		mTag = pTag;
	}

	@Override
	public Object getUserData() {
		return mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	// ===== Children =====

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : mChildren) {
			if (child.getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	// ===== Handlers and modifiers =====

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public int getEntityModifierCount() {
		return mEntityModifiers.size();
	}
}
