/*
 * Builds a pause overlay shown as a child scene over a running GameScene, with resume, sound and
 * back-to-menu buttons that slide in from the left. Resume undoes the pause through the stored
 * game scene: it clears the child scene, lowers the menu flag and resumes the game logic and the
 * speed timer. The sound toggle mutes or restores the game music, the hulk music and four effect
 * sounds, and flips resourcesManager.soundOn, the flag the main menu also reads. The menu button
 * loads the main menu and asks the activity, on the UI thread, to show an ad.
 */
package de.tordatix.actiontimmy.Scenes;

import de.tordatix.actiontimmy.GameActivity;
import de.tordatix.actiontimmy.Manager.SceneManager;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseElasticOut;

@SuppressWarnings("deprecation")
public class pauseMenuScene extends BaseScene {

	// the actual game-scene
	private GameScene gameScene;

	/**
	 * The game scene is kept so the resume button can undo the pause on it.
	 */
	public pauseMenuScene(GameScene pGameScene) {
		super();

		gameScene = pGameScene;

	}

	@Override
	public void createScene() {
		// Without a background the paused game stays visible behind the buttons.
		setBackgroundEnabled(false);

		// Binding on down and on move keeps a touch with the button it started on while the finger
		// moves.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		createButtons();
	}

	private void createButtons() {

		// In game menu
		ButtonSprite goOnButtonSprite = new ButtonSprite(
				camera.getWidth() * 0.6f, camera.getHeight() * 0.4f,
				resourcesManager.goOnButtonTextureRegion, vbom) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					// Removes this overlay from the game scene before the game logic and timer
					// start again.
					gameScene.clearChildScene();
					gameScene.setMenuActive(false);
					gameScene.getGameLogik().resume();
					// resume the speed adjustment timer
					gameScene.getAdaptSpeedTimerHander().resume();
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Fastest button at 2 seconds, ending highest at 0.8 of the height.
		MoveModifier goOnButtonMoveModifier = new MoveModifier(2, 0,
				camera.getWidth() * 0.5f, camera.getWidth() * 0.5f,
				camera.getHeight() * 0.8f,
				// final position
				EaseElasticOut.getInstance());
		goOnButtonSprite.registerEntityModifier(goOnButtonMoveModifier);
		goOnButtonSprite.setScaleX(2);
		registerTouchArea(goOnButtonSprite);
		attachChild(goOnButtonSprite);

		final AnimatedSprite soundButtonSprite = new AnimatedSprite(
				camera.getWidth() * 0.6f, camera.getHeight() * 0.25f,
				resourcesManager.soundButtonTextureRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// turn music off
				if (pSceneTouchEvent.isActionUp() && resourcesManager.soundOn) {
					// update the music volume
					resourcesManager.gameMusic.setVolume(0.0f);
					resourcesManager.hulkMusic.setVolume(0.0f);

					// update the sounds
					resourcesManager.auSound.setVolume(0.0f);
					resourcesManager.fireSound.setVolume(0.0f);
					resourcesManager.nomSound.setVolume(0.0f);
					resourcesManager.paperSound.setVolume(0.0f);

					// mute sounds
					resourcesManager.soundOn = false;
					this.setCurrentTileIndex(2);
				} else if (pSceneTouchEvent.isActionUp()
						&& !resourcesManager.soundOn) {

					// update the music
					resourcesManager.gameMusic.setVolume(0.5f);
					resourcesManager.hulkMusic.setVolume(1.0f);

					// update the sounds
					resourcesManager.auSound.setVolume(1.0f);
					resourcesManager.fireSound.setVolume(1.0f);
					resourcesManager.nomSound.setVolume(1.0f);
					resourcesManager.paperSound.setVolume(1.0f);

					// unmute sounds
					resourcesManager.soundOn = true;
					this.setCurrentTileIndex(0);
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Starting tile follows the shared flag: 0 for sound on, 2 for off.
		if (resourcesManager.soundOn) {
			soundButtonSprite.setCurrentTileIndex(0);
		} else {
			soundButtonSprite.setCurrentTileIndex(2);
		}

		// Arrives after 3 seconds at 0.6 of the height, below the resume button.
		MoveModifier soundButtonMoveModifier = new MoveModifier(3, 0,
				camera.getWidth() * 0.5f, camera.getWidth() * 0.5f,
				// Final position
				camera.getHeight() * 0.6f, EaseElasticOut.getInstance());
		soundButtonSprite.registerEntityModifier(soundButtonMoveModifier);
		soundButtonSprite.setScaleX(2);
		registerTouchArea(soundButtonSprite);
		attachChild(soundButtonSprite);

		/*
		 * Menu-button
		 */
		ButtonSprite menuButtonSprite = new ButtonSprite(
				camera.getWidth() * 0.6f, camera.getHeight() * 0.10f,
				resourcesManager.menuButtonTextureRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					// go back to the main menu
					SceneManager.getInstance().loadMenuScene(engine);

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							// try to show the Interstitial Ad
							((GameActivity) activity).loadDisplayAdOnExit();

						}

					});

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Slowest at 4 seconds, ending lowest at 0.40 of the height.
		MoveModifier menuButtonMoveModifier = new MoveModifier(4, 0,
				camera.getWidth() * 0.5f, camera.getWidth() * 0.5f,
				// final position
				camera.getHeight() * 0.40f, EaseElasticOut.getInstance());
		menuButtonSprite.registerEntityModifier(menuButtonMoveModifier);
		menuButtonSprite.setScaleX(2);
		registerTouchArea(menuButtonSprite);
		attachChild(menuButtonSprite);
	}

	/**
	 * The back key does nothing while paused; only the buttons leave this scene.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_PAUSE;
	}

	@Override
	public void disposeScene() {

	}

}
