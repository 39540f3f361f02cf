/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
