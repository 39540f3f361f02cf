package de.tordatix.actiontimmy.Texture;

/**
 * Only constant here; this texture sits at spritesheet index zero.
 */
public interface action_timmy {
	//Texture spehitsheat id
	public static final int ACTION_TIMMY_SPRITESHEET_ID = 0;
}
