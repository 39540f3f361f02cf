package de.tordatix.actiontimmy.Scenes;

import de.tordatix.actiontimmy.Manager.SceneManager;

import org.andengine.entity.text.Text;

/**
 * Shown while the scene manager swaps the menu and game resources.
 */
public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
        attachChild(new Text(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.font, "Loading...", vbom));
    }

    /**
     * Back is ignored while loading.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {
        detachSelf();
    }
}
