/*
 * Spinning pickup sprite with a Box2D body shaped "save_live". Its body starts moving left at a
 * random speed chosen when the object is created. Each update syncs the body, turns the sprite 5
 * degrees, and detaches and destroys it once the sprite's x or y drops below 0.
 */
package de.tordatix.actiontimmy.animatedSprites;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import de.tordatix.actiontimmy.Manager.ResourcesManager;
import de.tordatix.actiontimmy.Scenes.BaseScene;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Save_Live extends Sprite {
	private Body body;
	private Random random = new Random();
	/**
	 * Ranges from -39 to -20 in x; nextInt(20) = 0 gives -20. This field, not pVelocity, is what
	 * createPhysics gives the body.
	 */
	private Vector2 saveLiveVelocity = new Vector2((random.nextInt(20) + 20) * -1, 0);
	private Save_Live context = this;

	public Save_Live(float pX, float pY, VertexBufferObjectManager vbo, Camera pCamera, final PhysicsWorld pPhysicsWorld, Vector2 pVelocity) {
		super(pX, pY, ResourcesManager.getInstance().saveLiveITiledTextureRegion, vbo);
		createPhysics(pCamera, pPhysicsWorld, pVelocity);
		setUserData("Save_Live");
	}

	private void createPhysics(final Camera pCamera, final PhysicsWorld physicsWorld, Vector2 pVelocity) {
		body = BaseScene.physicsEditorShapeLibrary.createBody("save_live", this, physicsWorld);
		// Damping of 0.1 slows the pickup a little more than the rubbish.
		body.setLinearDamping(.1f);
		body.setUserData(this);
		body.setLinearVelocity(saveLiveVelocity);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				pCamera.onUpdate(0.1f);
				setRotation(getRotation() + 5);

				// Tests the sprite's pixel position rather than the body's, and removes it
				// directly inside this update instead of posting the removal to the update thread.
				if (getY() < 0 || getX() < 0) {
					setVisible(false);
					detachSelf();
					clearUpdateHandlers();
					physicsWorld.unregisterPhysicsConnector(physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(context));

					physicsWorld.destroyBody(body);
				}
			}
		});
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
