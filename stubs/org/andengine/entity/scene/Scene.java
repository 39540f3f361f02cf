/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what the engine shows. A child scene lies over it: modal for update, it stops this
 * scene's own update; modal for touch, it keeps every touch. Touches reach the touch areas last
 * registered first, until one handles them; with binding on, the area that handled a down (or a
 * move) gets the pointer's following events until it is lifted.
 */
public class Scene extends Entity {

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private boolean mBackgroundEnabled = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<>();

	public Scene() {
		super(0, 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null && childScene == mChildScene) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// ===== Child scenes =====

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public boolean isChildSceneModalUpdate() {
		return mChildSceneModalUpdate;
	}

	public boolean isChildSceneModalTouch() {
		return mChildSceneModalTouch;
	}

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	public void setChildSceneModal(final Scene pChildScene) {
		setChildScene(pChildScene, true, true, true);
	}

	/**
	 * pModalDraw is ignored, since this stub draws nothing; in the engine it decides whether this
	 * scene is still drawn beneath its child scene.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		// Unlike the engine, the stub does not record this scene as the child scene's parent
		// scene.
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public boolean isBackgroundEnabled() {
		return mBackgroundEnabled;
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
		mBackgroundEnabled = pBackgroundEnabled;
	}

	// ===== Touch =====

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		mBoundTouchAreas.values().remove(pTouchArea);
		return mTouchAreas.remove(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch) {
				return true;
			}
		}
		final Integer pointer = pSceneTouchEvent.getPointerID();
		final boolean lifted = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
		final ITouchArea bound = mBoundTouchAreas.get(pointer);
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (lifted) {
				mBoundTouchAreas.remove(pointer);
			}
			dispatch(bound, pSceneTouchEvent);
			return true;
		}
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final ITouchArea area = areas[i];
			if (mTouchAreas.contains(area) && area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& dispatch(area, pSceneTouchEvent)) {
				if ((mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown())
						|| (mTouchAreaBindingOnActionMoveEnabled && pSceneTouchEvent.isActionMove())) {
					mBoundTouchAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean dispatch(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
