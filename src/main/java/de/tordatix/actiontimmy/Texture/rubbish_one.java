package de.tordatix.actiontimmy.Texture;

/**
 * Only constant here; this rubbish texture sits at spritesheet index zero.
 */
public interface rubbish_one {
	//Texture spehitsheat id
	public static final int TRASH_PAPER1_ID = 0;
}
