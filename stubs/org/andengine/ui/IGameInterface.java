/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** The steps in which a game is made; each goes on when its callback is called. */
public interface IGameInterface {

	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	void onGameCreated();

	void onGameDestroyed();

	interface OnCreateResourcesCallback {

		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {

		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {

		void onPopulateSceneFinished();
	}
}
