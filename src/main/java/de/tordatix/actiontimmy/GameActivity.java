/*
 * Sets up the game's full-screen landscape AndEngine engine, loads the shared resource and scene
 * managers, and opens the menu scene, while also running an ad tracking session and one
 * interstitial ad controller beside the game. AndEngine calls the setup methods in order: engine
 * options, then resources, then scene, then populate. The pause and resume handlers read the
 * singletons ResourcesManager and SceneManager to stop or restart the music for the current scene
 * type. Pausing inside a GameScene also lays a pause menu over it and stops its logic and speed
 * timer.
 */
package de.tordatix.actiontimmy;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.appfireworks.android.listener.AppModuleListener;
import com.appfireworks.android.track.AppTracker;
import com.google.example.games.basegameutils.GBaseGameActivity;
import com.pelvoto.AdController;
import com.pelvoto.AdListener;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.R;
import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.Scenes.pauseMenuScene;

import java.io.IOException;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

/**
 * Main class of the Game.
 * The Engine is managed here and the scene manager is loaded.
 * Connection to the googleApi and initialization for the LeadBoltSDK takes place here.
 */

public class GameActivity extends GBaseGameActivity {

    /* ======================================================== */
    // ATTRIBUTES
    /* ======================================================== */

    private static String TAG = GameActivity.class.getSimpleName();
    private static int RC_SIGN_IN = 9001;

    /**
     * Created in onCreateEngineOptions and later handed to ResourcesManager, so it is null until
     * AndEngine has asked for the engine options.
     */
    private Camera mCamera;
    private boolean loaded = false;

    /**
     * Set only through setSceneManagerReady and read in onResume as a guard before the current
     * scene is inspected.
     */
    private boolean sceneManagerReady = false;
    /**
     * Camera size in world units: the camera spans 0..1280 by 0..720, and FillResolutionPolicy
     * stretches that area to fill the whole screen.
     */
    private static int WIDTH = 1280;
    private static int HEIGHT = 720;

    private boolean menuAdLoaded = false;
    /**
     * Assigned on the UI thread during onCreateResources, so it stays null until that runnable has
     * run; loadDisplayAdOnExit needs it to be set.
     */
    private AdController menuAdd;

    /**
     * Lets the anonymous listeners and runnables reach the activity, because inside them this
     * refers to the anonymous class.
     */
    private GameActivity activity = this;


    /* ======================================================== */
    // INITIALIZING
    /* ======================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tracking session is started once per creation of the activity, and later paused,
        // resumed and closed by the lifecycle methods below.
        initializeLeadBolt();
    }


    @Override
    public EngineOptions onCreateEngineOptions() {
        mCamera = new Camera(0, 0, WIDTH, HEIGHT);

        // The first argument asks for full-screen mode; the fixed landscape orientation matches
        // the 1280 by 720 camera.
        EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE_FIXED,
                new FillResolutionPolicy(),
                mCamera);

        //Needs music and sounds for the game
        engineOptions.getAudioOptions().setNeedsMusic(true);
        engineOptions.getAudioOptions().setNeedsSound(true);

        //keep the screen on while playing
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

        engineOptions.getRenderOptions().setDithering(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(
            final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
        // The manager is prepared before onCreateResourcesFinished is called, so it holds the
        // engine, activity, camera and buffer manager before any scene is created.
        ResourcesManager.prepareResourcesManager(mEngine, this, mCamera, getVertexBufferObjectManager());

        FPSLogger fpsLogger = new FPSLogger();
        mEngine.registerUpdateHandler(fpsLogger);

        // The ad controller is built on the UI thread, and the resources callback below does not
        // wait for it, so menuAdd may still be null when scene creation begins.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                menuAdd = createLeadBoltApp();
            }
        });

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(
            final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
        // The callback is passed on, so the scene manager has to report when the menu scene is
        // finished; the first scene shown is therefore the menu.
        SceneManager.getInstance().createMenuScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene,
                                final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
            throws IOException {
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /* ================== Button Managment ====================== */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_MENU)) {

            }
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
        }
        // Returns false for every key, so the event is never reported as consumed here, even after
        // the current scene has handled the back key.
        return false;
    }

    /* ======================================================= */
    // PAUSE AND RESUME
    /* ======================================================= */


    @Override
    public void onPause() {
        System.out.println("LOADED: " + loaded);
        // Music is paused only when its track is loaded, its scene type is the current one, it is
        // playing, and sound is enabled.
        if (ResourcesManager.getInstance().menuMusic != null && SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_MENU)) {
            if (ResourcesManager.getInstance().menuMusic.isPlaying() && ResourcesManager.getInstance().soundOn) {
                ResourcesManager.getInstance().menuMusic.pause();

            }
        }

        if (ResourcesManager.getInstance().gameMusic != null && SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_GAME)) {
            if (ResourcesManager.getInstance().gameMusic.isPlaying() && ResourcesManager.getInstance().soundOn) {
                ResourcesManager.getInstance().gameMusic.pause();
            }
        }
        if (SceneManager.getInstance().getCurrentScene() instanceof GameScene) {
            Debug.e("GamePaused");
            final GameScene gameScene = (GameScene) SceneManager.getInstance().getCurrentScene();
            // The child-scene check keeps a second pause menu from being stacked when the game is
            // paused again while a menu is already shown.
            if (!gameScene.hasChildScene()) {
                gameScene.setMenuActive(true);
                pauseMenuScene pauseMenuScene = new pauseMenuScene(gameScene);
                // AndEngine's flags mean the game still draws under the menu, while updates and
                // touches stay with the pause menu alone.
                gameScene.setChildScene(pauseMenuScene, false, true, true);
                gameScene.getGameLogik().pause();
                gameScene.getAdaptSpeedTimerHander().pause();
            }
        }

        super.onPause();
        // The tracker is paused only when the activity is not finishing; a finishing activity
        // closes the session in onGameDestroyed instead.
        if (!this.isFinishing()) {
            AppTracker.pause(getApplicationContext());
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: only the current scene's track is resumed, and only when sound is on.
        // Nothing here removes the pause menu, so the game stays paused until the player leaves
        // it.
        if (ResourcesManager.getInstance().menuMusic != null && SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_MENU)) {
            if (!ResourcesManager.getInstance().menuMusic.isPlaying() && ResourcesManager.getInstance().soundOn) {
                ResourcesManager.getInstance().menuMusic.resume();
            }
        }

        if (ResourcesManager.getInstance().gameMusic != null && SceneManager.getInstance().getCurrentSceneType().equals(SceneManager.SceneType.SCENE_GAME)) {
            if (!ResourcesManager.getInstance().gameMusic.isPlaying() && ResourcesManager.getInstance().soundOn) {
                ResourcesManager.getInstance().gameMusic.resume();
            }
        }
        if (this.isSceneManagerReady() && SceneManager.getInstance().getCurrentScene() instanceof GameScene) {
            if (((GameScene) SceneManager.getInstance().getCurrentScene()).hasChildScene()) {

            }
        }
        super.onResume();
        AppTracker.resume(getApplicationContext());
    }


    @Override
    public synchronized void onGameDestroyed() {
        // The tracking session is closed only when the activity is really finishing, not when the
        // engine is destroyed for a configuration change.
        super.onGameDestroyed();
        if (this.isFinishing()) {
            AppTracker.closeSession(getApplicationContext(), true);
        }

    }

    /* ======================================================= */
    // GETTER AND SETTERS
    /* ======================================================= */

    public boolean isSceneManagerReady() {
        return sceneManagerReady;
    }

    public void setSceneManagerReady(boolean sceneManagerReady) {
        this.sceneManagerReady = sceneManagerReady;
    }


    /* ======================================================= */
    // GOOGLE API INITIALISIERUNG
    /* ======================================================= */

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onSignInFailed() {
        Log.d(TAG, "Not Connected");
    }

    @Override
    public void onSignInSucceeded() {
        Log.d(TAG, "Connected");
    }


    /* ======================================================= */
    // LEADBOLT INITIALISIERUNG
    /* ======================================================= */

    private void initializeLeadBolt() {
        // The session key comes from the string resources, and every module callback is left
        // empty, so session events are ignored.
        AppTracker.startSession(activity, activity.getString(R.string.appfireworks_key), new AppModuleListener() {
            @Override
            public void onModuleLoaded() {
            }

            @Override
            public void onModuleClosed() {}

            @Override
            public void onModuleFailed() {}

            @Override
            public void onModuleCached() {}
        });
    }

    public AdController createLeadBoltApp() {
        // The interstitial unit ID is read from the string resources, and every ad event is
        // ignored by the empty listener.
        AdController lbAd = new AdController(activity, activity.getString(R.string.leadbold_interestial), new AdListener() {

            @Override
            public void onAdCached() {
            }

            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdClicked() {}

            @Override
            public void onAdFailed() {}

            @Override
            public void onAdClosed() {}
        });
        // The ad is fetched into the cache at once, so a later loadAd call in loadDisplayAdOnExit
        // can show it without a fresh download.
        lbAd.loadAdToCache();
        return lbAd;
    }

    public void loadDisplayAdOnExit() {
        // Shows the cached interstitial, and relies on onCreateResources having already set
        // menuAdd.
        menuAdd.loadAd();
    }



}
