/*
 * Plays single game mechanics end to end on a real game scene: jumping, the spawn timer and its
 * speed-up, catch scoring and combos, burning rubbish, revival, the Hulk round, game over, and the
 * pause menu with its sound toggle. The tests act through taps at scene coordinates and simulated
 * seconds, and they read private scene and activity fields by name. Renaming those fields or
 * moving the touch targets breaks them. The resources manager and the static combo counter are
 * shared across scenes, so they must be checked within the same test that changes them.
 */
package de.tordatix.actiontimmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvoto.AdController;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Manager.SceneManager.SceneType;
import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.Scenes.MainMenuScene;
import de.tordatix.actiontimmy.Scenes.pauseMenuScene;
import de.tordatix.actiontimmy.animatedSprites.Hulk;
import de.tordatix.actiontimmy.animatedSprites.Player;
import de.tordatix.actiontimmy.animatedSprites.Rubbish_One;
import de.tordatix.actiontimmy.animatedSprites.Save_Live;

import java.util.Arrays;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class GameTest {

    /**
     * The resources manager is a process-wide singleton, so the music, sounds and textures checked
     * here are the same objects the scenes use.
     */
    private final ResourcesManager resources = ResourcesManager.getInstance();

    @Test
    public void touchedPlayerJumpsAndStopsOnLanding() {
        GamePlay game = new GamePlay();
        Player player = game.player(2);
        // The resting height is recorded before the tap so the landing can be compared with it.
        float ground = player.getY();
        assertFalse(player.isAnimationRunning());

        game.tap(player);
        game.run(0.1);
        // Upward speed above 1, the jump animation on tile 0 or 1 and a rise of more than 50
        // pixels together show that the jump began.
        assertTrue(player.getBody().getLinearVelocity().y > 1);
        assertTrue(player.isAnimationRunning());
        assertTrue(player.getCurrentTileIndex() <= 1);
        assertTrue(player.getY() > ground + 50);

        // Two seconds cover the whole jump: the player must be back within 2 pixels of the start
        // height, with the animation stopped on tile 0.
        game.run(2);
        assertFalse(player.isAnimationRunning());
        assertEquals(0, player.getCurrentTileIndex());
        assertEquals(ground, player.getY(), 2);
    }

    @Test
    public void rubbishFliesInEveryIntervalThatShrinksEveryHalfMinute() {
        // Spawns are left running because the spawn timer itself is under test.
        GamePlay game = new GamePlay(false);
        assertEquals(0, game.count(Rubbish_One.class));
        game.run(3);
        // After 3 seconds exactly one piece has spawned; the later check shows that save-life
        // pickups are not enabled yet.
        assertEquals(1, game.count(Rubbish_One.class) + game.count(Save_Live.class));
        Rubbish_One rubbish = (Rubbish_One) game.scene.getChildByIndex(game.scene.getChildCount() - 1);
        // A spawned piece enters from the right, above 500 pixels, and moves left.
        assertTrue(rubbish.getX() > 1000 && rubbish.getY() > 500);
        assertTrue(rubbish.getBody().getLinearVelocity().x < 0);
        assertFalse((Boolean) TestGame.get(game.scene, "isSaveLiveEnabled"));

        // After 30, 60, 90, 120 and 150 more seconds the interval reads 2.5, 2, 1.5, 1 and 1: half
        // a second shorter each time, down to a floor of 1.
        float[] intervals = { 2.5f, 2f, 1.5f, 1f, 1f };
        for (float interval : intervals) {
            game.run(30);
            assertEquals(interval, game.scene.getGameLogik().getTimerSeconds(), 0);
        }
    }

    @Test
    public void catchScoresTimesTheComboAndAMissResetsIt() {
        GamePlay game = new GamePlay();
        // The first catch sets the combo to 1, adds 10 and shows a floating "+10"; the catcher's
        // tile is then within one of 2.
        game.throwAt(game.player(1), false);
        assertEquals(1, GameScene.getComboCounter());
        assertEquals(10, game.score());
        Text plus = game.text("+10");
        assertNotNull(plus);
        assertEquals(2, game.player(1).getCurrentTileIndex(), 1);

        // The second catch, at combo 2, adds 60 and shows "+60" and a "2X" marker. The score label
        // then reads the total of 70.
        game.throwAt(game.player(3), false);
        assertEquals(2, GameScene.getComboCounter());
        assertEquals(70, game.score());
        assertNotNull(game.text("+60"));
        assertNotNull(game.text("2X"));
        assertEquals("Score: 70", ((Text) TestGame.get(game.scene, "scoreText")).getText());

        // The floating texts are removed within 2.5 seconds.
        game.run(2.5);
        assertFalse(plus.hasParent());
        assertNull(game.text("+60"));

        // Rubbish that no player catches falls out without scoring, resets the combo to 0 and
        // leaves the score at 70.
        Rubbish_One missed = game.drop(1000, 300, false);
        assertFalse(missed.hasParent());
        assertEquals(0, GameScene.getComboCounter());
        assertEquals(70, game.score());
    }

    @Test
    public void burningRubbishKillsItsCatcher() {
        GamePlay game = new GamePlay();
        Player player = game.player(2);
        game.throwAt(player, true);

        // The burnt player's fixture becomes a sensor and the player leaves the alive list at
        // once; its entity leaves the scene within 2 seconds. Burning earns no points, and losing
        // player 2 switches the speed profile to 8.
        assertTrue(player.getBody().getFixtureList().get(0).isSensor());
        assertEquals(Arrays.asList(1, 3), game.alive());
        assertEquals(8, game.velocityValue());
        assertEquals(0, game.score());
        game.run(2);
        assertFalse(player.hasParent());
    }

    @Test
    public void saveLiveRevivesTheLastDeadPlayer() {
        GamePlay game = new GamePlay();
        game.throwAt(game.player(1), true);
        // The wait lets the dead player's entity leave the scene, so a non-null player 1
        // afterwards shows that it was put back.
        game.run(2);
        assertNull(game.player(1));

        game.throwSaveLiveAt(game.player(3));
        assertNotNull(game.player(1));
        assertEquals(3, game.alive().size());
        // With all three players alive again, the profile returns to 1 and the removed list is
        // empty.
        assertEquals(1, game.velocityValue());
        assertTrue(((List<?>) TestGame.get(game.scene, "removedActionTimmyListIdentifiers")).isEmpty());
    }

    @Test
    public void hulkRoundComesAtComboFifteenAndEndsAfterFiveBurningPieces() {
        GamePlay game = new GamePlay();
        // Reaching combo 15 starts the Hulk round. A Hulk joins the scene, the Hulk music replaces
        // the game music, spawns come every half second and player 2's fixture becomes a sensor.
        GameScene.setComboCounter(14);
        game.throwAt(game.player(1), false);
        game.run(0.1);
        assertTrue(GameScene.hulkActive);
        assertEquals(1, game.count(Hulk.class));
        assertTrue(resources.hulkMusic.isPlaying());
        assertFalse(resources.gameMusic.isPlaying());
        assertEquals(0.5f, game.scene.getGameLogik().getTimerSeconds(), 0);
        assertTrue(game.player(2).getBody().getFixtureList().get(0).isSensor());
        game.run(1.5);
        // The Hulk is the newest child of the scene, and a tap makes it jump just as it does a
        // player.
        Hulk hulk = (Hulk) game.scene.getChildByIndex(game.scene.getChildCount() - 1);

        game.tap(hulk);
        game.run(0.1);
        assertTrue(hulk.getBody().getLinearVelocity().y > 1);
        game.run(3);

        int score = game.score();
        // During the round each catch is worth 100 more than the one before. The plain piece gives
        // 100 and the five burning pieces give 200 to 600, 2100 in all, and the round goes on.
        game.drop(640, 420, false);
        assertEquals(score + 100, game.score());
        for (int i = 0; i < 5; i++) {
            game.drop(640, 420, true);
        }
        assertEquals(score + 100 + 200 + 300 + 400 + 500 + 600, game.score());
        assertTrue(GameScene.hulkActive);

        // One more piece after the fifth burning one ends the round. The combo stays at 15, the
        // interval becomes 3 seconds, all three players are present and the game music plays
        // again.
        game.drop(640, 420, false);
        game.run(0.1);
        assertFalse(GameScene.hulkActive);
        assertEquals(15, GameScene.getComboCounter());
        assertEquals(3f, game.scene.getGameLogik().getTimerSeconds(), 0);
        assertEquals(3, game.count(Player.class));
        assertTrue(resources.gameMusic.isPlaying());
        assertFalse(resources.hulkMusic.isPlaying());
    }

    @Test
    public void gameOverWhenNoPlayerIsLeftAndItsTouchReturnsToTheMenu() {
        GamePlay game = new GamePlay();
        // A plain catch comes first. Once all three players have burnt, the "Game Over" text
        // appears and both the spawn timer and the speed timer are paused.
        game.throwAt(game.player(1), false);
        for (int id = 1; id <= 3; id++) {
            game.throwAt(game.player(id), true);
        }
        Text gameOver = game.text("Game Over");
        assertNotNull(gameOver);
        assertTrue(game.scene.getGameLogik().isPaused());
        assertTrue(game.scene.getAdaptSpeedTimerHander().isPaused());

        // After a wait, tapping the game-over text goes through the loading scene, which has
        // already unloaded the game background texture. About 0.2 seconds later the menu is back,
        // with its texture loaded and its music playing.
        game.run(3);
        game.tap(gameOver);
        assertEquals(SceneType.SCENE_LOADING, game.sceneType());
        assertFalse(resources.game_background_region.getTexture().isLoadedToHardware());
        game.run(0.2);
        assertEquals(SceneType.SCENE_MENU, game.sceneType());
        assertTrue(game.activity.getEngine().getScene() instanceof MainMenuScene);
        assertTrue(resources.menu_background_region.getTexture().isLoadedToHardware());
        assertTrue(resources.menuMusic.isPlaying());
    }

    @Test
    public void pauseMenuFreezesTheGameMutesItAndLeavesForTheMenu() {
        GamePlay game = new GamePlay(false);
        Player player = game.player(1);
        game.tap(player);
        // Tapping the player and then 1152,72 opens the pause menu as a child scene and pauses
        // both timers. After 4.5 seconds the player's height is unchanged, so physics is frozen as
        // well.
        game.tap(1152, 72);
        pauseMenuScene pause = (pauseMenuScene) game.scene.getChildScene();
        assertNotNull(pause);
        assertTrue(game.scene.getGameLogik().isPaused() && game.scene.getAdaptSpeedTimerHander().isPaused());
        float y = player.getY();
        game.run(4.5);
        assertEquals(y, player.getY(), 0);

        // This tap closes the pause menu, both timers run again and the player moves within 0.2
        // seconds.
        game.tap(640, 576);
        assertFalse(game.scene.hasChildScene());
        assertFalse(game.scene.getGameLogik().isPaused() || game.scene.getAdaptSpeedTimerHander().isPaused());
        game.run(0.2);
        assertTrue(player.getY() != y);

        // The back key opens the same pause menu type again.
        game.back();
        assertSame(pauseMenuScene.class, game.scene.getChildScene().getClass());
        game.run(4.5);
        // The menu's second child shows the sound state: tile 2 when muted, tile 0 when on.
        AnimatedSprite sound = (AnimatedSprite) game.scene.getChildScene().getChildByIndex(1);
        game.tap(640, 432);
        assertFalse(resources.soundOn);
        assertEquals(2, sound.getCurrentTileIndex());
        // Muting drops the game music, Hulk music and eating sound to volume 0. Unmuting restores
        // the game music to 0.5 and the other sound to 1.
        assertEquals(0, resources.gameMusic.getVolume() + resources.hulkMusic.getVolume() + resources.nomSound.getVolume(), 0);
        game.tap(640, 432);
        assertTrue(resources.soundOn);
        assertEquals(0, sound.getCurrentTileIndex());
        assertEquals(0.5f, resources.gameMusic.getVolume(), 0);
        assertEquals(1, resources.auSound.getVolume(), 0);

        // Leaving for the menu goes through the loading scene and asks the menu ad to load exactly
        // once.
        game.tap(640, 288);
        assertEquals(SceneType.SCENE_LOADING, game.sceneType());
        assertEquals(1, ((AdController) TestGame.get(game.activity, "menuAdd")).getLoadRequestCount());
        game.run(0.2);
        assertEquals(SceneType.SCENE_MENU, game.sceneType());
    }

    @Test
    public void activityPauseOpensThePauseMenuAndResumeBringsTheMusicBack() {
        GamePlay game = new GamePlay(false);
        assertTrue(resources.gameMusic.isPlaying());

        // Pausing the activity stops the music and the engine and opens the pause menu, with the
        // game timer paused. Resuming restarts the engine and the game music.
        game.controller.pause();
        assertFalse(resources.gameMusic.isPlaying());
        assertTrue(game.scene.getChildScene() instanceof pauseMenuScene);
        assertTrue(game.scene.isMenuActive());
        assertTrue(game.scene.getGameLogik().isPaused());
        assertFalse(game.activity.getEngine().isRunning());

        game.controller.resume();
        assertTrue(resources.gameMusic.isPlaying());
        assertTrue(game.activity.getEngine().isRunning());
    }
}
