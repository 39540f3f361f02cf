/*
 * Runs one round of the catching game as an AndEngine scene backed by a Box2D world. createScene
 * builds, in order, the background, the HUD, the physics world, three players and two timers
 * registered on the engine; the players need the world, so physics must come first. One timer
 * spawns plain rubbish, flaming rubbish or a life pickup beyond the right edge, at a speed chosen
 * from which players are still alive; the other shortens the spawn interval every 30 seconds. All
 * gameplay rules sit in beginContact: scoring catches, knocking out players hit by flames,
 * reviving them with pickups, switching hulk mode on and off at combo multiples of 15, and showing
 * game over once no player is left. Body creation and destruction is posted to the update thread,
 * and the combo and hulk counters are static, so every instance shares them and createScene resets
 * them.
 */
package de.tordatix.actiontimmy.Scenes;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import de.tordatix.actiontimmy.GameActivity;
import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.R;
import de.tordatix.actiontimmy.Utilities.PausableTimerHandler;
import de.tordatix.actiontimmy.animatedSprites.Flame;
import de.tordatix.actiontimmy.animatedSprites.Hulk;
import de.tordatix.actiontimmy.animatedSprites.Player;
import de.tordatix.actiontimmy.animatedSprites.Rubbish_One;
import de.tordatix.actiontimmy.animatedSprites.Save_Live;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

/**
 * Acts as its own contact listener (set in createPhysics). beginContact identifies entities by
 * casting each body's user data to a Sprite and comparing that sprite's own user data with strings
 * such as "Player" or "Rubbish_One", so a spawned entity needs both links for its contacts to
 * count.
 */
public class GameScene extends BaseScene implements ContactListener {

    /**
     * Lets the anonymous pause-button subclass reach this scene's fields, because inside that
     * subclass this refers to the button.
     */
    private GameScene context = this;

    //Score
    private int score = 0;
    /**
     * Lives on the HUD, so it stays fixed on screen; addToScore also uses its position as the
     * destination of each flying score label.
     */
    private Text scoreText;
    private ButtonSprite pauseButton;

    //HUD
    private HUD gameHUD;

    // Game logic timer
    private PausableTimerHandler gameLogik;
    /**
     * Fires every 30 seconds and lowers GAME_LOGIC_TIMER by 0.5 while the interval is above 1
     * second.
     */
    private PausableTimerHandler adaptSpeedTimerHander;
    /**
     * Seconds between spawn ticks: 3.0 at the start, stepped to 2.5, 2.0, 1.5 and 1.0, then held;
     * set to 0.5 while the hulk is active.
     */
    private float GAME_LOGIC_TIMER;
    /**
     * Holds the spawn interval that was in effect when the hulk appeared, so the end of hulk mode
     * can put it back.
     */
    private float currentGameLogicTimerValue;

    //Physics
    private PhysicsWorld physicsWorld;

    //Rubbish variables
    private Vector2 actionTimmyDependentVelocity;
    /**
     * Selects a speed profile in createBaseVelocityValues; beginContact sets it from the set of
     * surviving players and every spawn tick reads it to roll a fresh velocity.
     */
    private int velocityValue = 1;



    /**
     * Recomputed at the start of every spawn tick, so values written elsewhere last only until the
     * next tick.
     */
    private boolean isSaveLiveEnabled = false;
    /**
     * Shared by the pause button and the back key, so opening the menu with one and closing it
     * with the other stays consistent.
     */
    private boolean menuActive = false;
    /**
     * beginContact runs the game-over check after every contact; this flag keeps it from creating
     * a second "Game Over" text.
     */
    private boolean gameOverTextDisplayed = false;
    /**
     * When true, onManagedUpdate skips the whole scene update, which also freezes the physics
     * world registered on the scene.
     */
    public boolean isPaused = false;

    /**
     * The counters below are static, so they outlive a GameScene instance; resetCounters zeroes
     * the three combo and hulk counters at every createScene.
     */
    private static int comboCounter = 0;
    private static int hulkComboCounter = 0;
    private static int hulkLiveCounter = 0;
    /**
     * Snapshot of comboCounter taken when the hulk appears and restored when hulk mode ends, so
     * the player's combo survives the hulk.
     */
    private static int currentComboCounter = 0;
    /**
     * Public and static; the game-over check, the hulk trigger and the score multiplier branch all
     * read it.
     */
    public static boolean hulkActive = false;
    public static boolean resetComboCounter = true;

    //alive Player identifiers
    //when a Player is dead -> track Player identifier
    private List<Integer> actionTimmyListIdentifiers;
    /**
     * Identifiers of players knocked out by flaming rubbish, in the order they were lost; a life
     * pickup revives the last entry first.
     */
    private List<Integer> removedActionTimmyListIdentifiers;

    /**
     * Returns the combo shared by all instances, the multiplier that addToScore applies to normal
     * catches.
     */
    public static int getComboCounter() {
        return comboCounter;
    }

    /**
     * Setting 0 turns off the combo multiplier in addToScore, because its first branch needs a
     * count above 0.
     */
    public static void setComboCounter(int pComboCounter){
        comboCounter = pComboCounter;
    }

    /**
     * Scores one catch and animates a "+N" label flying from the catch point to the score text.
     * Normal catches, outside hulk mode, are multiplied by comboCounter; hulk catches are
     * multiplied by hulkComboCounter from its second contact on. Example: player 2 catches with
     * the combo already raised to 4, so 20 * 4 = 80, "4X" flies to the upper left and "+80" flies
     * to the score.
     */
    private void addToScore(int pScore, float pX, float pY) {
        Text text;
        MoveModifier moveModifier;
        String textToScore = "+";

        Debug.e("ADD TO SCORE: ComboCounter -> " + comboCounter);

        // Callers raise comboCounter before calling, so outside hulk mode this branch covers every
        // normal catch; a combo of 1 still shows "1X".
        if(comboCounter > 0 && !hulkActive) {
            Debug.e("ComboCounter -> " + comboCounter);
            //Multiply the score with the combo counter
            pScore = pScore * comboCounter;
            //display the combo counter

            //Combo Counter Text
            Text comboCounterText = new Text(getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.font, comboCounter + "X", vbom);
            // Created at the scene centre, but the move modifier below starts from the catch point
            // pX, pY and ends at 20% of the camera width and 70% of its height.
            attachChild(comboCounterText);
            comboCounterText.setScale(2.0f);

            //Combo text move
            MoveModifier comboTextSpriteMoveModifier = new MoveModifier(2, pX, pY, 0.2f * camera.getWidth(), 0.7f * camera.getHeight(), EaseElasticOut.getInstance());
            // Removes the combo label once its 2-second move ends. The detach is posted to the
            // update thread so the label is not removed while the engine is still updating the
            // scene's children.
            IEntityModifier.IEntityModifierListener comboTextModifyListener = new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity pItem) {
                    engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            pItem.clearEntityModifiers();
                            pItem.detachSelf();
                        }
                    });
                }
            };

            SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(comboTextSpriteMoveModifier);
            // The listener sits on the wrapping sequence, so it fires when the single move inside
            // it completes.
            sequenceEntityModifier.addModifierListener(comboTextModifyListener);
            comboCounterText.registerEntityModifier(sequenceEntityModifier);

        } else if(hulkComboCounter > 1) {
            pScore = pScore * hulkComboCounter;
            textToScore = "HULK \nCOMBO +";
        }

        // The label shows the multiplied points, not the base value passed in.
        text = new Text(pX, pY, resourcesManager.font, textToScore + pScore, vbom);
        attachChild(text);
        //Move the Text to the score-Textposition
        moveModifier = new MoveModifier(2, pX, pY, scoreText.getX() + scoreText.getWidth() * 0.5f, scoreText.getY() - scoreText.getHeight() - 20f, EaseElasticOut.getInstance());

        //Create Listener and a Sequenz-Modify-Object to clear the entity modifier at the end
        IEntityModifier.IEntityModifierListener modifyListener = new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity pItem) {
                // Same cleanup as the combo label: the detach is deferred until the move to the
                // score text finishes.
                engine.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        pItem.clearEntityModifiers();
                        pItem.detachSelf();
                    }
                });
            }
        };
        SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(moveModifier);
        sequenceEntityModifier.addModifierListener(modifyListener);
        text.registerEntityModifier(sequenceEntityModifier);
        // score is changed only here, so every point the player earns passes through the
        // multipliers above.
        score = score + pScore;
        // Fits within the capacity reserved in createHUD: "Score: " plus up to ten digits.
        scoreText.setText("Score: " + score);
     }

    /**
     * Builds the on-screen overlay, which does not scroll with the scene. Its score text must
     * exist before addToScore runs, which is why createScene calls this before creating players or
     * timers.
     */
    private void createHUD() {
        gameHUD = new HUD();
        // Score text
        scoreText = new Text(camera.getWidth() * 0.05f, camera.getHeight() * 0.9f, resourcesManager.font, "Score: 0123456789", vbom);
        // Anchors the text at its bottom-left corner, so longer scores grow to the right from a
        // fixed point.
        scoreText.setAnchorCenter(0, 0);
        // The longer placeholder above sizes the text's character buffer at 17 characters, because
        // AndEngine Text takes its capacity from the initial string; the visible text is then
        // reset to zero.
        scoreText.setText("Score: 0");
        gameHUD.attachChild(scoreText);

        //Pause Button
        pauseButton = new ButtonSprite(camera.getWidth() * 0.9f, 0.1f * camera.getHeight(), resourcesManager.pauseButtonTextureRegion, vbom) {
             @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
            }

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                 // Reacts only on release, so a single tap toggles the menu once rather than on
                 // both press and release.
                 if (pSceneTouchEvent.isActionUp()) {
                     // Runs on every release, whether the menu is being opened or closed.
                     submitScore(score);
                     if (!menuActive) {
                         // Shows the pause menu over the game (not modal for drawing) while
                         // blocking the game scene's own updates and touches; the HUD button still
                         // gets touches, which is how the menu is closed again.
                         context.setChildScene(new pauseMenuScene(context), false, true, true);
                         context.menuActive = true;
                         // The timers are registered on the engine, not the scene, so a modal
                         // child scene does not stop them; they have to be paused and resumed by
                         // hand.
                         context.gameLogik.pause();
                         context.adaptSpeedTimerHander.pause();
                     } else {
                         context.clearChildScene();
                         context.menuActive = false;
                         context.gameLogik.resume();
                         context.adaptSpeedTimerHander.resume();
                     }
                 }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        gameHUD.attachChild(pauseButton);
        // Without this registration the HUD would not forward touches to the button and
        // onAreaTouched would never run.
        gameHUD.registerTouchArea(pauseButton);
        camera.setHUD(gameHUD);

    }

    /**
     * The call order matters: the HUD must exist before anything scores, physics before the
     * players are created, and the spawn timer before the speed timer, whose callback retunes it.
     */
    @Override
    public void createScene() {
        gameOverTextDisplayed = false;
        // With sound off, every clip's volume is set to 0 rather than skipping playback, so later
        // play() calls elsewhere stay silent.
        if(resourcesManager.gameMusic != null){
            if(!resourcesManager.soundOn){
                resourcesManager.gameMusic.setVolume(0);
                resourcesManager.hulkMusic.setVolume(0);
                resourcesManager.auSound.setVolume(0);
                resourcesManager.fireSound.setVolume(0);
                resourcesManager.nomSound.setVolume(0);
                resourcesManager.paperSound.setVolume(0);
            } else {
                resourcesManager.gameMusic.play();
            }
        }
        createBackground();
        createHUD();
        // Gives the velocity field a valid value before the first spawn tick, using the
        // all-players profile.
        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
        createPhysics();
        createPlayers();
        // Needed because the counters are static and would otherwise carry the previous round's
        // combo into this one.
        resetCounters();
        createGameLogicTimeHandler();
        createSpeedAdaptTimer();

    }

    /**
     * Zeroes the shared combo, hulk-contact and hulk-life counters.
     */
    private void resetCounters(){
        comboCounter = 0;
        hulkComboCounter = 0;
        hulkLiveCounter = 0;

    }

    /**
     * Returns a leftward velocity (negative x, zero y) for a newly spawned entity, with a random
     * spread that depends on the profile. Each case draws Random.nextInt(n), which gives 0..n-1,
     * adds an offset and negates the result; for example, profile 1 turns 0..24 into -39..-15.
     */
    private Vector2 createBaseVelocityValues(int pRequestetVelocity) {

        Vector2 vector;
        switch(pRequestetVelocity){

            // Profile 1 applies while all three players are alive, and after hulk mode: x in
            // -39..-15, the widest spread.
            case 1:

                int upperRange_x = new Random().nextInt(25);
                upperRange_x = upperRange_x + 15;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            // Profile 2 applies when only player 3 is left: x in -24..-15.
            case 2:
                upperRange_x = new Random().nextInt(10);
                upperRange_x = upperRange_x + 15;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            //Late rubbish movement for Timmy 2
            case 3:
                // Profile 3 applies when only player 2 is left: nextInt(15) + 20 gives 20..34, so
                // x lies in -34..-20.
                upperRange_x = new Random().nextInt(15);
                upperRange_x = upperRange_x + 20;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            //Direct rubbish movement to Timmy 1
            case 4:
                // Profile 4 applies when only player 1 is left: x in -49..-35, the fastest range.
                upperRange_x = new Random().nextInt(15);
                upperRange_x = upperRange_x + 35;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            case 5:
                // Profile 5 gives the narrow range -19..-15.
                upperRange_x = new Random().nextInt(5);
                upperRange_x = upperRange_x + 15;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            case 6:
                // Profile 6 applies when players 1 and 2 are left: x in -39..-35.
                upperRange_x = new Random().nextInt(5);
                upperRange_x = upperRange_x + 35;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            case 7:
                // Profile 7 applies when players 2 and 3 are left: x in -24..-15.
                upperRange_x = new Random().nextInt(10);
                upperRange_x = upperRange_x + 15;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            //movement rubbish to Timmy 1 And Timmy 3
            case 8:
                // Profile 8 applies when players 1 and 3 are left: a fixed -20 with no random
                // spread.
                upperRange_x = 20;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;
            default:
                // Any other value, including 0, falls back to the profile 1 range.
                upperRange_x = new Random().nextInt(25);
                upperRange_x = upperRange_x + 15;
                upperRange_x = upperRange_x * (-1);
                vector = new Vector2(upperRange_x, 0);
                break;

        }
        return vector;

    }

    /**
     * Pass-through to createSaveLiveEntity.
     */
    private void createSaveLive(Vector2 pVelocity){
        createSaveLiveEntity(pVelocity);
    }
    private void createSaveLiveEntity(Vector2 pVelocity){
        // Spawns off screen: to the right of the camera by the scene's own width, and below the
        // top by the same amount; the velocity then carries it left.
        Save_Live saveLive = new Save_Live(camera.getWidth() + getWidth(), camera.getHeight() - getWidth(), vbom, camera, physicsWorld, pVelocity);
        attachChild(saveLive);
    }

    /**
     * Every 30 seconds, shortens the spawn interval while it is above 1 second. From 3.0 it goes
     * to 2.5, 2.0, 1.5 and 1.0 after 2 minutes, then stops changing. During hulk mode the 0.5
     * interval fails the check, so hulk timing is left alone.
     */
    private void createSpeedAdaptTimer() {
        adaptSpeedTimerHander = new PausableTimerHandler(30, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (getGAME_LOGIC_TIMER() > 1f) {
                    setGAME_LOGIC_TIMER(getGAME_LOGIC_TIMER() - 0.5f);
                    // Pushes the new interval into the running spawn timer; changing the field
                    // alone would not affect a timer that is already running.
                    gameLogik.setTimerSeconds(GAME_LOGIC_TIMER);
                    Debug.e("SPEED ADAPTED " + GAME_LOGIC_TIMER);
                }
            }
        });
        // Registered on the engine, so disposeScene has to unregister it, and the pause paths
        // pause it by hand.
        resourcesManager.engine.registerUpdateHandler(adaptSpeedTimerHander);
    }

    public float getGAME_LOGIC_TIMER() {
        return GAME_LOGIC_TIMER;
    }

    public void setGAME_LOGIC_TIMER(float gAME_LOGIC_TIMER) {
        GAME_LOGIC_TIMER = gAME_LOGIC_TIMER;
    }

    private void createGameLogicTimeHandler(){
        // Every new round restarts at a 3-second interval, whatever the previous round reached.
        GAME_LOGIC_TIMER = 3.0f;
        // Fires repeatedly every GAME_LOGIC_TIMER seconds. Each tick decides whether a life pickup
        // may appear, then rolls 1..10 to choose what to spawn.
        gameLogik = new PausableTimerHandler(GAME_LOGIC_TIMER, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // A life pickup is useless while all three players are alive, and hulk mode
                // replaces the players, so pickups are allowed only when at least one player is
                // missing and the hulk is inactive.
                if(actionTimmyListIdentifiers.size() == 3 || hulkActive){
                    isSaveLiveEnabled = false;
                } else {
                    isSaveLiveEnabled = true;
                }
                // Rolls 1..10 give a 30% chance of flaming rubbish (1 to 3), 10% of a life pickup
                // or, when pickups are disabled, plain rubbish (4), and 60% plain rubbish (5 to
                // 10).
                int ranNum = new Random().nextInt(10) + 1;
                switch (ranNum) {
                    case 1:
                        // Every branch rolls a fresh velocity from the current profile, so two
                        // spawns in a row rarely share a speed.
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                        createRubbishOneWithFlames(actionTimmyDependentVelocity);
                        break;
                    case 2:
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                        createRubbishOneWithFlames(actionTimmyDependentVelocity);
                        break;
                    case 3:
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                        createRubbishOneWithFlames(actionTimmyDependentVelocity);
                        break;
                    case 4:
                        if(isSaveLiveEnabled){
                            actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            createSaveLive(actionTimmyDependentVelocity);
                        } else {
                            actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            createRubbishOne(actionTimmyDependentVelocity);
                        }
                        break;
                    default:
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                        createRubbishOne(actionTimmyDependentVelocity);
                        break;
                }
            }
        });
        resourcesManager.engine.registerUpdateHandler(gameLogik);
    }

    /**
     * Pass-through to createRubbishOneEntity.
     */
    private void createRubbishOne(Vector2 pVelocity) {
        createRubbishOneEntity(pVelocity);
    }

    /**
     * Uses the same off-screen spawn point as the life pickup.
     */
    private void createRubbishOneEntity(Vector2 pVelocity) {
        Rubbish_One rubbishOne = new Rubbish_One(camera.getWidth() + getWidth(), camera.getHeight() - getWidth(), vbom, camera, physicsWorld, pVelocity);
        attachChild(rubbishOne);
    }

    /**
     * Same spawn as plain rubbish, but with a flame attached before the entity joins the scene.
     */
    private void createRubbishOneWithFlames(Vector2 pVelocity){
        Rubbish_One rubbishOne = new Rubbish_One(camera.getWidth() + getWidth(), camera.getHeight() - getWidth(), vbom, camera, physicsWorld, pVelocity);
        addFlamesToRubbishOne(rubbishOne);
        attachChild(rubbishOne);
    }

    /**
     * Attaches the flame sprite at the top middle of the rubbish at double scale. beginContact
     * decides by the hasFlameAttached flag, not by the child sprite, so the flag is what makes the
     * rubbish harmful.
     */
    private void addFlamesToRubbishOne(Rubbish_One pRubbish_One){
        Flame flame = new Flame(pRubbish_One.getWidth() * 0.5f, pRubbish_One.getHeight(), vbom, camera);
        flame.setScale(2.0f);
        pRubbish_One.attachChild(flame);
        pRubbish_One.setHasFlameAttached(true);
    }

    /**
     * Starts or restarts the three-player phase, both at scene creation and after hulk mode ends.
     * It replaces both identifier lists, so any players knocked out earlier come back and the
     * revival queue is emptied.
     */
    private void createPlayers(){
        actionTimmyDependentVelocity = createBaseVelocityValues(1);
        // Swaps music back from the hulk track to the game track.
        if(resourcesManager.hulkMusic.isPlaying()){
            resourcesManager.hulkMusic.pause();
        }
        resourcesManager.gameMusic.resume();

        //Create list which keeps track of the current alive player entities
        actionTimmyListIdentifiers = new ArrayList<>();
        removedActionTimmyListIdentifiers = new ArrayList<>();
        // Reset here because the spawn tick recomputes it from the new list anyway, and pickups
        // make no sense with a full team.
        isSaveLiveEnabled = false;
        createPlayer1();
        createPlayer2();
        createPlayer3();
    }

    /**
     * Starts hulk mode; it is called on the update thread because it creates a body. It saves the
     * combo, makes the current players non-colliding, switches music, creates the hulk at the
     * bottom centre and speeds the spawn timer to 0.5 seconds. The hulkActive flag is already set
     * by the caller.
     */
    private void createHulk(){
        unlockAchievement(R.string.achievement_hulk);
        // Cleared when the hulk is created; in the shown code nothing reads or restores it.
        resetComboCounter = false;
        //Velocity changes
        actionTimmyDependentVelocity = createBaseVelocityValues(1);
        //Unload the game Music
        resourcesManager.unloadGameMusic();
        resourcesManager.hulkMusic.play();


        //delete all players
        currentComboCounter = comboCounter;

        Debug.e("Size -> " + actionTimmyListIdentifiers.size());
        // Turns each listed player's first fixture into a sensor, so it stops colliding physically
        // while the hulk plays; the players stay attached.
        for(int i = 0; i < actionTimmyListIdentifiers.size(); i++){
            // Relies on each player's entity tag being equal to its identifier; a missing or
            // differently tagged child would fail here.
            Player p = (Player) getChildByTag(actionTimmyListIdentifiers.get(i));
            Fixture x = p.getBody().getFixtureList().get(0);
            x.setSensor(true);
        }
        //reset Hulk counter
        hulkLiveCounter = 0;
        // Hulk mode always uses the all-players speed profile, whichever players were alive
        // before.
        velocityValue = 1;

        Hulk hulk = new Hulk(0.5f * camera.getWidth(), resourcesManager.hulkITiledTextureRegion.getHeight(), vbom, camera, physicsWorld, this);
        registerTouchArea(hulk);

        //Disable Save_Live
        isSaveLiveEnabled = false;
        //Change the logic timer handler
        currentGameLogicTimerValue = GAME_LOGIC_TIMER;
        // Spawns every half second, six times the 3-second start rate; the speed timer leaves this
        // value alone because it is not above 1.
        GAME_LOGIC_TIMER = 0.5f;
        gameLogik.setTimerSeconds(GAME_LOGIC_TIMER);

        attachChild(hulk);
    }

    /**
     * Creates player 1 at 10% of the camera width, on the left, with an empty onDie. It is
     * registered for touches, attached, and recorded as alive once.
     */
    private void createPlayer1() {
        Player player1 = new Player(0.1f * camera.getWidth(), 0.5f * resourcesManager.playerITiledTextureRegion.getHeight(), vbom, camera, physicsWorld, this, 1) {

            @Override
            public void onDie() {

            }
        };
        registerTouchArea(player1);
        attachChild(player1);
        //track as alive player
        if (!actionTimmyListIdentifiers.contains(player1.getIdentifier())) {
            // The contains check matters on revival: beginContact adds the identifier before
            // posting this call, so without the check the identifier would be listed twice.
            actionTimmyListIdentifiers.add(player1.getIdentifier());
        }
    }

    private void createPlayer2() {
        // Player 2 stands at 35% of the camera width; otherwise it is set up exactly like player
        // 1.
        Player player2 = new Player(0.35f * camera.getWidth(), 0.5f * resourcesManager.playerITiledTextureRegion.getHeight(), vbom, camera, physicsWorld, this, 2) {

            @Override
            public void onDie() {

            }
        };
        registerTouchArea(player2);
        attachChild(player2);
        //track as alive player
        if (!actionTimmyListIdentifiers.contains(player2.getIdentifier())) {
            actionTimmyListIdentifiers.add(player2.getIdentifier());
        }
    }

    private void createPlayer3() {
        // Player 3 stands at 60% of the camera width and starts a little higher, using a factor of
        // 0.6 rather than 0.5 of the texture height.
        Player player3 = new Player(0.6f * camera.getWidth(), 0.6f * resourcesManager.playerITiledTextureRegion.getHeight(), vbom, camera, physicsWorld, this, 3) {

            @Override
            public void onDie() {

            }
        };
        registerTouchArea(player3);
        attachChild(player3);
        //track as alive player
        if (!actionTimmyListIdentifiers.contains(player3.getIdentifier())) {
            actionTimmyListIdentifiers.add(player3.getIdentifier());
        }
    }

    /**
     * Builds the Box2D world with this scene as its contact listener, plus an invisible floor. It
     * must run before createPlayers, which needs physicsWorld.
     */
    private void createPhysics() {
        // Loads the body shape definitions that the entity classes take from the shared library.
        BaseScene.physicsEditorShapeLibrary.open(resourcesManager.activity, "gfx/game/bodies/bodypack.xml");

        // Gravity points down at three times Earth's standard value, about -29.4, which makes
        // jumps short and falls quick; the false argument turns off body sleeping.
        physicsWorld = new PhysicsWorld(new Vector2(0, -SensorManager.GRAVITY_EARTH * 3), false);
        physicsWorld.setContactListener(this);
        // Registered on the scene rather than the engine, so the world stops stepping whenever the
        // scene's update is skipped, both when isPaused is set and while the modal pause menu is
        // shown.
        registerUpdateHandler(physicsWorld);

        //Create the Boundaries
        Rectangle bottomBoundary = new Rectangle(camera.getWidth() * 0.5f, 0, camera.getWidth(), 5.0f, vbom);
        // Zero density, elasticity and friction: the floor neither bounces bodies nor slows them
        // as they slide.
        FixtureDef bottomBoundaryFixtureDef = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.0f);
        // The rectangle is never attached to the scene; it only gives the static body its position
        // and a 5-pixel-high, screen-wide size.
        PhysicsFactory.createBoxBody(physicsWorld, bottomBoundary, BodyDef.BodyType.StaticBody, bottomBoundaryFixtureDef);
    }

    @Override
    public void onBackKeyPressed() {
        if (!menuActive) {
            setChildScene(new pauseMenuScene(this), false, true, true);
            menuActive = true;
            gameLogik.pause();
            adaptSpeedTimerHander.pause();
        } else {
            clearChildScene();
            menuActive = false;
            gameLogik.resume();
            adaptSpeedTimerHander.resume();
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed){
        // Skipping super freezes children, modifiers and the scene-registered physics world, but
        // not the timers registered on the engine.
        if (!isPaused)
            super.onManagedUpdate(pSecondsElapsed);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * The timers are registered on the engine, not the scene, so they must be unregistered here or
     * they keep firing after the scene is gone. The physics world's native memory is freed too.
     */
    @Override
    public void disposeScene() {

        // Detaches the HUD so the score and pause button do not remain over the next scene.
        resourcesManager.camera.setHUD(null);
        resourcesManager.engine.unregisterUpdateHandler(gameLogik);
        resourcesManager.engine.unregisterUpdateHandler(adaptSpeedTimerHander);
        // Queued behind the removals that the last physics step left, which still use the world.
        resourcesManager.engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                physicsWorld.dispose();
            }
        });

        // Only clips that are actually playing are stopped.
        if(resourcesManager.gameMusic.isPlaying()){
             resourcesManager.gameMusic.stop();
        }
        if(resourcesManager.hulkMusic.isPlaying()){
            resourcesManager.hulkMusic.stop();
        }
    }

    private void createBackground() {
        // Attached first, so every later child is drawn on top of it.
        Sprite background = new Sprite(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.game_background_region, vbom);
        attachChild(background);
    }

    /**
     * Handles every new touch between two fixtures. Box2D gives no fixed order for fixtures A and
     * B, so each pairing (player and rubbish, player and pickup, hulk and rubbish) is matched in
     * both orders with the same rules. Bodies cannot be created or destroyed inside this callback,
     * so such work is posted to the update thread. After the pair rules, it checks for game over
     * and unlocks score achievements, on every contact.
     */
    public void beginContact(Contact contact) {

        final Fixture x1 = contact.getFixtureA();
        final Fixture x2 = contact.getFixtureB();
        final Sprite asx1;
        final Sprite asx2;

        // Contacts where either body has no user data skip the pair rules and go straight to the
        // game-over and score checks.
        if (x1.getBody().getUserData() != null && x2.getBody().getUserData() != null) {
            asx1 = (Sprite) x1.getBody().getUserData();
            asx2 = (Sprite) x2.getBody().getUserData();

            //PLAYER AND RUBBISH
            if(asx1.getUserData().equals("Player") && asx2.getUserData().equals("Rubbish_One")){
                //Check if the ActionTimmy is jumping
                if((int)x1.getBody().getLinearVelocity().y!= 0) {
                    // The (int) cast truncates the vertical speed, so anything under 1 in
                    // magnitude counts as standing still: a speed of 0.8 becomes 0 and is ignored,
                    // while -1.2 becomes -1 and counts as a catch.
                    float x1Y = x1.getBody().getPosition().y;
                    // Box2D y grows upward here, since gravity is negative, so x2Y - x1Y >= 0
                    // means the rubbish centre is level with or above the player's. Otherwise
                    // nothing happens and the rubbish stays in play.
                    float x2Y = x2.getBody().getPosition().y;

                    //Rubbish is not below the player
                    if(x2Y - x1Y >= 0){

                        //Start catch animation
                        ((Player) asx1).animate(Player.getCatchAnimationFrameTimes(), Player.getCatchAnimationFrames());

                        //Normal Rubbish
                        if(!((Rubbish_One) asx2).isHasFlameAttached()){
                            // Normal catch: points depend on which player caught, 10, 20 or 30,
                            // and the combo grows before scoring.
                            resourcesManager.paperSound.play();
                            resourcesManager.nomSound.play();
                            int entityIdentifier = ((Player) asx1).getIdentifier();
                            float x = asx1.getX();
                            float y = asx1.getY();
                            // Because the counter is raised first, the multiplier already includes
                            // this catch: a combo of 4 followed by a catch from player 3 gives 5 *
                            // 30 = 150.
                            switch(entityIdentifier){
                                case 1:
                                    comboCounter++;
                                    addToScore(10, x, y);
                                    break;
                                case 2:
                                    comboCounter++;
                                    addToScore(20, x, y);
                                    break;
                                case 3:
                                    comboCounter++;
                                    addToScore(30, x, y);
                                    break;
                            }

                            //Check the combo counter for hulk creation
                            if(comboCounter == 3){
                                // Exact-value checks: each achievement is requested only at the
                                // catch that brings the combo to that number.
                                unlockAchievement(R.string.achievement_3_combo);
                            }

                            if(comboCounter == 5){
                                unlockAchievement(R.string.achievement_5_combo);
                            }
                            if(comboCounter == 10){
                                unlockAchievement(R.string.achievement_10_combo);
                            }
                            // Hulk mode starts at combo 15, 30, 45 and so on. hulkActive is set at
                            // once, before the deferred createHulk runs, so further contacts in
                            // the same physics step cannot queue a second hulk.
                            if(comboCounter % 15 == 0  && comboCounter !=0 && !hulkActive){
                                unlockAchievement(R.string.achievement_15_combo);
                                hulkActive = true;
                                // createHulk creates a body, which is not allowed while the world
                                // is locked inside this callback.
                                resourcesManager.engine.runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        createHulk();
                                        Debug.e("Hulk Created");
                                    }
                                });
                            }
                            if(comboCounter == 20){
                                unlockAchievement(R.string.achievement_20_combo);
                            }
                            if(comboCounter == 25){
                                unlockAchievement(R.string.achievement_25_combo);
                            }
                            if(comboCounter == 30){
                                unlockAchievement(R.string.achievement_30_combo);
                            }
                        }

                        //Rubbish with Flames
                        if(((Rubbish_One)asx2).isHasFlameAttached()){
                            // Flaming catch: the player is knocked out. It becomes a sensor and
                            // stops colliding with anything, its identifier joins the revival
                            // queue, and it is removed from the alive list.
                            resourcesManager.fireSound.play();
                            Fixture x = x1.getBody().getFixtureList().get(0);
                            x.setSensor(true);
                            // Pushed to the end, so the most recently lost player is the first one
                            // a pickup revives.
                            removedActionTimmyListIdentifiers.add(((Player) asx1).getIdentifier());
                            int id = ((Player) asx1).getIdentifier();
                            // Removal by index while scanning; the identifier is compared by value
                            // through unboxing.
                            for(int i = 0; i < actionTimmyListIdentifiers.size(); i++){
                                if (actionTimmyListIdentifiers.get(i) == id){
                                    actionTimmyListIdentifiers.remove(i);
                                }
                            }
                            // Picks the speed profile from the survivors: only 1 gives profile 4,
                            // only 2 gives 3, only 3 gives 2; players 1 and 3 give 8, 1 and 2 give
                            // 6, 2 and 3 give 7. With no survivors, none match and game over
                            // follows below.
                            if(actionTimmyListIdentifiers.size() == 1){
                                switch(actionTimmyListIdentifiers.get(0)){
                                    case 1:
                                        velocityValue = 4;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                    case 2:
                                        velocityValue = 3;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                    case 3:
                                        velocityValue = 2;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                }
                            } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(3)){
                                velocityValue = 8;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);

                            } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(2)){
                                velocityValue = 6;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(2) && actionTimmyListIdentifiers.contains(3)){
                                velocityValue = 7;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            }
                        }
                        //DELETE Rubbish_One
                        destroyRubbishOne(((Rubbish_One) asx2));
                    }
                }
            }
            //PLAYER AND SAVE_LIVE (ALWAYS = PLAYER IS JUMPING
            else if(asx1.getUserData().equals("Player") && asx2.getUserData().equals("Save_Live")){
                //Check if the ActionTimmy is jumping
                if((int)x1.getBody().getLinearVelocity().y!= 0) {

                    ((Player) asx1).animate(Player.getCatchAnimationFrameTimes(), Player.getCatchAnimationFrames());

                    // Unlike rubbish, a pickup has no height check: any contact with a jumping
                    // player collects it, even with no one to revive.
                    resourcesManager.nomSound.play();
                    // Revives only the most recently lost player, taking the last entry of the
                    // revival queue.
                    if(removedActionTimmyListIdentifiers.size() > 0){
                        final int id = removedActionTimmyListIdentifiers.get(removedActionTimmyListIdentifiers.size()-1);
                        // Clears every queued copy of that identifier, not just the last one.
                        for(int i = 0; i < removedActionTimmyListIdentifiers.size(); i++){
                            if(removedActionTimmyListIdentifiers.get(i) == id){
                                removedActionTimmyListIdentifiers.remove(i);
                            }
                        }
                        // Counted as alive now, so the speed profile below includes it.
                        actionTimmyListIdentifiers.add(id);

                        // Recreating the player creates a body, so it is deferred until the world
                        // is unlocked; the identifier is already counted alive above.
                        resourcesManager.engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (id){
                                    case 1:
                                        createPlayer1();
                                        break;
                                    case 2:
                                        createPlayer2();
                                        break;
                                    case 3:
                                        createPlayer3();
                                        break;
                                }
                            }
                        });
                    }
                    //Delete the Save_Live Entity
                    destroySave_Live(((Save_Live) asx2));

                    // Recomputes the profile with the revived player included: all three give
                    // profile 1, pairs give 8, 6 or 7 as in the rubbish branch. With a single
                    // player left, the previous profile stays.
                    if(actionTimmyListIdentifiers.size() == 3){
                        velocityValue = 1;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(3)){
                        velocityValue = 8;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);

                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(2)){
                        velocityValue = 6;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(2) && actionTimmyListIdentifiers.contains(3)){
                        velocityValue = 7;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    }
                }

            }
            //SAVE_LIVE AND PLAYER
            else if(asx1.getUserData().equals("Save_Live") && asx2.getUserData().equals("Player")){
                //Check if the ActionTimmy is jumping
                if((int)x2.getBody().getLinearVelocity().y!= 0) {
                    ((Player) asx2).animate(Player.getCatchAnimationFrameTimes(), Player.getCatchAnimationFrames());

                    // Mirror of the player and pickup branch with the fixtures swapped; here asx2
                    // is the player and asx1 the pickup.
                    resourcesManager.nomSound.play();
                    if(removedActionTimmyListIdentifiers.size() > 0){
                        final int id = removedActionTimmyListIdentifiers.get(removedActionTimmyListIdentifiers.size()-1);
                        for(int i = 0; i < removedActionTimmyListIdentifiers.size(); i++){
                            if(removedActionTimmyListIdentifiers.get(i) == id){
                                removedActionTimmyListIdentifiers.remove(i);
                            }
                        }
                        // Counted as alive now, so the speed profile below includes it.
                        actionTimmyListIdentifiers.add(id);

                        resourcesManager.engine.runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (id){
                                    case 1:
                                        createPlayer1();
                                        break;
                                    case 2:
                                        createPlayer2();
                                        break;
                                    case 3:
                                        createPlayer3();
                                        break;
                                }
                            }
                        });
                    }
                    //Delete the Save_Live Entity
                    destroySave_Live(((Save_Live)asx1));

                    if(actionTimmyListIdentifiers.size() == 3){
                        velocityValue = 1;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(3)){
                        velocityValue = 8;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);

                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(2)){
                        velocityValue = 6;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    } else if(actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(2) && actionTimmyListIdentifiers.contains(3)){
                        velocityValue = 7;
                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                    }
                }

            }

            //HULK AND RUBBISH_ONE
            else if(asx1.getUserData().equals("Hulk") && asx2.getUserData().equals("Rubbish_One")){
                // Raised on every hulk contact, including the one that ends hulk mode, and it
                // feeds the hulk multiplier in addToScore.
                hulkComboCounter++;

                // Hulk mode ends on the first rubbish contact after five flaming pieces have been
                // eaten; that contact scores nothing. Example: the fifth flaming piece raises the
                // count to 5, and the next contact, flaming or not, ends the mode.
                if(hulkLiveCounter == 5 && hulkActive){
                    //hulk is not active any more if the requested live number is reached
                    hulkComboCounter = 0;
                    // Restores the combo saved in createHulk, so the combo earned before the hulk
                    // carries on.
                    comboCounter = currentComboCounter;
                    hulkActive = false;
                    Debug.e("ComboCounter after Hulk -> " + comboCounter);

                    // The hulk becomes a sensor and stops colliding, much as a knocked-out player
                    // does.
                    Fixture x = ((Hulk)asx1).getBody().getFixtureList().get(0);
                    x.setSensor(true);
                    //create the entities again
                    resourcesManager.engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            // Brings back all three players with fresh lists, and with the game
                            // music in place of the hulk track.
                            createPlayers();
                        }
                    });
                    //reset the Logic Timer Value
                    GAME_LOGIC_TIMER = currentGameLogicTimerValue;
                    // Returns to the interval saved when the hulk appeared and applies it to the
                    // running timer.
                    gameLogik.setTimerSeconds(GAME_LOGIC_TIMER);

                } else if(hulkActive){
                    //Play eat sound, add score
                    addToScore(100, asx1.getX(), asx1.getY());

                    // Flaming rubbish costs the hulk one of its five lives and plays a different
                    // sound; plain rubbish plays the eating sound.
                    if(((Rubbish_One)asx2).isHasFlameAttached()){
                        hulkLiveCounter++;
                        resourcesManager.auSound.play();
                    } else {
                        resourcesManager.nomSound.play();
                    }
                }
                //Delete the rubbish
                destroyRubbishOne(((Rubbish_One) asx2));
            }
            //RUBBISH_ONE AND HULK
            else if(asx1.getUserData().equals("Rubbish_One") && asx2.getUserData().equals("Hulk")){
                // Mirror of the hulk and rubbish branch with A and B swapped: asx2 is the hulk
                // here.
                hulkComboCounter++;
                if(hulkLiveCounter == 5 && hulkActive){
                    //hulk is not active any more if the requested live number is reached
                    hulkComboCounter = 0;
                    comboCounter = currentComboCounter;
                    hulkActive = false;
                    Debug.e("ComboCounter after Hulk -> " + comboCounter);

                    Fixture x = ((Hulk)asx2).getBody().getFixtureList().get(0);
                    x.setSensor(true);
                    //create the entities again
                    resourcesManager.engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            createPlayers();
                        }
                    });
                    //reset the Logic Timer Value
                    GAME_LOGIC_TIMER = currentGameLogicTimerValue;
                    gameLogik.setTimerSeconds(GAME_LOGIC_TIMER);

                } else if(hulkActive){
                    //Play eat sound, add score
                    addToScore(100, asx2.getX(), asx2.getY());

                    if(((Rubbish_One)asx1).isHasFlameAttached()){
                        hulkLiveCounter++;
                        resourcesManager.auSound.play();
                    } else {
                        resourcesManager.nomSound.play();
                    }
                }
                //Delete the rubbish
                destroyRubbishOne(((Rubbish_One) asx1));
            }

            //RUBBISH AND PLAYER
            else if(asx1.getUserData().equals("Rubbish_One") && asx2.getUserData().equals("Player")){
                //Check if the ActionTimmy is jumping
                if((int)x2.getBody().getLinearVelocity().y!= 0) {
                    // Mirror of the player and rubbish branch: x1 is the rubbish here, so x1Y -
                    // x2Y >= 0 is the same "rubbish not below the player" test.
                    float x1Y = x1.getBody().getPosition().y;
                    float x2Y = x2.getBody().getPosition().y;

                    //Rubbish is not below the player
                    if(x1Y - x2Y >= 0) {
                        //Start catch animation
                        ((Player) asx2).animate(Player.getCatchAnimationFrameTimes(), Player.getCatchAnimationFrames());

                        //Normal Rubbish
                        if (!((Rubbish_One) asx1).isHasFlameAttached()) {
                            // Same scoring, combo and hulk-trigger rules as the player-first
                            // branch, applied to asx2 as the player.
                            resourcesManager.paperSound.play();
                            resourcesManager.nomSound.play();
                            int entityIdentifier = ((Player) asx2).getIdentifier();
                            float x = asx2.getX();
                            float y = asx2.getY();
                            switch (entityIdentifier) {
                                case 1:
                                    comboCounter++;
                                    addToScore(10, x, y);
                                    break;
                                case 2:
                                    comboCounter++;
                                    addToScore(20, x, y);
                                    break;
                                case 3:
                                    comboCounter++;
                                    addToScore(30, x, y);
                                    break;
                            }

                            //Check the combo counter for hulk creation
                            if (comboCounter == 3) {
                                unlockAchievement(R.string.achievement_3_combo);
                            }

                            if (comboCounter == 5) {
                                unlockAchievement(R.string.achievement_5_combo);
                            }
                            if (comboCounter == 10) {
                                unlockAchievement(R.string.achievement_10_combo);
                            }

                            // Same guard as the other order: the flag is set before the deferred
                            // createHulk, so only one hulk is queued.
                            if ((comboCounter % 15 == 0) && comboCounter != 0 && !hulkActive) {
                                unlockAchievement(R.string.achievement_15_combo);
                                hulkActive = true;
                                resourcesManager.engine.runOnUpdateThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        createHulk();
                                        Debug.e("Hulk Created");
                                    }
                                });
                            }
                            if (comboCounter == 20) {
                                unlockAchievement(R.string.achievement_20_combo);
                            }
                            if (comboCounter == 25) {
                                unlockAchievement(R.string.achievement_25_combo);
                            }
                            if (comboCounter == 30) {
                                unlockAchievement(R.string.achievement_30_combo);
                            }
                        }
                        //Rubbish with Flames
                        if (((Rubbish_One) asx1).isHasFlameAttached()) {
                            // Same knock-out as the other order: the player becomes a sensor and
                            // moves from the alive list to the revival queue.
                            resourcesManager.fireSound.play();
                            Fixture x = x2.getBody().getFixtureList().get(0);
                            x.setSensor(true);
                            removedActionTimmyListIdentifiers.add(((Player) asx2).getIdentifier());
                            int id = ((Player) asx2).getIdentifier();
                            for (int i = 0; i < actionTimmyListIdentifiers.size(); i++) {
                                if (actionTimmyListIdentifiers.get(i) == id) {
                                    actionTimmyListIdentifiers.remove(i);
                                }
                            }
                            // Same survivor-to-profile mapping as the player-first branch.
                            if (actionTimmyListIdentifiers.size() == 1) {
                                switch (actionTimmyListIdentifiers.get(0)) {
                                    case 1:
                                        velocityValue = 4;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                    case 2:
                                        velocityValue = 3;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                    case 3:
                                        velocityValue = 2;
                                        actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                                        break;
                                }
                            } else if (actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(3)) {
                                velocityValue = 8;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);

                            } else if (actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(1) && actionTimmyListIdentifiers.contains(2)) {
                                velocityValue = 6;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            } else if (actionTimmyListIdentifiers.size() == 2 && actionTimmyListIdentifiers.contains(2) && actionTimmyListIdentifiers.contains(3)) {
                                velocityValue = 7;
                                actionTimmyDependentVelocity = createBaseVelocityValues(velocityValue);
                            }
                        }
                        // The rubbish is removed only after a jumping catch from below; rubbish
                        // touching a standing player stays in play.
                        destroyRubbishOne(((Rubbish_One) asx1));
                    }
                }
            }
        }
        //game over if no player remaining
        if(actionTimmyListIdentifiers.size() == 0 && !hulkActive && !gameOverTextDisplayed){
            // Runs after every contact, even one with no user data. The flag makes the game-over
            // text appear once, and hulk mode holds it back even when the alive list is empty.
            createGameOverText();
            gameOverTextDisplayed = true;
        }

        // The else-if chain requests only the highest bracket reached on each contact. Lower
        // brackets are unlocked only by contacts that happen while the score lies in their range:
        // a score of 12000 requests the 10000 achievement only.
        if(score >= 200000){
            unlockAchievement(R.string.achievement_score_200000);
        } else if(score >= 100000){
            unlockAchievement(R.string.achievement_score_100000);
        } else if(score >= 50000){
            unlockAchievement(R.string.achievement_score_50000);
        } else if(score >= 25000){
            unlockAchievement(R.string.achievement_score_25000);
        } else if(score >= 10000){
            unlockAchievement(R.string.achievement_score_10000);
        } else if(score >= 5000){
            unlockAchievement(R.string.achievement_score_5000);
        } else if(score >= 1000){
            unlockAchievement(R.string.achievement_score_1000);
        } else if(score >= 500){
            unlockAchievement(R.string.achievement_score_500);
        } else if(score >= 100){
            unlockAchievement(R.string.achievement_score_100);
        }
    }

    /**
     * Sends the score to the Play Games leaderboard only when the player is signed in; otherwise
     * nothing happens.
     */
    public void submitScore(int pScore){
        GameHelper gameHelper = ((GameActivity) activity).getGameHelper();
        if(gameHelper.isSignedIn()){
            Games.Leaderboards.submitScore(gameHelper.getApiClient(), activity.getString(R.string.leaderboard_highscore), pScore);
        }
    }

    /**
     * Takes a string resource id and sends its text as the achievement id; it does nothing when
     * the player is not signed in.
     */
    public void unlockAchievement(int stringID){
        GameHelper gameHelper = ((GameActivity) activity).getGameHelper();
        if(gameHelper.isSignedIn()){
            Games.Achievements.unlock(gameHelper.getApiClient(), activity.getString(stringID));
        }
    }

    /**
     * Required by ContactListener; the scene reacts only when a contact begins.
     */
    public void endContact(Contact contact) {
    }

    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * Ends the round: submits the score, stops both spawn timers and shows a touchable "Game Over"
     * text that returns to the menu. Physics keeps running, so entities already in play carry on
     * moving.
     */
    private void createGameOverText(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

        submitScore(score);
        // Pausing the engine-level timers stops any new spawns after the game ends.
        adaptSpeedTimerHander.pause();
        gameLogik.pause();
        Text playText = new Text(camera.getWidth() * 0.5f, camera.getHeight() * 0.5f, resourcesManager.font, "Game Over", vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Runs for any touch event on the text, not only a release.
                SceneManager.getInstance().loadMenuScene(engine);
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // Fades the text in from fully transparent over 3 seconds while scaling it from 0.5 to 3.
        playText.registerEntityModifier(
                new ParallelEntityModifier(
                        new AlphaModifier(3, 0, 1),
                        new ScaleModifier(3, 0.5f, 3)));
        playText.setScale(2);
        // Without registering the touch area, onAreaTouched would never run and there would be no
        // way back to the menu.
        registerTouchArea(playText);
        attachChild(playText);
    }

    /**
     * Removes a rubbish entity from the world and the scene. Callers run inside beginContact,
     * where the world is locked, so the work is posted to the update thread. The order matters:
     * the connector is unregistered first, so no later update copies a destroyed body's position
     * onto the sprite; then the body is destroyed, then the sprite is detached.
     */
    public void destroyRubbishOne(final Rubbish_One pRubbish_One) {
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Body body = pRubbish_One.getBody();
                physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pRubbish_One));
                physicsWorld.destroyBody(body);
                detachChild(pRubbish_One);

            }
        });
    }

    /**
     * Same deferred three-step removal as destroyRubbishOne, applied to a life pickup.
     */
    public void destroySave_Live(final Save_Live pSave_Live){
        engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                Body body = pSave_Live.getBody();
                physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSave_Live));
                physicsWorld.destroyBody(body);
                detachChild(pSave_Live);
            }
        });
    }

    /**
     * Accessors for the spawn timer, so the pause and resume state can also be driven from outside
     * the scene.
     */
    public PausableTimerHandler getGameLogik() {
        return gameLogik;
    }

    public void setGameLogik(PausableTimerHandler gameLogik) {
        this.gameLogik = gameLogik;
    }

    /**
     * Accessors for the speed timer, which has to be paused together with the spawn timer.
     */
    public PausableTimerHandler getAdaptSpeedTimerHander() {
        return adaptSpeedTimerHander;
    }

    public void setAdaptSpeedTimerHander(PausableTimerHandler adaptSpeedTimerHander) {
        this.adaptSpeedTimerHander = adaptSpeedTimerHander;
    }

    /**
     * Accessors for the shared menu flag that the pause button and back key both toggle; whoever
     * closes the menu must keep it in sync.
     */
    public boolean isMenuActive() {
        return menuActive;
    }

    public void setMenuActive(boolean menuActive) {
        this.menuActive = menuActive;
    }
}
