/*
 * Single shared instance that holds the scene objects, switches the engine between them and tracks
 * which one is shown. Screens change either directly or by type. The menu and game transitions
 * first show the loading scene and swap resources, then finish the switch a little later from an
 * engine timer callback. createMenuScene builds the menu and loading scenes, so it must run before
 * either load method. The game scene is rebuilt on each loadGameScene.
 */
package de.tordatix.actiontimmy.Manager;

import de.tordatix.actiontimmy.Scenes.BaseScene;
import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.Scenes.LoadingScene;
import de.tordatix.actiontimmy.Scenes.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

/**
 *
 * Traveling between Scenes
 * Reference to all created Scenes
 *
 */

public class SceneManager {

    /**
     * Each scene reports one of these through getSceneType, so currentSceneType always follows the
     * scene that was set last.
     */
    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_PAUSE,
        SCENE_INTRODUCTION
    }

    private static final SceneManager INSTANCE = new SceneManager();

    /**
     * Holds the splash type until the first setScene call replaces it.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;

    private BaseScene currentScene;

    /**
     * Read once, when the singleton is created on first use of this class, so ResourcesManager
     * must already hold the engine by then.
     */
    private Engine engine = ResourcesManager.getInstance().engine;

    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene loadingScene;
    private BaseScene pauseMenuScene;
    private BaseScene introductionScene;

    /**
     * Shows the scene on the engine and then records it, so getCurrentScene and
     * getCurrentSceneType match what is displayed.
     */
    public void setScene(BaseScene pScene) {
        engine.setScene(pScene);
        currentScene = pScene;
        currentSceneType = pScene.getSceneType();
    }

    /**
     * Maps a type to the stored scene of that kind and shows it through setScene(BaseScene); all
     * six constants have a case, so the empty default is never reached.
     */
    public void setScene(SceneType sceneType) {
        switch (sceneType) {
            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_PAUSE:
                setScene(pauseMenuScene);
                break;
            case SCENE_INTRODUCTION:
                setScene(introductionScene);
                break;
            default:
        }
    }

    /**
     * Menu and introduction resources load first because each scene constructor runs createScene
     * at once and reads them. The menu is then shown and handed to the engine callback that ends
     * scene creation.
     */
    public void createMenuScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadIntroResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        SceneManager.getInstance().setScene(menuScene);
        pOnCreateSceneCallback.onCreateSceneFinished(menuScene);
    }

    /**
     * Shows the loading scene right away and releases the game scene and its textures. After 0.1
     * seconds it loads the menu textures and music and returns to the menu.
     */
    public void loadMenuScene(final Engine pEngine) {
        setScene(loadingScene);
        gameScene.disposeScene();
        ResourcesManager.getInstance().unloadGameTextures();
        pEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // Unregistering inside its own callback makes the timer fire only once.
                pEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMenuTextures();
                ResourcesManager.getInstance().loadMenuMusic();
                setScene(menuScene);
            }
        }));
    }

    /**
     * Mirrors loadMenuScene with a 0.5 second delay; a new GameScene is built each time, after the
     * game resources have loaded.
     */
    public void loadGameScene(final Engine pEngine) {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadMenuTextures();
        ResourcesManager.getInstance().unloadMenuMusic();
        pEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
            public void onTimePassed(final TimerHandler pTimerHandler) {
                pEngine.unregisterUpdateHandler(pTimerHandler);

                ResourcesManager.getInstance().loadGameResources();
                gameScene = new GameScene();
                setScene(gameScene);
            }
        }));
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType() {
        return currentSceneType;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

}
