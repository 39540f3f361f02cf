package de.tordatix.actiontimmy.Texture;

/**
 * Only constant here; the flame texture sits at spritesheet index zero.
 */
public interface flame {
	//Texture spehitsheat id
	public static final int FLAME_ID = 0;
}
