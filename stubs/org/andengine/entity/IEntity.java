/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene graph. Its position is its anchor point (by default its centre), in the
 * coordinates of its parent, whose origin is the parent's lower-left corner; y grows upward.
 */
public interface IEntity extends IUpdateHandler {

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	float getAlpha();

	void setAlpha(float pAlpha);

	void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getTag();

	void setTag(int pTag);

	Object getUserData();

	void setUserData(Object pUserData);

	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean hasParent();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void detachChildren();

	boolean detachSelf();

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	IEntity getChildByTag(int pTag);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	int getEntityModifierCount();

	/** The x of this entity's anchor point in scene coordinates (parents' offsets added). */
	float getSceneX();

	/** The y of this entity's anchor point in scene coordinates (parents' offsets added). */
	float getSceneY();
}
