/*
 * Tests start-up and the main menu: the screen setup, the menu's contents and music, the way from
 * play through the loading scene into a game, the sound toggle, the paged introduction, and the
 * back key ending the process. Each test builds a fresh game and waits simulated seconds before
 * tapping scene coordinates. The helpers at the end read private fields of the current scene by
 * name and fetch string resources to compare displayed text against.
 */
package de.tordatix.actiontimmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Manager.SceneManager.SceneType;
import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.Scenes.IntroductionScene;
import de.tordatix.actiontimmy.Scenes.LoadingScene;
import de.tordatix.actiontimmy.Scenes.MainMenuScene;
import de.tordatix.actiontimmy.animatedSprites.Player;

import java.security.Permission;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.TickerText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class MenuTest {

    private final ResourcesManager resources = ResourcesManager.getInstance();

    @Test
    public void startShowsTheMenuWithItsMusic() {
        TestGame game = new TestGame();
        Engine engine = game.activity.getEngine();

        // Under the class qualifiers of 1280 by 720 in landscape, the camera has that size, the
        // orientation is locked to landscape, and the window is full screen and kept awake.
        assertEquals(1280, engine.getCamera().getWidth(), 0);
        assertEquals(720, engine.getCamera().getHeight(), 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.activity.getRequestedOrientation());
        int flags = game.activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Both audio managers must exist before any music or sound can play.
        assertNotNull(engine.getMusicManager());
        assertNotNull(engine.getSoundManager());

        assertEquals(SceneType.SCENE_MENU, game.sceneType());
        MainMenuScene menu = (MainMenuScene) engine.getScene();
        // The menu has at least eight children, and the first one, the full-width background, is
        // attached before the rest. Exactly four of them are buttons, and one is a player with its
        // animation running.
        assertTrue(menu.getChildCount() >= 8);
        assertTrue(menu.getChildByIndex(0).getWidth() == 1280);
        int buttons = 0;
        boolean player = false;
        for (int i = 0; i < menu.getChildCount(); i++) {
            IEntity child = menu.getChildByIndex(i);
            buttons += child instanceof ButtonSprite ? 1 : 0;
            player |= child instanceof Player && ((Player) child).isAnimationRunning();
        }
        assertEquals(4, buttons);
        assertTrue(player);
        // The button held in the GoogleButtonSprite field starts hidden, while the menu music
        // plays on a loop.
        assertFalse(googleButton(menu).isVisible());
        assertTrue(resources.menuMusic.isPlaying());
        assertTrue(resources.menuMusic.isLooping());
    }

    @Test
    public void playShowsTheLoadingSceneThenANewGame() {
        TestGame game = new TestGame();
        // Each test waits 2.5 seconds before tapping menu buttons. The tap at 640,490 switches
        // straight to the loading scene and stops the menu music, and within 0.6 seconds the game
        // scene is shown.
        game.run(2.5);
        game.tap(640, 490);

        assertEquals(SceneType.SCENE_LOADING, game.sceneType());
        assertTrue(game.activity.getEngine().getScene() instanceof LoadingScene);
        assertFalse(resources.menuMusic.isPlaying());
        game.run(0.6);
        assertEquals(SceneType.SCENE_GAME, game.sceneType());
        assertTrue(game.activity.getEngine().getScene() instanceof GameScene);
    }

    @Test
    public void soundButtonMutesAndUnmutesTheMenuMusic() {
        TestGame game = new TestGame();
        game.run(2.5);
        // The sound button is read from the menu's private field so its tile can be checked after
        // each tap.
        AnimatedSprite sound = get(game, "menuSoundButtonSprite");

        // Muting shows tile 2 and sets the menu music to volume 0. The same tile after another 0.1
        // seconds shows that the next frames do not reset it. A second tap restores tile 0 and
        // full volume.
        game.tap(1024, 252);
        assertFalse(resources.soundOn);
        assertEquals(2, sound.getCurrentTileIndex());
        assertEquals(0, resources.menuMusic.getVolume(), 0);
        game.run(0.1);
        assertEquals(2, sound.getCurrentTileIndex());

        game.tap(1024, 252);
        assertTrue(resources.soundOn);
        assertEquals(0, sound.getCurrentTileIndex());
        assertEquals(1, resources.menuMusic.getVolume(), 0);
    }

    @Test
    public void introductionStepsThroughItsPagesAndCloses() {
        TestGame game = new TestGame();
        game.run(2.5);
        MainMenuScene menu = (MainMenuScene) game.activity.getEngine().getScene();

        // This tap opens the introduction as a child scene, and that scene takes all touches and
        // updates away from the menu.
        game.tap(1024, 396);
        IntroductionScene intro = (IntroductionScene) menu.getChildScene();
        assertTrue(menu.isChildSceneModalTouch() && menu.isChildSceneModalUpdate());
        assertEquals(text(R.string.intro_start, game), ((TickerText) TestGame.get(intro, "introStart")).getText());

        String[] steps = { "introNormal", "introFire", "introNew" };
        String[] sprites = { "spriteNormal", "spriteFire", "spriteNew" };
        int[] texts = { R.string.intro_normal, R.string.intro_fire, R.string.intro_new };
        // A tap anywhere advances one page. The page's ticker text and sprite are attached to the
        // introduction, and the text matches its string resource. After a second it has started to
        // show characters.
        for (int i = 0; i < 3; i++) {
            game.tap(200, 200);
            TickerText step = TestGame.get(intro, steps[i]);
            assertSame(intro, step.getParent());
            assertEquals(text(texts[i], game), step.getText());
            assertSame(intro, ((IEntity) TestGame.get(intro, sprites[i])).getParent());
            game.run(1);
            assertTrue(step.getCharactersVisible() > 0);
        }

        // A tap after the last page closes the introduction, empties it and unloads both of its
        // background textures.
        game.tap(200, 200);
        assertNull(menu.getChildScene());
        assertEquals(0, intro.getChildCount());
        assertFalse(resources.introBackgroundTextureRegion.getTexture().isLoadedToHardware());
        assertFalse(resources.introNewBackgroundTextureRegion.getTexture().isLoadedToHardware());

        // The menu answers touches again afterwards, as the working sound button shows.
        game.tap(1024, 252);
        assertFalse(resources.soundOn);
    }

    @Test
    public void backInTheMenuEndsTheProcess() {
        TestGame game = new TestGame();
        // A temporary security manager turns System.exit into an exception carrying the status, so
        // the test process survives. Every other permission is allowed, and the previous manager
        // is restored in the finally block.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.back();
            fail("back did not end the process");
        } catch (SecurityException e) {
            // The process must be ended with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Reads the named field of the engine's current scene, not of the activity.
     */
    static <T> T get(TestGame game, String field) {
        return TestGame.get(game.activity.getEngine().getScene(), field);
    }

    static AnimatedSprite googleButton(MainMenuScene menu) {
        return TestGame.get(menu, "GoogleButtonSprite");
    }

    static String text(int id, TestGame game) {
        return game.activity.getString(id);
    }
}
