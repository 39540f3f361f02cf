/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture;

/**
 * Base of the textures: size, options and the loaded flag.
 */
public abstract class Texture implements ITexture {

	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private boolean mLoadedToHardware;

	protected Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = (pTextureOptions == null) ? TextureOptions.DEFAULT : pTextureOptions;
	}

	@Override
	public int getWidth() {
		return mWidth;
	}

	@Override
	public int getHeight() {
		return mHeight;
	}

	@Override
	public TextureOptions getTextureOptions() {
		return mTextureOptions;
	}

	@Override
	public void load() {
		mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		mLoadedToHardware = false;
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
