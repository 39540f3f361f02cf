/*
 * Common base for the game's scenes. The constructor copies the engine, activity, buffer manager
 * and camera from the ResourcesManager singleton, then calls createScene. Subclasses supply
 * creation, back-key handling, their type tag and disposal.
 */
package de.tordatix.actiontimmy.Scenes;

import android.app.Activity;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.Utilities.PhysicsEditorShapeLibrary;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

    /**
     * Static, so every scene shares one shape library.
     */
    public static PhysicsEditorShapeLibrary physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();

    protected ResourcesManager resourcesManager;
    protected VertexBufferObjectManager vbom;
    protected Engine engine;

    protected Activity activity;

    protected Camera camera;


    /**
     * createScene runs from here, before any subclass field initializer or constructor body, so it
     * may use only the fields assigned above.
     */
    public BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
