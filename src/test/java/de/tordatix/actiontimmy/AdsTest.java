/*
 * Robolectric tests of the advertising parts wired into the game. One follows the tracker session
 * through the activity lifecycle and checks that the menu ad is cached once at start-up. Others
 * cover the ad browser loading its page and honouring its toolbar extras, the audio download task
 * reporting a status back to its controller, and the configuration receiver passing on an
 * orientation change only when the orientation really changed.
 */
package de.tordatix.actiontimmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appfireworks.android.track.AppTracker;
import com.pelvoto.AdAudioTask;
import com.pelvoto.AdBrowser;
import com.pelvoto.AdConfigurationBroadcastReceiver;
import com.pelvoto.AdController;
import com.pelvoto.AdDisplayController;
import com.pelvoto.AdJSInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class AdsTest {

    @Test
    public void trackerSessionFollowsTheActivityAndTheInterstitialIsCached() {
        TestGame game = new TestGame();
        // The session key comes from the app's string resources, and a cache count of exactly 1
        // shows the menu ad is fetched once during start-up.
        assertEquals(game.activity.getString(R.string.appfireworks_key), AppTracker.getSessionKey());
        assertEquals(1, ((AdController) TestGame.get(game.activity, "menuAdd")).getCacheRequestCount());

        // Pausing and resuming the activity must pause and resume the tracker session in step.
        game.controller.pause();
        assertTrue(AppTracker.isSessionPaused());
        game.controller.resume();
        assertFalse(AppTracker.isSessionPaused());

        // The activity is finished and then taken through pause, stop and destroy; after this full
        // teardown, no session may stay open.
        game.activity.finish();
        game.controller.pause().stop().destroy();
        assertFalse(AppTracker.isSessionOpen());
    }

    @Test
    public void adBrowserShowsThePageWithItsToolbarAndCloses() throws Exception {
        // A real temporary HTML file gives the browser a file URL it can load without network
        // access.
        File page = File.createTempFile("advert", ".html");
        Files.writeString(page.toPath(), "<html><body>ad</body></html>");
        String url = page.toURI().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowser.class)
                .putExtra(AdBrowser.extraUrl, url)
                .putExtra(AdBrowser.showBackExtra, true)
                .putExtra(AdBrowser.showForwardExtra, false)
                .putExtra(AdBrowser.showRefreshExtra, false);
        ActivityController<AdBrowser> controller = Robolectric.buildActivity(AdBrowser.class, intent).setup();
        AdBrowser browser = controller.get();
        // The web view and toolbar are found by the numeric ids the browser gives them. The first
        // three toolbar children follow the back, forward and refresh extras in that order: true
        // shows a child, false hides it with GONE.
        WebView webView = browser.findViewById(101);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        ViewGroup toolbar = browser.findViewById(100);
        assertEquals(View.VISIBLE, toolbar.getChildAt(0).getVisibility());
        assertEquals(View.GONE, toolbar.getChildAt(1).getVisibility());
        assertEquals(View.GONE, toolbar.getChildAt(2).getVisibility());

        // Clicking the fourth toolbar child closes the browser.
        toolbar.getChildAt(3).performClick();
        assertTrue(browser.isFinishing());

        // A fresh browser is needed because the first one is already finishing; this time the
        // first toolbar child has to finish it.
        browser = Robolectric.buildActivity(AdBrowser.class, intent).setup().get();
        ((ViewGroup) browser.findViewById(100)).getChildAt(0).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void audioTaskHandsItsDownloadStatusToTheController() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdController controller = new AdController(context, "section", null);
        // A malformed URL and a connection to port 1 on the local host, where nothing is expected
        // to listen, must end in the distinct statuses 2 and 3.
        assertEquals(2, download(controller, context, "not a url"));
        assertEquals(3, download(controller, context, "http://localhost:1/ad.mp3"));
    }

    private static int download(AdController controller, Context context, String url) throws Exception {
        AsyncTask<String, Integer, Integer> task = new AdAudioTask(controller, context).execute(url);
        // get() waits for the background work to end. Idling the main looper then runs the task's
        // completion step on the main thread, and only after that is the status read from the
        // controller.
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.getAudioAdStatus();
    }

    @Test
    public void orientationBroadcastIsPassedOnOncePerChange() {
        Context context = RuntimeEnvironment.getApplication();
        AdDisplayController display = new AdDisplayController(context);
        AdConfigurationBroadcastReceiver receiver = new AdConfigurationBroadcastReceiver(display);
        // The intent carries the action the receiver reacts to; the other intent further down
        // shows that other actions are ignored.
        Intent broadcast = new Intent(AdJSInterface.decode(""));

        // The configuration is still landscape from the class qualifiers, so the first broadcast
        // records no change.
        receiver.onReceive(context, broadcast);
        assertEquals(0, display.getOrientationChangeCount());

        // After the switch to portrait, a foreign action still counts nothing. Two matching
        // broadcasts count only once, because the second finds no new orientation.
        RuntimeEnvironment.setQualifiers("+port");
        receiver.onReceive(context, new Intent("other"));
        assertEquals(0, display.getOrientationChangeCount());
        receiver.onReceive(context, broadcast);
        receiver.onReceive(context, broadcast);
        assertEquals(1, display.getOrientationChangeCount());
        assertEquals(Configuration.ORIENTATION_PORTRAIT, display.getLastOrientationChange());
    }
}
