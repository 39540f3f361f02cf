/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene laid over the camera: it takes touches before the engine's scene. */
public class HUD extends Scene {

	public HUD() {
		setBackgroundEnabled(false);
	}
}
