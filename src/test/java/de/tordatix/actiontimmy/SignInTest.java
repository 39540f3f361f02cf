package de.tordatix.actiontimmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.Scenes.MainMenuScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class SignInTest {

    @Test
    public void googleButtonShowsOnConnectionAndSignsOutAndIn() {
        TestGame game = new TestGame();
        MainMenuScene menu = (MainMenuScene) game.activity.getEngine().getScene();
        AnimatedSprite button = MenuTest.googleButton(menu);
        GameHelper helper = game.activity.getGameHelper();
        assertFalse(button.isVisible());
        assertFalse(helper.isSignedIn());

        // In the asserts below, tile index 2 goes with signed in and 0 with signed out.
        game.run(2.5);
        assertTrue(helper.isSignedIn());
        assertTrue(button.isVisible());
        assertEquals(2, button.getCurrentTileIndex());

        // This is the button's spot near the right and bottom edges. The first tap signs out and
        // the second signs back in.
        game.tap(1180, 50);
        assertFalse(helper.isSignedIn());
        assertEquals(0, button.getCurrentTileIndex());

        game.tap(1180, 50);
        assertTrue(helper.isSignedIn());
        assertEquals(2, button.getCurrentTileIndex());

        // Calling onConnectionSuspended directly, with cause 1, must reset the tile to 0 even
        // though the helper itself is not signed out.
        menu.onConnectionSuspended(1);
        assertEquals(0, button.getCurrentTileIndex());
    }

    @Test
    public void highscoreShowsTheLeaderboardSignedInAndAToastSignedOut() {
        TestGame game = new TestGame();
        game.run(3.5);
        // Tapped at the screen's horizontal centre, 640 being half of 1280.
        game.tap(640, 346);
        ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
        // The leaderboard screen is started for a result, carrying the highscore leaderboard id as
        // its extra.
        assertEquals(1001, started.requestCode);
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, started.intent.getAction());
        assertEquals(game.activity.getString(R.string.leaderboard_highscore), started.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

        // signOut disconnects the client, so the same tap must start nothing and show the
        // leaderboard sign-in toast instead.
        game.activity.getGameHelper().signOut();
        game.tap(640, 346);
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
        assertEquals(game.activity.getString(R.string.google_signin_leaderboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trophiesShowTheAchievementsSignedInAndAToastSignedOut() {
        TestGame game = new TestGame();
        game.run(4.5);
        game.tap(640, 202);
        Intent started = shadowOf(game.activity).getNextStartedActivityForResult().intent;
        assertEquals(Games.Achievements.getAchievementsIntent(game.activity.getApiClient()).getAction(), started.getAction());

        game.activity.getGameHelper().signOut();
        game.tap(640, 202);
        assertNull(shadowOf(game.activity).getNextStartedActivityForResult());
        assertEquals(game.activity.getString(R.string.google_signin_achievements), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreAndAchievementsReachTheServiceOnlySignedIn() {
        GamePlay game = new GamePlay();
        GoogleApiClient client = game.activity.getApiClient();
        String leaderboard = game.activity.getString(R.string.leaderboard_highscore);
        String threeCombo = game.activity.getString(R.string.achievement_3_combo);
        // The combo counter is static and is primed before the throw; with it, the throw and tap
        // must give 30 points and the 3-combo unlock.
        GameScene.setComboCounter(2);
        game.throwAt(game.player(1), false);
        game.tap(1152, 72);
        assertTrue(Games.Achievements.isUnlocked(client, threeCombo));
        assertEquals(Long.valueOf(30), Games.Leaderboards.getBestScore(client, leaderboard));

        game = new GamePlay();
        client = game.activity.getApiClient();
        game.activity.getGameHelper().signOut();
        GameScene.setComboCounter(2);
        game.throwAt(game.player(1), false);
        game.tap(1152, 72);
        // The score still counts locally, but submitScore and unlock return early for a
        // disconnected client, so the service holds nothing.
        assertEquals(30, game.score());
        assertFalse(Games.Achievements.isUnlocked(client, threeCombo));
        assertNull(Games.Leaderboards.getBestScore(client, leaderboard));
    }
}
