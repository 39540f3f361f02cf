/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A button: tile 0 normal, tile 1 pressed. It shows its pressed tile from a down until the touch is
 * lifted, cancelled or leaves it, and keeps every touch it gets.
 */
public class ButtonSprite extends TiledSprite {

	private static final int TILE_NORMAL = 0;
	private static final int TILE_PRESSED = 1;

	public ButtonSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setCurrentTileIndex(TILE_PRESSED);
		} else if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()
				|| !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			setCurrentTileIndex(TILE_NORMAL);
		}
		return true;
	}
}
