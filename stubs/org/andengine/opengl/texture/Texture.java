/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.texture;

/**
 * Base of the textures: size, options and the loaded flag, kept in step with the TextureManager.
 */
public abstract class Texture implements ITexture {

	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private boolean mLoadedToHardware;

	/**
	 * @param pTextureManager may be null; the texture then only keeps its own loaded flag.
	 */
	protected Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		if(pWidth <= 0 || pHeight <= 0) {
			throw new IllegalArgumentException("Texture size must be positive: " + pWidth + "x" + pHeight);
		}
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = (pTextureOptions == null) ? TextureOptions.DEFAULT : pTextureOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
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
		if(mTextureManager != null) {
			mTextureManager.addLoadedTexture(this);
		}
	}

	@Override
	public void unload() {
		mLoadedToHardware = false;
		if(mTextureManager != null) {
			mTextureManager.removeLoadedTexture(this);
		}
	}

	@Override
	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
