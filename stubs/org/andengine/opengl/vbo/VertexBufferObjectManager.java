/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.opengl.vbo;

/**
 * Nothing to manage without GL: sprites and texts only pass it along.
 */
public class VertexBufferObjectManager {

	public VertexBufferObjectManager() {
	}
}
