/*
 * Spinning rubbish sprite with a Box2D body shaped "trash_paper1", which starts at the velocity
 * given by the caller. Each update syncs the body, turns the sprite 10 degrees, and checks whether
 * the body has left past x 0 or y 0. If it has, removal is posted to the engine's update thread.
 * There the combo is set to 0 only when no flame was attached and GameScene.resetComboCounter is
 * true.
 */
package de.tordatix.actiontimmy.animatedSprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Scenes.BaseScene;
import de.tordatix.actiontimmy.Scenes.GameScene;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rubbish_One extends Sprite {
	private Body body;
	private Random random = new Random();
	/**
	 * nextInt(20) gives 0..19, so x ranges from -39 to -20; for example 5 gives (5 + 20) * -1 =
	 * -25.
	 */
	private Vector2 rubbishOneVelocity = new Vector2((random.nextInt(20) + 20) * -1, 0);
	private boolean hasFlameAttached = false;
	private Rubbish_One context = this;

	public Rubbish_One(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera, final PhysicsWorld pPhysicsWorld, Vector2 pVelocity) {
		super(pX, pY, ResourcesManager.getInstance().rubbishOneITiledTextureRegion, vbo);
		createPhysics(pCamera, pPhysicsWorld, pVelocity);
		setUserData("Rubbish_One");
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

	private void createPhysics(final Camera pCamera, final PhysicsWorld physicsWorld, Vector2 pVelocity) {
		body = BaseScene.physicsEditorShapeLibrary.createBody("trash_paper1", this, physicsWorld);
		// Light damping of 0.05, so the rubbish keeps nearly all of its starting speed.
		body.setLinearDamping(.05f);
		body.setUserData(this);
		body.setLinearVelocity(pVelocity);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				pCamera.onUpdate(0.1f);
				// Adds 10 degrees for each connector update, so the spin rate follows the update
				// rate.
				setRotation(getRotation() + 10);

				// Uses body coordinates in metres, so leaving either the left or the bottom edge
				// triggers removal.
				if (body.getPosition().y < 0 || body.getPosition().x < 0) {
					ResourcesManager.getInstance().engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {
							// If there was no flame for removing the rubbish, we reset the combo
							if (!isHasFlameAttached() &&
									GameScene.resetComboCounter) {
								GameScene.setComboCounter(0);
							}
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

	public Vector2 getRubbishOneVelocity() {
		return rubbishOneVelocity;
	}

	public void setRubbishOneVelocity(Vector2 rubbishOneVelocity) {
		this.rubbishOneVelocity = rubbishOneVelocity;
	}

	public boolean isHasFlameAttached() {
		return hasFlameAttached;
	}

	public void setHasFlameAttached(boolean hasFlameAttached) {
		this.hasFlameAttached = hasFlameAttached;
	}
}
