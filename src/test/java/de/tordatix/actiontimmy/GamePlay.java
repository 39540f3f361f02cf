package de.tordatix.actiontimmy;

import com.badlogic.gdx.math.Vector2;

import de.tordatix.actiontimmy.Scenes.GameScene;
import de.tordatix.actiontimmy.animatedSprites.Player;
import de.tordatix.actiontimmy.animatedSprites.Rubbish_One;
import de.tordatix.actiontimmy.animatedSprites.Save_Live;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * A game started from the menu's play button, with the scene's random spawns held, so that a test
 * throws its own rubbish at its players through the real physics.
 */
public class GamePlay extends TestGame {

    public final GameScene scene;

    public GamePlay() {
        this(true);
    }

    public GamePlay(boolean holdSpawns) {
        run(2.5);
        tap(640, 490);
        run(0.6);
        scene = (GameScene) activity.getEngine().getScene();
        if (holdSpawns) {
            scene.getGameLogik().pause();
            run(1);
        }
    }

    public Player player(int id) {
        return (Player) scene.getChildByTag(id);
    }

    public PhysicsWorld world() {
        return get(scene, "physicsWorld");
    }

    public List<Integer> alive() {
        return get(scene, "actionTimmyListIdentifiers");
    }

    public int score() {
        return get(scene, "score");
    }

    public int velocityValue() {
        return get(scene, "velocityValue");
    }

    /** A rubbish dropped just above the player while it jumps, so that the player catches it. */
    public Rubbish_One throwAt(Player player, boolean burning) {
        jump(player);
        run(0.1);
        return drop(player.getX(), player.getY() + 90, burning);
    }

    public Save_Live throwSaveLiveAt(Player player) {
        jump(player);
        run(0.1);
        Save_Live saveLive = new Save_Live(player.getX() + 40, player.getY() + 40, activity.getVertexBufferObjectManager(),
                activity.getEngine().getCamera(), world(), new Vector2(0, 0));
        scene.attachChild(saveLive);
        runUntilGone(saveLive);
        return saveLive;
    }

    /** Lets the player land first, as it can jump only from the ground. */
    public void jump(Player player) {
        for (int frame = 0; frame < 180 && player.getBody().getLinearVelocity().y != 0; frame++) {
            run(0.017);
        }
        tap(player);
    }

    /** A rubbish dropped from the point, falling freely. */
    public Rubbish_One drop(float x, float y, boolean burning) {
        Rubbish_One rubbish = new Rubbish_One(x, y, activity.getVertexBufferObjectManager(),
                activity.getEngine().getCamera(), world(), new Vector2(0, 0));
        rubbish.setHasFlameAttached(burning);
        scene.attachChild(rubbish);
        runUntilGone(rubbish);
        return rubbish;
    }

    /** Runs frame by frame until the entity has left the scene (caught, eaten or fallen out). */
    public void runUntilGone(IEntity entity) {
        for (int frame = 0; frame < 180 && entity.hasParent(); frame++) {
            run(0.017);
        }
        run(0.034);
    }

    public int count(Class<?> type) {
        int count = 0;
        for (int i = 0; i < scene.getChildCount(); i++) {
            count += type.isInstance(scene.getChildByIndex(i)) ? 1 : 0;
        }
        return count;
    }

    public Text text(String content) {
        for (int i = 0; i < scene.getChildCount(); i++) {
            IEntity child = scene.getChildByIndex(i);
            if (child instanceof Text && ((Text) child).getText().toString().equals(content)) {
                return (Text) child;
            }
        }
        return null;
    }
}
