/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * The game's activity. onCreate makes the engine from onCreateEngineOptions and a plain view that
 * stands in for the render surface and hands its touches to the engine. When the activity first
 * resumes, the game is made: onCreateResources, onCreateScene (its scene becomes the engine's) and
 * onPopulateScene, each step going on when its callback is called. The engine runs while the
 * activity is resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;
	private boolean mCreateGameCalled;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		final EngineOptions engineOptions = onCreateEngineOptions();
		mEngine = onCreateEngine(engineOptions);
		applyEngineOptions(engineOptions);
		final View renderView = new View(this);
		renderView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
				// Keeps the whole gesture, so its moves and ups reach the engine too.
				mEngine.onTouch(pMotionEvent, pView.getWidth(), pView.getHeight());
				return true;
			}
		});
		setContentView(renderView);
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	private void applyEngineOptions(final EngineOptions pEngineOptions) {
		if (pEngineOptions.isFullscreen()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (pEngineOptions.getWakeLockOptions() == WakeLockOptions.SCREEN_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		final ScreenOrientation orientation = pEngineOptions.getScreenOrientation();
		if (orientation == ScreenOrientation.LANDSCAPE_FIXED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation == ScreenOrientation.LANDSCAPE_SENSOR) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (orientation == ScreenOrientation.PORTRAIT_FIXED) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation == ScreenOrientation.PORTRAIT_SENSOR) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mCreateGameCalled) {
			mCreateGameCalled = true;
			onCreateGame();
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
		onGameDestroyed();
	}

	private void onCreateGame() {
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
				onGameCreated();
			}
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, onPopulateSceneCallback);
				} catch (final IOException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					onCreateScene(onCreateSceneCallback);
				} catch (final IOException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		try {
			onCreateResources(onCreateResourcesCallback);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onGameCreated() {
	}

	@Override
	public synchronized void onGameDestroyed() {
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}
}
