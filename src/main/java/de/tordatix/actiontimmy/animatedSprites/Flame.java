/*
 * Animated sprite that takes its tiles from the shared ResourcesManager flame region and starts
 * looping as soon as it is built.
 */
package de.tordatix.actiontimmy.animatedSprites;

import de.tordatix.actiontimmy.Manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Flame extends AnimatedSprite{

	public Flame(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera) {
		super(pX, pY, ResourcesManager.getInstance().flameITiledTextureRegion, vbo);
		// Loops over all tiles, each shown for 100 ms.
		animate(100);
	}

}
