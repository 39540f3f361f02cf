package de.tordatix.actiontimmy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.Scenes.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts GameActivity under Robolectric and drives it: the main looper's clock, taps in camera
 * coordinates sent through the activity, the back key.
 */
public class TestGame {

    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;

    public TestGame() {
        controller = Robolectric.buildActivity(GameActivity.class).create();
        activity = controller.get();
        // SceneManager reads the engine once per process (see its comment), and every test starts
        // a new activity in this one process: it gets this activity's engine, as a new process
        // would. The static game state is set back to a new process's too.
        set(SceneManager.getInstance(), "engine", activity.getEngine());
        ResourcesManager.getInstance().soundOn = true;
        GameScene.hulkActive = false;
        GameScene.resetComboCounter = true;
        controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        run(0.1);
    }

    public void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    public void touch(int action, float x, float y) {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x / 1280 * view.getWidth(), (1 - y / 720) * view.getHeight(), 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        run(0.02);
    }

    public void tap(IEntity entity) {
        tap(entity.getSceneX(), entity.getSceneY());
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.02);
    }

    public SceneManager.SceneType sceneType() {
        return SceneManager.getInstance().getCurrentSceneType();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object owner, String name) {
        try {
            return (T) field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object owner, String name, Object value) {
        try {
            field(owner, name).set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
