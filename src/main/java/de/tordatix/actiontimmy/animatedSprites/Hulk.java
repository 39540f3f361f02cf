/*
 * Jumping sprite backed by a Box2D body shaped "hulk1" from the scene's shape library. Each
 * physics update syncs the sprite to the body. It stops the animation once the body rests low, and
 * speeds up a body that has stalled in the air. When the body drops below y 0, it sets
 * GameScene.resetComboCounter and removes itself. A touch-down while vertical speed truncates to
 * zero starts a jump.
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

public class Hulk extends AnimatedSprite {
	private Body body;
	/**
	 * Kept so the anonymous connector and runnable can reach this sprite as the touch area and
	 * shape to look up.
	 */
	private Hulk context = this;
	private GameScene scene;

	public Hulk(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera, final PhysicsWorld pPhysicsWorld, GameScene pScene) {
		super(pX, pY, ResourcesManager.getInstance().hulkITiledTextureRegion, vbo);
		scene = pScene;
		
		createPhysics(pCamera, pPhysicsWorld);
		setUserData("Hulk");
	}

	private void createPhysics(final Camera pCamera, final PhysicsWorld physicsWorld) {
		body = BaseScene.physicsEditorShapeLibrary.createBody("hulk1", this, physicsWorld);
		body.setUserData(this);
		// Stops the body from tipping over, so the sprite stays upright while jumping.
		body.setFixedRotation(true);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				pCamera.onUpdate(0.1f);

				// The limit is half the region's height converted to metres; with the default 32
				// pixels per metre, a 64-pixel-high region gives 32 / 32 = 1 m. Because of the int
				// cast, any speed between -1 and 1 counts as zero.
				if ((int) body.getLinearVelocity().y == 0 && body.getPosition().y <= ((ResourcesManager.getInstance().hulkITiledTextureRegion.getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)) {
					stopAnimation();
					setCurrentTileIndex(0);
					
				}
				
				if (body.getPosition().y > ((ResourcesManager.getInstance().hulkITiledTextureRegion.getHeight() * 0.5f) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT)
						&& (int) body.getLinearVelocity().y == 0) {
					// Negative damping makes Box2D grow the velocity instead of shrinking it, so a
					// body that is nearly still above rest height is pushed along faster.
					body.setLinearDamping(-5);
				}
				// Fell below the scene: allow the combo reset and remove the hulk
				if(body.getPosition().y < 0){
					GameScene.resetComboCounter = true;
					// Deferred to the update thread so the body is destroyed outside this physics
					// callback; the flag above is set at once so that rubbish removed in the same
					// frame can see it.
					ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							scene.unregisterTouchArea(context);
							setVisible(false);
							detachSelf();
							clearUpdateHandlers();
							// The connector is found by looking up this sprite and is unregistered
							// before the body it drives is destroyed.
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
		// Velocity is cast to int, so any |vy| below 1 m/s passes, and that includes the top of a
		// jump as well as standing.
		if (pSceneTouchEvent.isActionDown() && (int) body.getLinearVelocity().y == 0) {
			setJumping();
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setJumping() {
		// Upward speed of 60 m/s, slowed by damping of 3 until the update loop sees it stall.
		body.setLinearVelocity(new Vector2(0, 60));
		body.setLinearDamping(3);
		animate(200);
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
