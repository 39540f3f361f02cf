/*
 * Player sprite with two modes. The short constructor only loops the animation, with no body. The
 * full one builds a Box2D body shaped "trashi_jump_1" and stores a numeric identifier, also set as
 * the entity tag. In the full mode the connector follows the same rules as the other jumpers: stop
 * the animation at rest, apply negative damping when stalled in the air, and remove the sprite
 * through the engine's update thread once it falls below y 0. Touch-down while vertical speed
 * truncates to zero starts a jump that plays the static jump frames.
 */
package de.tordatix.actiontimmy.animatedSprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Scenes.BaseScene;
import de.tordatix.actiontimmy.Scenes.GameScene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Player extends AnimatedSprite {
	private Body body;
	/**
	 * Set from pCount and mirrored into the entity tag, so the player can be found by tag or by
	 * this getter.
	 */
	private int identifier = 0;
	private Player context = this;
	private GameScene scene;
	/**
	 * Time of every frame (200ms)
	 */
	private static long[] jumpAnimationFrameTimes = { 200, 200 };
	private static int[] jumpAnimationFrames = { 0, 1 };
	
	private static long[] catchAnimationFrameTimes = { 200, 200 };
	private static int[] catchAnimationFrames = { 2, 3 };

	/**
	 * Builds no body, so getBody returns null for this instance.
	 */
	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera) {
		super(pX, pY, ResourcesManager.getInstance().playerITiledTextureRegion, vbo);
		animate(100);
	}

	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera, final PhysicsWorld pPhysicsWorld, GameScene pScene, int pCount) {
		super(pX, pY, ResourcesManager.getInstance().playerITiledTextureRegion, vbo);

		// The connector is registered here but only reads scene inside its deferred removal
		// runnable, which runs on a later update after scene has been assigned below.
		createPhysics(pCamera, pPhysicsWorld);
		scene = pScene;
		setUserData("Player");

		identifier = pCount;
		this.setTag(pCount);
	}

	public void onDie() {

	}

	private void createPhysics(final Camera pCamera, final PhysicsWorld physicsWorld) {
		body = BaseScene.physicsEditorShapeLibrary.createBody("trashi_jump_1", this, physicsWorld);
		body.setUserData(this);
		body.setFixedRotation(true);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				pCamera.onUpdate(0.1f);

				// Same rest test as the other jumpers: half the player region's height in metres,
				// with speeds between -1 and 1 truncated to 0.
				if ((int) body.getLinearVelocity().y == 0 && body.getPosition().y <= ((ResourcesManager.getInstance().playerITiledTextureRegion.getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)) {
					stopAnimation();
					setCurrentTileIndex(0);
				}

				if (body.getPosition().y > ((ResourcesManager.getInstance().playerITiledTextureRegion.getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)
						&& (int) body.getLinearVelocity().y == 0) {
					// Negative damping grows the velocity while the player stalls above rest
					// height.
					body.setLinearDamping(-5);
				}

				if (body.getPosition().y < 0) {
					// remove player
					ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							scene.unregisterTouchArea(context);
							setVisible(false);
							detachSelf();
							clearUpdateHandlers();
							physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(context));

							physicsWorld.destroyBody(body);
						}
					});

				}
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown() && (int) body.getLinearVelocity().y == 0) {
			setJumping();
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setJumping() {
		// Jump speed is 40 m/s, with damping of 3 to slow the rise.
		body.setLinearVelocity(new Vector2(0, 40));
		body.setLinearDamping(3);
		// Plays frames 0 and 1 at 200 ms each, then loops through them.
		animate(jumpAnimationFrameTimes, jumpAnimationFrames);
	}

	public int getIdentifier() {
		return identifier;
	}

	public void setIdentifier(int identifier) {
		this.identifier = identifier;
	}

	public static long[] getJumpAnimationFrameTimes() {
		return jumpAnimationFrameTimes;
	}

	public static void setJumpAnimationFrameTimes(long[] jumpAnimationFrameTimes) {
		Player.jumpAnimationFrameTimes = jumpAnimationFrameTimes;
	}

	public static int[] getJumpAnimationFrames() {
		return jumpAnimationFrames;
	}

	public static void setJumpAnimationFrames(int[] jumpAnimationFrames) {
		Player.jumpAnimationFrames = jumpAnimationFrames;
	}

	public static long[] getCatchAnimationFrameTimes() {
		return catchAnimationFrameTimes;
	}

	public static void setCatchAnimationFrameTimes(long[] catchAnimationFrameTimes) {
		Player.catchAnimationFrameTimes = catchAnimationFrameTimes;
	}

	public static int[] getCatchAnimationFrames() {
		return catchAnimationFrames;
	}

	public static void setCatchAnimationFrames(int[] catchAnimationFrames) {
		Player.catchAnimationFrames = catchAnimationFrames;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}
}
