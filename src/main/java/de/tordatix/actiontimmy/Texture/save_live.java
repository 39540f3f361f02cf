package de.tordatix.actiontimmy.Texture;

/**
 * Only constant here; the extra life texture sits at spritesheet index zero.
 */
public interface save_live {
	//Texture spehitsheat id
	public static final int NEW_LIVE_ID = 0;
}
