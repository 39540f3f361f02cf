/*
 * Builds the main menu: a background, the animated player, three buttons that slide in to start a
 * game, open the leaderboard and open achievements, an info button, a music toggle, and a hidden
 * Google Play Games sign-in button. The scene registers itself for GoogleApiClient connection
 * callbacks in createScene, and onConnected or onConnectionSuspended later reveal the sign-in
 * button and pick its tile. The music state lives in resourcesManager.soundOn, which the toggle
 * writes on touch and reads again every frame. Opening the info screen unregisters every menu
 * touch area, and the public registerTouchAreas puts them back.
 */
package de.tordatix.actiontimmy.Scenes;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import de.tordatix.actiontimmy.GameActivity;
import de.tordatix.actiontimmy.Manager.SceneManager;
import de.tordatix.actiontimmy.R;
import de.tordatix.actiontimmy.animatedSprites.Player;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

@SuppressWarnings("deprecation")
public class MainMenuScene extends BaseScene implements GoogleApiClient.ConnectionCallbacks {

	// request code for the achievements UI
	private static final int REQUEST_ACHIEVEMENTS = 1000;
	/**
	 * Holds the scene itself, because inside the anonymous sprite subclasses below `this` is the
	 * sprite; it is passed to IntroductionScene and to registerConnectionCallbacks.
	 */
	private MainMenuScene context;
	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;
	private static int RC_SIGN_IN = 9001;

	// Menu Buttons
	private ButtonSprite playButtonSprite, highScoreButtonSprite,
			achievementsButtonSprite;
	private AnimatedSprite GoogleButtonSprite;
	private ButtonSprite infoButtonSprite;
	private AnimatedSprite menuSoundButtonSprite;

	public MainMenuScene() {
		super();

		context = this;

	}

	/**
	 * Connection callbacks are registered before any sprite exists, and the background is attached
	 * first so it draws behind every child attached later.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void createScene() {
		// add to gps_connection-callbacks
		((GameActivity) activity).getApiClient().registerConnectionCallbacks(
				this);
		// Binding on action down keeps a touch that began on a button routed to that button until
		// it ends, so the action-up handlers still fire if the finger drifts off.
		setTouchAreaBindingOnActionDownEnabled(true);

		// creates Scene
		createBackground();
		createButtons();
		createAdvertising();
		createPlayer();
		createGoogleButton();
	}

	/**
	 * Each menu button is constructed at a placeholder position, then a MoveModifier slides it in
	 * from x = 0. Durations of 2, 3 and 4 seconds stagger the play, highscore and trophies buttons
	 * so they arrive one after another.
	 */
	private void createButtons() {

		MoveModifier m;

		/*
		 * Moves the play-button from the left side to the center of the scene
		 */
		playButtonSprite = new ButtonSprite(camera.getWidth() * 0.6f,
				camera.getHeight() * 0.4f,
				resourcesManager.playButtonTextureRegion, vbom) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// The game scene is loaded on release, not on press, and only then is the
					// activity told the scene manager is ready.
					SceneManager.getInstance().loadGameScene(engine);
					((GameActivity) activity).setSceneManagerReady(true);
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Starts at x = 0 and eases with an elastic overshoot to half the camera width and 0.68 of
		// its height over 2 seconds. The constructor position is replaced once the modifier runs.
		// With the 1280x720 camera it ends at (640, 489.6).
		m = new MoveModifier(2, 0, camera.getWidth() * 0.5f,
				camera.getWidth() * 0.5f, camera.getHeight() * 0.68f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					// Start the sign-in once the playButtonSprite has finished
					// moving
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						((GameActivity) activity).getGameHelper()
								.beginUserInitiatedSignIn();
					}
				}, EaseElasticOut.getInstance());
		playButtonSprite.registerEntityModifier(m);
		// Only the width is doubled; the height keeps the texture's size.
		playButtonSprite.setScaleX(2);

		registerTouchArea(playButtonSprite);
		attachChild(playButtonSprite);

		/*
		 * Moves the highscoreButtonSprite from the left side to the center of
		 * the scene
		 */
		highScoreButtonSprite = new ButtonSprite(camera.getWidth() * 0.6f,
				camera.getHeight() * 0.25f,
				resourcesManager.highscoreButtonTextureRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {

					// Touch callbacks arrive on the engine thread, while startActivityForResult
					// and Toast must run on the Android UI thread.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (((GameActivity) activity).getGameHelper()
									.isSignedIn()) {
								// Both this screen and the achievements screen use request code
								// 1001, so a result handler cannot tell them apart by code.
								activity.startActivityForResult(Games.Leaderboards
										.getLeaderboardIntent(
												((GameActivity) activity)
														.getApiClient(),
												activity.getString(R.string.leaderboard_highscore)),
										1001);
							} else {
								Toast.makeText(
										activity,
										activity.getResources()
												.getString(
														R.string.google_signin_leaderboard),
										Toast.LENGTH_SHORT).show();
							}
						}
					});

				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Ends at half the width and 0.48 of the height over 3 seconds, below the play button.
		// With a 720-high camera that is y = 345.6.
		MoveModifier m2 = new MoveModifier(3, 0, camera.getWidth() * 0.5f,
				camera.getWidth() * 0.5f, camera.getHeight() * 0.48f,
				// final position
				EaseElasticOut.getInstance());

		highScoreButtonSprite.registerEntityModifier(m2);
		highScoreButtonSprite.setScaleX(2);
		registerTouchArea(highScoreButtonSprite);
		attachChild(highScoreButtonSprite);

		/*
		 * Moved achievementsButtonSprite from the left side to the center of
		 * the scene
		 */
		achievementsButtonSprite = new ButtonSprite(camera.getWidth() * 0.6f,
				camera.getHeight() * 0.1f,
				resourcesManager.trophiesButtonTextureRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (((GameActivity) activity).getGameHelper()
									.isSignedIn()) {
								activity.startActivityForResult(Games.Achievements
										.getAchievementsIntent(((GameActivity) activity)
												.getApiClient()), 1001);
							} else {
								Toast.makeText(
										activity,
										activity.getResources()
												.getString(
														R.string.google_signin_achievements),
										Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Slowest of the three at 4 seconds, ending lowest at 0.28 of the height.
		MoveModifier m3 = new MoveModifier(4, 0, camera.getWidth() * 0.5f,
				camera.getWidth() * 0.5f, camera.getHeight() * 0.28f,
				// final position
				EaseElasticOut.getInstance());
		achievementsButtonSprite.registerEntityModifier(m3);
		achievementsButtonSprite.setScaleX(2);
		registerTouchArea(achievementsButtonSprite);
		attachChild(achievementsButtonSprite);

		// button for info screen
		infoButtonSprite = new ButtonSprite(camera.getWidth() * 0.6f,
				camera.getHeight() * 0.4f,
				resourcesManager.menuInfoITiledTextureRegion, vbom) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// The introduction opens as a modal child scene that gets this menu, and the
					// menu areas are unregistered so buttons behind it stop reacting.
					setChildSceneModal(new IntroductionScene(context));
					unregisterTouchAreas();

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Unlike the centred buttons, this one ends on the right at 0.8 of the width.
		MoveModifier m1 = new MoveModifier(2, 0, camera.getWidth() * 0.5f,
				camera.getWidth() * 0.8f, camera.getHeight() * 0.55f,
				// final position
				EaseElasticOut.getInstance());
		infoButtonSprite.registerEntityModifier(m1);
		infoButtonSprite.setScaleX(2);
		registerTouchArea(infoButtonSprite);
		attachChild(infoButtonSprite);

		menuSoundButtonSprite = new AnimatedSprite(camera.getWidth() * 0.6f,
				camera.getHeight() * 0.4f,
				resourcesManager.menuSoundITiledTextureRegion, vbom) {
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				// Runs every frame, so the tile and the menu music volume follow soundOn even when
				// it was changed elsewhere, such as in the pause menu.
				if (!resourcesManager.soundOn) {
					// turn the music off
					this.setCurrentTileIndex(2);
					resourcesManager.menuMusic.setVolume(0.0f);
				} else {
					// turn the music on
					this.setCurrentTileIndex(0);
					resourcesManager.menuMusic.setVolume(1.0f);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Tile 1 is the pressed look; tile 0 means sound on and tile 2 sound off.
				if (pSceneTouchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.isActionUp()) {
					// toggle the music
					if (resourcesManager.soundOn) {
						// turn the sound off
						resourcesManager.menuMusic.setVolume(0.0f);
						resourcesManager.soundOn = false;
						this.setCurrentTileIndex(2);
					} else if (!resourcesManager.soundOn) {
						// turn the sound on
						resourcesManager.menuMusic.setVolume(1.0f);
						resourcesManager.soundOn = true;
						this.setCurrentTileIndex(0);
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Sets the starting tile from the flag before the first frame update runs.
		if (resourcesManager.soundOn) {
			menuSoundButtonSprite.setCurrentTileIndex(0);
		} else {
			menuSoundButtonSprite.setCurrentTileIndex(2);
		}

		// MoveModifier
		MoveModifier m5 = new MoveModifier(2, 0, camera.getWidth() * 0.5f,
				camera.getWidth() * 0.8f, camera.getHeight() * 0.35f,
				// final position
				EaseElasticOut.getInstance());
		menuSoundButtonSprite.registerEntityModifier(m5);
		menuSoundButtonSprite.setScaleX(2);
		registerTouchArea(menuSoundButtonSprite);
		attachChild(menuSoundButtonSprite);

	}

	private void createAdvertising() {

	}

	private void createGoogleButton() {

		// The centre sits half a region in from the right edge and half a region above y = 0, so
		// the whole region lies in that corner. With the 1280-wide camera and a 200x100 region it is
		// at (1180, 50).
		GoogleButtonSprite = new AnimatedSprite(camera.getWidth()
				- resourcesManager.mGoogleButtonITextureRegion.getWidth() * 0.5f,
				0.5f * resourcesManager.mGoogleButtonITextureRegion.getHeight(),
				resourcesManager.mGoogleButtonITextureRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// This handler returns true at the end instead of calling super, so the event is
				// always consumed here.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// Signed in: sign out and show tile 0. Otherwise start sign-in and register
					// the callbacks again so onConnected can set tile 2 once it succeeds.
					if (((GameActivity) activity).getGameHelper().isSignedIn()) {

						((GameActivity) activity).getGameHelper().signOut();

						this.setCurrentTileIndex(0);

					} else {

						((GameActivity) activity).getGameHelper()
								.beginUserInitiatedSignIn();
						((GameActivity) activity)
								.getApiClient().registerConnectionCallbacks(
										context);

					}

				}
				return true;
			}
		};

		this.registerTouchArea(GoogleButtonSprite);
		this.attachChild(GoogleButtonSprite);

		// Stays hidden until a connection callback makes it visible.
		GoogleButtonSprite.setVisible(false);

	}

	private void createBackground() {
		attachChild(new Sprite(camera.getWidth() * 0.5f,
				camera.getHeight() * 0.5f,
				resourcesManager.menu_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is turned on after super.preDraw and before the background is drawn,
				// which softens colour banding in the image.
				pGLState.enableDither();
			}
		});
	}

	/*
	 * Creates the player on the MainMenu
	 */
	private void createPlayer() {
		Player player;
		// Placed at 0.15 of the camera width, one player texture height above y = 0, and shown at
		// 1.5 times its size.
		player = new Player(camera.getWidth() * 0.15f,
				resourcesManager.playerITiledTextureRegion.getHeight(), vbom,
				camera);
		player.setScale(1.5f);

		attachChild(player);
	}

	@Override
	public void onBackKeyPressed() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

			}
		});

		// Terminates the whole process at once rather than returning to a previous scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Menu music is stopped when the scene is disposed; nothing else is released here.
		resourcesManager.menuMusic.stop();
	}

	/*
	 * Removes the menu touch areas from the scene while the info screen is
	 * shown
	 */
	private void unregisterTouchAreas() {

		unregisterTouchArea(GoogleButtonSprite);
		unregisterTouchArea(infoButtonSprite);
		unregisterTouchArea(menuSoundButtonSprite);

		unregisterTouchArea(highScoreButtonSprite);
		unregisterTouchArea(achievementsButtonSprite);
		unregisterTouchArea(playButtonSprite);
	}

	/*
	 * Registers the menu touch areas on the scene again
	 */
	public void registerTouchAreas() {

		// Mirrors unregisterTouchAreas so all six buttons respond again.
		this.registerTouchArea(GoogleButtonSprite);
		registerTouchArea(infoButtonSprite);
		registerTouchArea(menuSoundButtonSprite);
		registerTouchArea(highScoreButtonSprite);
		registerTouchArea(achievementsButtonSprite);
		registerTouchArea(playButtonSprite);

	}

	// game_connection Utils

	@Override
	public void onConnected(Bundle bundle) {

		// The button appears once connected: tile 2 if signed in, else tile 0, the signed-out
		// look.
		GoogleButtonSprite.setVisible(true);
		if (((GameActivity) activity).getGameHelper().isSignedIn()) {

			GoogleButtonSprite.setCurrentTileIndex(2);

		} else {
			GoogleButtonSprite.setCurrentTileIndex(0);
		}

	}

	@Override
	public void onConnectionSuspended(int i) {
		// A suspended connection still shows the button, in the signed-out tile 0.
		GoogleButtonSprite.setVisible(true);
		GoogleButtonSprite.setCurrentTileIndex(0);
	}

}
