/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture;

/**
 * A texture as plain state: its size, its options and whether it is loaded. Nothing is uploaded.
 */
public interface ITexture {

	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();

	/** Marks the texture loaded and adds it to its TextureManager. */
	void load();

	/** Marks the texture unloaded and removes it from its TextureManager. */
	void unload();

	boolean isLoadedToHardware();
}
