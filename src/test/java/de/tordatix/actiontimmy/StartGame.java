package de.tordatix.actiontimmy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.tordatix.actiontimmy.Manager.SceneManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game under Robolectric as Android does, lets it run for a few seconds and prints the
 * scene it shows: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class StartGame {

    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Current scene: " + SceneManager.getInstance().getCurrentSceneType());
    }
}
