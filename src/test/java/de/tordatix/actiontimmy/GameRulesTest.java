/*
 * Checks game rules that span several catches: how the rubbish speed profile depends on which
 * players remain, when the combo and score achievements unlock, which dead player a save-life
 * pickup brings back, and that a standing player lets rubbish pass. Each test starts a fresh game
 * with random spawns held. It sets the static combo counter directly so thresholds are reached in
 * a catch or two.
 */
package de.tordatix.actiontimmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.animatedSprites.Hulk;
import de.tordatix.actiontimmy.animatedSprites.Rubbish_One;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class GameRulesTest {

    @Test
    public void speedProfileFollowsThePlayersLeftAlive() {
        // {players burnt in turn}, {the profile after each death}
        int[][][] runs = { { { 1, 2 }, { 7, 2 } }, { { 2, 3 }, { 8, 4 } }, { { 3, 1 }, { 6, 3 } } };
        // the rubbish speed range of profiles 1 to 8: {fastest, slowest}
        int[][] speeds = { { -39, -15 }, { -24, -15 }, { -34, -20 }, { -49, -35 }, { -19, -15 }, { -39, -35 }, { -24, -15 }, { -20, -20 } };
        for (int[][] run : runs) {
            GamePlay game = new GamePlay();
            // Every game starts on profile 1, with all three players alive.
            assertEquals(1, game.velocityValue());
            for (int i = 0; i < 2; i++) {
                game.throwAt(game.player(run[0][i]), true);
                assertEquals(run[1][i], game.velocityValue());
                float speed = ((Vector2) TestGame.get(game.scene, "actionTimmyDependentVelocity")).x;
                // Profile n selects speeds[n - 1]. For profile 7 the rubbish's horizontal speed
                // must lie between -24 and -15, where the more negative end is the faster leftward
                // flight.
                int[] range = speeds[run[1][i] - 1];
                assertTrue(speed >= range[0] && speed <= range[1]);
            }
        }
    }

    @Test
    public void comboAchievementsUnlockAtTheirThresholdsAndFifteenBringsTheHulk() {
        GamePlay game = new GamePlay();
        GoogleApiClient client = game.activity.getApiClient();
        int[] combos = { 3, 5, 10, 20, 25 };
        int[] achievements = { R.string.achievement_3_combo, R.string.achievement_5_combo, R.string.achievement_10_combo,
                R.string.achievement_20_combo, R.string.achievement_25_combo };
        for (int i = 0; i < combos.length; i++) {
            // Each threshold starts two below its value: the first catch leaves the combo one
            // short, so the achievement stays locked, and the second catch reaches it exactly. For
            // 3, the combo goes 1, 2, 3.
            GameScene.setComboCounter(combos[i] - 2);
            game.throwAt(game.player(1), false);
            assertFalse(unlocked(game, client, achievements[i]));
            game.throwAt(game.player(1), false);
            assertTrue(unlocked(game, client, achievements[i]));
        }
        // None of the combo ranges passed here touches 15, so no Hulk round has started.
        assertFalse(GameScene.hulkActive);

        // One catch from 14 reaches 15, which unlocks both the 15-combo and the Hulk achievements;
        // a short run then adds a Hulk to the scene.
        GameScene.setComboCounter(14);
        game.throwAt(game.player(2), false);
        game.run(0.1);
        assertTrue(unlocked(game, client, R.string.achievement_15_combo));
        assertTrue(unlocked(game, client, R.string.achievement_hulk));
        assertEquals(1, game.count(Hulk.class));
    }

    @Test
    public void onlyTheHighestScoreAchievementReachedIsUnlocked() {
        GamePlay game = new GamePlay();
        GoogleApiClient client = game.activity.getApiClient();
        // One catch at combo 60 takes the score from 0 to 600, past the 100 and 500 marks but
        // short of 1000. Only the highest mark reached, 500, is unlocked.
        GameScene.setComboCounter(59);
        game.throwAt(game.player(1), false);
        assertEquals(600, game.score());
        assertTrue(unlocked(game, client, R.string.achievement_score_500));
        assertFalse(unlocked(game, client, R.string.achievement_score_100));
        assertFalse(unlocked(game, client, R.string.achievement_score_1000));
    }

    @Test
    public void saveLiveRevivesOnlyTheLastOfTheDeadPlayers() {
        GamePlay game = new GamePlay();
        game.throwAt(game.player(1), true);
        game.throwAt(game.player(2), true);
        // The wait lets both burnt players leave the scene before the pickup arrives.
        game.run(2);

        // Only player 2, the later death, comes back. It is appended after the surviving player 3,
        // while player 1 stays in the removed list.
        game.throwSaveLiveAt(game.player(3));
        assertNotNull(game.player(2));
        assertNull(game.player(1));
        assertEquals(Arrays.asList(3, 2), game.alive());
        assertEquals(Arrays.asList(1), (List<?>) TestGame.get(game.scene, "removedActionTimmyListIdentifiers"));
    }

    @Test
    public void standingPlayerDoesNotCatch() {
        GamePlay game = new GamePlay();
        GameScene.setComboCounter(4);
        // Rubbish dropped onto a player who has not jumped leaves the scene without killing,
        // scoring or touching the preset combo of 4.
        Rubbish_One rubbish = game.drop(game.player(2).getX(), 400, true);
        assertFalse(rubbish.hasParent());
        assertEquals(3, game.alive().size());
        assertEquals(0, game.score());
        assertEquals(4, GameScene.getComboCounter());
    }

    /**
     * Asks the games service whether the achievement named by the string resource is unlocked for
     * the activity's client.
     */
    private static boolean unlocked(GamePlay game, GoogleApiClient client, int id) {
        return Games.Achievements.isUnlocked(client, game.activity.getString(id));
    }
}
