/*
 * Tap-driven introduction screen. createScene builds the background, a looping start text and
 * three sprites. Each touch release removes the current text and sprite and attaches the next
 * pair, moving introductionCounter from 1 to 4. The release after the last step disposes the
 * scene, clears the child scene of the given main menu and re-registers that menu's touch areas,
 * so the scene is shown as the menu's child.
 */
package de.tordatix.actiontimmy.Scenes;

import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.R;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.TickerText;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.debug.Debug;

public class IntroductionScene extends BaseScene {

    private Sprite spriteFire;
    private Sprite spriteNew;
    private Sprite spriteNormal;

    private TickerText introStart;
    private TickerText introFire;
    private TickerText introNormal;
    private TickerText introNew;

    /**
     * Current step: 1 start text, 2 normal, 3 fire, 4 new. Its initializer runs after createScene,
     * which does not read it.
     */
    private int introductionCounter = 1;

    /**
     * Assigned only after createScene has already run from the base constructor.
     */
    private MainMenuScene mainMenuScene;

    public IntroductionScene(MainMenuScene pMainMenuScene) {
        mainMenuScene = pMainMenuScene;
    }

    @Override
    public void createScene() {
        createBackground();
        createIntroNormal();
        createIntroFire();
        createIntroNew();
    }

    /**
     * Left empty, so the back key does nothing on this scene.
     */
    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_INTRODUCTION;
    }

    @Override
    public void disposeScene() {
        // Detaches every child before the intro textures are unloaded.
        detachChildren();
        resourcesManager.unloadIntroTextures();
    }

    private void createBackground() {
        // Centered background sprite; dithering is switched on before each draw.
        attachChild(new Sprite(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.introBackgroundTextureRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        });

        String introText = activity.getResources().getString(R.string.intro_start);
        // Centered text that reveals 15 characters per second.
        introStart = new TickerText(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.font,
                introText, new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 15), vbom);
        // Fades alpha from 0 to 1 while scaling from half to three times size over 2 seconds,
        // repeating until the first tap clears it.
        introStart.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(
                new AlphaModifier(2, 0, 1), new ScaleModifier(2, 0.5f, 3)))));
        attachChild(introStart);

    }

    /**
     * The three step sprites are built once but attached only at their step; each sits at 70
     * percent of the width, right of the step text.
     */
    private void createIntroNormal() {
        spriteNormal = new Sprite(camera.getWidth() * 0.7f, camera.getHeight() * 0.5f,
                resourcesManager.introNormalBackgroundTextureRegion, vbom);
    }

    private void createIntroFire() {
        spriteFire = new Sprite(camera.getWidth() * 0.7f, camera.getHeight() * 0.5f,
                resourcesManager.introFireBackgroundTextureRegion, vbom);
    }

    private void createIntroNew() {
        spriteNew = new Sprite(camera.getWidth() * 0.7f, camera.getHeight() * 0.5f,
                resourcesManager.introNewBackgroundTextureRegion, vbom);
    }

    /**
     * Builds a step text at 30 percent of the width that reveals 8 characters per second. It plays
     * once, fading in and scaling from 0.5 to 1.5 over 5 seconds.
     */
    private TickerText createTickerText(int stringID) {
        String introText = activity.getResources().getString(stringID);
        TickerText tickerText = new TickerText(camera.getWidth() * 0.3f, camera.getHeight() * 0.5f, resourcesManager.font,
                introText, new TickerText.TickerTextOptions(HorizontalAlign.CENTER, 8), vbom);
        tickerText.registerEntityModifier(new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(5, 0, 1),
                new ScaleModifier(5, 0.5f, 1.5f))));

        return tickerText;
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Only a touch release advances, so one tap moves exactly one step and press or move
        // events change nothing. Modifiers are cleared before each detach so the old text stops
        // animating.
        if (pSceneTouchEvent.isActionUp() && introductionCounter == 1) {
            introStart.clearEntityModifiers();
            detachChild(introStart);

            introNormal = createTickerText(R.string.intro_normal);

            attachChild(introNormal);
            attachChild(spriteNormal);
            introductionCounter = 2;

            Debug.e("Counter -> " + introductionCounter);
        } else if (pSceneTouchEvent.isActionUp() && introductionCounter == 2) {
            introNormal.clearEntityModifiers();
            detachChild(introNormal);
            detachChild(spriteNormal);

            introFire = createTickerText(R.string.intro_fire);

            attachChild(introFire);
            attachChild(spriteFire);
            introductionCounter = 3;

            Debug.e("Counter -> " + introductionCounter);
        } else if (pSceneTouchEvent.isActionUp() && introductionCounter == 3) {
            introFire.clearEntityModifiers();
            detachChild(introFire);
            detachChild(spriteFire);

            introNew = createTickerText(R.string.intro_new);

            // The sprite is attached before the text, so the text is drawn over it.
            attachChild(spriteNew);
            attachChild(introNew);
            introductionCounter = 4;
        } else if (pSceneTouchEvent.isActionUp() && introductionCounter == 4) {
            // Hands control back to the main menu: the overlay is removed and the menu's buttons
            // are made touchable again.
            disposeScene();
            mainMenuScene.clearChildScene();
            mainMenuScene.registerTouchAreas();
        }
        // Every event, advancing or not, still goes through the base Scene handling, including its
        // touch areas.
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }


}
