/*
 * Loads, holds and reloads the textures, font and audio for the intro, menu and game screens in
 * one shared object reached through getInstance. prepareResourcesManager must run first, because
 * every loader reads the engine and activity fields it sets. The three public load...Resources
 * methods build atlases from assets, upload them, and publish the resulting regions, font, music
 * and sounds as public fields that other classes read. The load/unload...Textures and ...Music
 * methods then re-upload, free, pause or resume what those loaders created, so most of them need
 * the matching loader to have run. Each graphics loader switches the factory's global asset base
 * path and puts the saved one back at its end.
 */
package de.tordatix.actiontimmy.Manager;

import android.graphics.Color;
import android.util.Log;

import de.tordatix.actiontimmy.GameActivity;
import de.tordatix.actiontimmy.Texture.action_timmy;
import de.tordatix.actiontimmy.Texture.flame;
import de.tordatix.actiontimmy.Texture.rubbish_one;
import de.tordatix.actiontimmy.Texture.save_live;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Single shared holder. Its fields start null and are filled by prepareResourcesManager and the
 * loaders.
 */
public class ResourcesManager {

	//Für Sounds an oder aus - default on
	public boolean soundOn = true;

	//Variablen
	private String LOGTAG = "ResourcesLoadingError";
	/**
	 * Scratch slot for a factory's asset base path, saved before a loader changes it. The graphics
	 * loaders store the BitmapTextureAtlasTextureRegionFactory path here and restore it at their
	 * end. loadMenuFonts writes FontFactory's path into the same slot.
	 */
	private String currentBitmapTextureAtlasRegionFactoryAssetPath;

	//engine
	public Engine engine;
	/**
	 * Supplies the texture manager, font manager and assets to every loader. Set by
	 * prepareResourcesManager, like the camera and vbom below.
	 */
	public GameActivity activity;
	/**
	 * Stored for other classes; no method here reads it.
	 */
	public Camera camera;
	public VertexBufferObjectManager vbom;

	//Fonts
	public Font font;

	//Audio
	//1. Musik

	public Music menuMusic;
	/**
	 * Created by loadGameAudio at half volume. loadGameMusic and unloadGameMusic resume and pause
	 * it.
	 */
	public Music gameMusic;
	/**
	 * Looping track created together with gameMusic; nothing in this class starts it.
	 */
	public Music hulkMusic;

	//2. Sound
	public Sound paperSound;
	/**
	 * All four sounds are created in loadGameAudio. Each stays null if an asset before it in that
	 * method fails.
	 */
	public Sound nomSound;
	public Sound fireSound;
	public Sound auSound;

	//Graphics
	//1.Intro
	public ITextureRegion introBackgroundTextureRegion;
	/**
	 * Filled by loadIntroGraphics from pngs under gfx/menu/, each packed into its own atlas.
	 */
	public ITextureRegion introNormalBackgroundTextureRegion;
	public ITextureRegion introFireBackgroundTextureRegion;
	public ITextureRegion introNewBackgroundTextureRegion;

	/**
	 * The four intro atlases, freed together by unloadIntroTextures.
	 */
	private BuildableBitmapTextureAtlas introBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas introNormalBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas introFireBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas introNewBackgroundTextureAtlas;

	//2.Menu
	//2.1 Buttons
	public ITiledTextureRegion playButtonTextureRegion;
	/**
	 * Tiled regions split into equal columns by createTiledFromAsset. button_menuSound and
	 * googlebutton give 3 tiles each, the other menu buttons 2.
	 */
	public ITiledTextureRegion highscoreButtonTextureRegion;
	public ITiledTextureRegion trophiesButtonTextureRegion;
	public ITiledTextureRegion menuSoundITiledTextureRegion;
	public ITiledTextureRegion menuInfoITiledTextureRegion;
	public ITiledTextureRegion mGoogleButtonITextureRegion;

	/**
	 * One atlas per menu button, sized for its png, for example 512 by 128 for play and 256 by 128
	 * for info.
	 */
	private BuildableBitmapTextureAtlas playButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas highscoreButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas trophiesButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas menuSoundTextureAtlas;
	private BuildableBitmapTextureAtlas menuInfoTextureAtlas;
	private BuildableBitmapTextureAtlas googleButtonTextureAtlas;

	//2.2 Hintergrund
	public ITextureRegion menu_background_region; // menu background image
	/**
	 * Built at 1280 by 720 in loadMenuGraphics and re-uploaded by loadMenuTextures.
	 */
	private BuildableBitmapTextureAtlas menuBackgroundTextureAtlas; //Menu

	//3.Spiel
	//3.1 Buttons
	public ITiledTextureRegion soundButtonTextureRegion;
	/**
	 * The sound button is cut into 3 tiles; pause, go-on and menu into 2 each.
	 */
	public ITiledTextureRegion pauseButtonTextureRegion;
	public ITiledTextureRegion goOnButtonTextureRegion;
	public ITiledTextureRegion menuButtonTextureRegion;

	/**
	 * Atlases backing the game buttons. unloadGameTextures and loadGameTextures toggle only the
	 * pause atlas.
	 */
	private BuildableBitmapTextureAtlas soundButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas pauseButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas goOnButtonBackgroundTextureAtlas;
	private BuildableBitmapTextureAtlas menuButtonBackgroundTextureAtlas;

	//3.2 Hintergrund
	public ITextureRegion game_background_region;
	private BuildableBitmapTextureAtlas gameBackgroundTextureAtlas; //game background

	/**
	 * playerITiledTextureRegion is written by both the menu and the game loaders, so it refers to
	 * whichever action_timmy pack loaded last.
	 */
	public ITiledTextureRegion playerITiledTextureRegion;
	public ITiledTextureRegion rubbishOneITiledTextureRegion;
	public ITiledTextureRegion flameITiledTextureRegion;
	public ITiledTextureRegion saveLiveITiledTextureRegion;
	public ITiledTextureRegion hulkITiledTextureRegion;

	/**
	 * A plain atlas, not a texture pack, holding hulk.png.
	 */
	private BuildableBitmapTextureAtlas	hulkTextureAtlas;


	//TexturePacks
	private TexturePack texturePackTimmy;
	/**
	 * A separate pack object for the same action_timmy.xml as texturePackTimmy, so the menu copy
	 * can be unloaded and reloaded on its own.
	 */
	private TexturePack texturePackMenuTimmy;
	private TexturePack texturePackRubbishOne;
	private TexturePack texturePackFlame;
	private TexturePack texturePackSaveLive;
	/**
	 * Shared lookup slot. Every pack load overwrites it, so each region has to be read right after
	 * its own pack loads.
	 */
	private TexturePackTextureRegionLibrary texturePackLibrary;


	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public void loadMenuResources() {
		// Graphics first, then audio, which starts menuMusic at once when soundOn is true, then
		// the stroke font.
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	/**
	 * The intro needs only graphics; loadIntroFonts does nothing.
	 */
	public void loadIntroResources() {
		loadIntroGraphics();
		loadIntroFonts();
	}

	/**
	 * Graphics, then the empty font step, then audio. Audio is only created here, not started.
	 */
	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	//-------------------------------
	// Create and load the Menu Resources
	//-------------------------------

	private void loadMenuGraphics(){

		// Save the global base path so the end of this method can restore it, because other
		// loaders share the factory.
		currentBitmapTextureAtlasRegionFactoryAssetPath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

		//Hintergrund
		//-----------------------------------------------------------------------------------
		menuBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1280, 720, TextureOptions.BILINEAR);
		// Adding the asset only queues it as a source; its region gets coordinates when build
		// packs the atlas below.
		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuBackgroundTextureAtlas, activity, "menu_background_with_logo.jpg");

		try {

			// Zero spacing and padding pack sources edge to edge. build has to come before load,
			// because load uploads the packed bitmap to OpenGL.
			this.menuBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.menuBackgroundTextureAtlas.load();

		} catch (TextureAtlasBuilderException e) {

			// A build failure is only logged. The atlas is then never loaded, and the region has
			// no packed place.
			Log.d(LOGTAG, "Error Loading MenuBackgroundTextureAtlas");
		}

		//-----------------------------------------------------------------------------------

		//Buttons
		//-----------------------------------------------------------------------------------
		try {

			//Play Button
			this.playButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
			// 2 columns and 1 row give two equal tiles, each half the image's width.
			this.playButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.playButtonBackgroundTextureAtlas, activity,	"button_play.png", 2, 1);
			// A build failure here skips every later button in this try and leaves their fields as
			// they were (null on the first run).
			this.playButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.playButtonBackgroundTextureAtlas.load();

			//highscore Button
			this.highscoreButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
			this.highscoreButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.highscoreButtonBackgroundTextureAtlas, activity,	"button_highscore.png", 2, 1);
			this.highscoreButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.highscoreButtonBackgroundTextureAtlas.load();

			//Trophies Button
			this.trophiesButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
			this.trophiesButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.trophiesButtonBackgroundTextureAtlas, activity,	"button_trophies.png", 2, 1);
			this.trophiesButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.trophiesButtonBackgroundTextureAtlas.load();

			//Sound Button
			this.menuSoundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 384, 128, TextureOptions.BILINEAR);
			// 3 columns, so each tile is one third of the image's width.
			this.menuSoundITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuSoundTextureAtlas, activity,	"button_menuSound.png", 3, 1);
			this.menuSoundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.menuSoundTextureAtlas.load();

			//Info Button
			this.menuInfoTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
			this.menuInfoITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuInfoTextureAtlas, activity,	"button_info.png", 2, 1);
			this.menuInfoTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.menuInfoTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {

			Log.d(LOGTAG, "Error Loading ButtonMenuBackgroundTextureAtlas");
		}

		/* Google ButtonRegion */
		this.googleButtonTextureAtlas = new BuildableBitmapTextureAtlas( this.activity.getTextureManager(), 600, 100, TextureOptions.BILINEAR);
		// A 600 by 100 atlas holding a 3-column strip.
		this.mGoogleButtonITextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset( this.googleButtonTextureAtlas, this.activity, "googlebutton.png", 3, 1 );

		try {
			this.googleButtonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.googleButtonTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {

			Log.d(LOGTAG, "Error Loading GoogleButtonBackgroundTextureAtlas");
		}

		//-------------------------------------------------------------------------------------
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

		//TexturePacks Menu
		//-------------------------------------------------------------------------------------

		try {

			// Reads action_timmy.xml. The second argument, now gfx/game/, is the base path used to
			// find the image files the pack names.
			texturePackMenuTimmy  =  new TexturePackLoader(activity.getAssets(),  this.engine.getTextureManager()).loadFromAsset("gfx/game/action_timmy.xml",  BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
			// Uploads the pack's texture. loadMenuTextures and unloadMenuTextures later toggle
			// this same pack.
			this.texturePackMenuTimmy.loadTexture();
			// Replaces whatever library an earlier pack left in the shared slot.
			texturePackLibrary = this.texturePackMenuTimmy.getTexturePackTextureRegionLibrary();

		} catch  (  TexturePackParseException  e)  {
			// Parse errors are only logged through the engine's debug logger.
			Debug.e(e);
		}

		// This runs outside the try, so it also runs after a parse failure. The library is then
		// null on the first load, or still the library of an earlier pack. The region is split
		// into 4 columns and 1 row.
		playerITiledTextureRegion = texturePackLibrary.get(action_timmy.ACTION_TIMMY_SPRITESHEET_ID, 4, 1);

		//============================================================================

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(currentBitmapTextureAtlasRegionFactoryAssetPath);
	}

	/**
	 * Creates the looping menu track; it plays at once only when soundOn is set. If the asset
	 * can't be read, the trace is printed and menuMusic keeps its earlier value (null on the first
	 * run).
	 */
	private void loadMenuAudio() {
		try {
			menuMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), activity, "sfx/menu.mp3");
			menuMusic.setLooping(true);
			if(soundOn)
				menuMusic.play();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void loadMenuFonts(){

		// The font factory's base path lands in the shared scratch field and replaces any graphics
		// path stored there.
		currentBitmapTextureAtlasRegionFactoryAssetPath = FontFactory.getAssetBasePath();
		FontFactory.setAssetBasePath("font/");

		// Glyph texture of 512 by 512 with premultiplied-alpha blending, which the stroke font
		// draws into.
		ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 40, antialiased, green fill with a 5-pixel black stroke, read as font/JuneBug.ttf
		// through the base path set above.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "JuneBug.ttf", 40, true, Color.GREEN, 5, Color.BLACK);
		// Uploads the font's texture so text can render.
		font.load();
	}

	/**
	 * Re-uploads menu textures after unloadMenuTextures. loadMenuGraphics must already have set
	 * every field used here, or a NullPointerException follows.
	 */
	public void loadMenuTextures() {

		this.menuBackgroundTextureAtlas.load();
		this.playButtonBackgroundTextureAtlas.load();
		this.highscoreButtonBackgroundTextureAtlas.load();
		this.trophiesButtonBackgroundTextureAtlas.load();
		this.googleButtonTextureAtlas.load();
		this.texturePackMenuTimmy.loadTexture();
	}

	/**
	 * Frees the same menu set that loadMenuTextures uploads. The region objects stay, so they can
	 * be shown again after a reload.
	 */
	public void unloadMenuTextures() {

		this.menuBackgroundTextureAtlas.unload();
		this.playButtonBackgroundTextureAtlas.unload();
		this.highscoreButtonBackgroundTextureAtlas.unload();
		this.trophiesButtonBackgroundTextureAtlas.unload();
		this.googleButtonTextureAtlas.unload();
		this.texturePackMenuTimmy.unloadTexture();
	}

	/**
	 * Restarts menuMusic at full volume whenever it exists, without checking soundOn.
	 */
	public void loadMenuMusic() {

		if(menuMusic != null) {

			menuMusic.setVolume(1);
			menuMusic.play();
		}
	}

	/**
	 * Pauses without a null check, so loadMenuAudio must already have created menuMusic.
	 */
	public void unloadMenuMusic() {

		menuMusic.pause();
	}

	//-------------------------------
	// Create and load the Intro Resources
	//-------------------------------

	private void loadIntroGraphics(){

		// Save the base path for restoring at the end of the method.
		currentBitmapTextureAtlasRegionFactoryAssetPath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();

        // Intro background
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

		try {

			// A 1280 by 768 atlas for the same game_background.jpg that loadGameGraphics packs at
			// 1280 by 720.
			introBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1280, 768, TextureOptions.BILINEAR);
			introBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(introBackgroundTextureAtlas, activity, "game_background.jpg");
			introBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			introBackgroundTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

        // The three intro pictures live under gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");

        //============================================================================

		try {

			// No TextureOptions argument, so these three atlases use the library's default options
			// instead of BILINEAR. A build error in one skips the pictures after it in this try.
			introNormalBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 384, 512);
			introNormalBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(introNormalBackgroundTextureAtlas, activity, "intro_normal.png");
			introNormalBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			introNormalBackgroundTextureAtlas.load();

			introFireBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 384, 512);
			introFireBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(introFireBackgroundTextureAtlas, activity, "intro_fire.png");
			introFireBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			introFireBackgroundTextureAtlas.load();

			introNewBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 768, 512);
			introNewBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(introNewBackgroundTextureAtlas, activity, "intro_new.png");
			introNewBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			introNewBackgroundTextureAtlas.load();

		} catch ( TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

        //-----------------------------------------------------------------

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(currentBitmapTextureAtlasRegionFactoryAssetPath);
	}

	/**
	 * Intentionally empty; the intro uses no font of its own.
	 */
	private void loadIntroFonts(){
	}


	/**
	 * Empty. Intro textures are uploaded once, inside loadIntroGraphics.
	 */
	public void loadIntroTextures() {
	}

	/**
	 * Frees all four intro atlases. loadIntroGraphics must have created each one first.
	 */
	public void unloadIntroTextures() {
		introBackgroundTextureAtlas.unload();
		introNormalBackgroundTextureAtlas.unload();
		introFireBackgroundTextureAtlas.unload();
		introNewBackgroundTextureAtlas.unload();
	}


	//-------------------------------
	// Create and load the Game Resources
	//-------------------------------

	private void loadGameGraphics(){

		// Save the base path, then point the factory at gfx/game/ for every game asset.
		currentBitmapTextureAtlasRegionFactoryAssetPath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

		//Hintergrund
		//-----------------------------------------------------------------------------------

		gameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1280, 720, TextureOptions.BILINEAR);
		// Queued here; the build at the top of the try packs it.
		game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBackgroundTextureAtlas, activity, "game_background.jpg");

		try {

			// Every game atlas and pack below shares this try, so the first failure skips all that
			// follow, up to and including the hulk atlas.
			gameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			gameBackgroundTextureAtlas.load();

			//-----------------------------------------------------------------------------------

			//Buttons
			//-----------------------------------------------------------------------------------

			//Pausebutton
			this.pauseButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
			this.pauseButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pauseButtonBackgroundTextureAtlas, activity,	"button_pause.png", 2, 1);
			this.pauseButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.pauseButtonBackgroundTextureAtlas.load();

        	//GoOnButton
			this.goOnButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
			this.goOnButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.goOnButtonBackgroundTextureAtlas, activity,	"button_goOn.png", 2, 1);
			this.goOnButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.goOnButtonBackgroundTextureAtlas.load();

			//Sound Button
			this.soundButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 768, 128, TextureOptions.BILINEAR);
			// 3 columns for the sound button, each a third of the image's width.
			this.soundButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.soundButtonBackgroundTextureAtlas, activity,	"button_sound.png", 3, 1);
			this.soundButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.soundButtonBackgroundTextureAtlas.load();

			//Menu Button
			this.menuButtonBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 128, TextureOptions.BILINEAR);
			this.menuButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.menuButtonBackgroundTextureAtlas, activity,	"button_menu.png", 2, 1);
			this.menuButtonBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.menuButtonBackgroundTextureAtlas.load();

			//TexturePacks
			//-------------------------------------------------------------------------------------

			//Timmy
			texturePackTimmy  =  new TexturePackLoader(activity.getAssets(),  this.engine.getTextureManager()).loadFromAsset("gfx/game/action_timmy.xml",  BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
			this.texturePackTimmy.loadTexture();
			// From here the library belongs to the Timmy pack.
			texturePackLibrary = this.texturePackTimmy.getTexturePackTextureRegionLibrary();

			// Read straight after its own pack loads, while the shared library still matches. 4
			// columns and 1 row.
			playerITiledTextureRegion = texturePackLibrary.get(action_timmy.ACTION_TIMMY_SPRITESHEET_ID, 4, 1);

			//RubbishOne
			texturePackRubbishOne  =  new TexturePackLoader(activity.getAssets(),  this.engine.getTextureManager()).loadFromAsset("gfx/game/rubbish_one.xml",  BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
			this.texturePackRubbishOne.loadTexture();
			// Replaces the Timmy library; later lookups see only rubbish_one.
			texturePackLibrary = this.texturePackRubbishOne.getTexturePackTextureRegionLibrary();

			// A single tile: 1 column and 1 row.
			rubbishOneITiledTextureRegion = texturePackLibrary.get(rubbish_one.TRASH_PAPER1_ID, 1, 1);

			//Flame
			texturePackFlame  =  new TexturePackLoader(activity.getAssets(),  this.engine.getTextureManager()).loadFromAsset("gfx/game/flame.xml",  BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
			this.texturePackFlame.loadTexture();
			texturePackLibrary = this.texturePackFlame.getTexturePackTextureRegionLibrary();

			// 4 columns and 1 row from the flame pack.
			flameITiledTextureRegion = texturePackLibrary.get(flame.FLAME_ID, 4, 1);

			//saveLive
			texturePackSaveLive  =  new TexturePackLoader(activity.getAssets(),  this.engine.getTextureManager()).loadFromAsset("gfx/game/save_live.xml",  BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
			this.texturePackSaveLive.loadTexture();
			// The shared library is left pointing at save_live once this method ends.
			texturePackLibrary = this.texturePackSaveLive.getTexturePackTextureRegionLibrary();

			// A single tile: 1 column and 1 row.
			saveLiveITiledTextureRegion = texturePackLibrary.get(save_live.NEW_LIVE_ID, 1, 1);

			//hulk
			hulkTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 256, TextureOptions.BILINEAR);
			// 2 columns and 1 row in a 1024 by 256 atlas, so each tile is half of hulk.png's
			// width.
			this.hulkITiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.hulkTextureAtlas, activity,	"hulk.png", 2, 1);
			hulkTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			hulkTextureAtlas.load();

			//============================================================================

		} catch (TextureAtlasBuilderException e) {
			// Builder failures print a stack trace; pack parse errors below go to the debug
			// logger.
			e.printStackTrace();
		} catch (TexturePackParseException e) {
			Debug.e(e);
		}

		// Put back the base path saved at the start.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(currentBitmapTextureAtlasRegionFactoryAssetPath);
	}

	private void loadGameFonts(){
	}

	/**
	 * Creates the game tracks and the effect sounds but plays none of them.
	 */
	private void loadGameAudio() {
		try {
			gameMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), activity, "sfx/game1.mp3");
			gameMusic.setLooping(true);
			// gameMusic plays at half volume; hulkMusic keeps the default.
			gameMusic.setVolume(0.5f);

			hulkMusic = MusicFactory.createMusicFromAsset(this.engine.getMusicManager(), activity, "sfx/jewelbeat.mp3");
			hulkMusic.setLooping(true);


			paperSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), activity, "sfx/paper.mp3");
			nomSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), activity, "sfx/nom.mp3");
			fireSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), activity, "sfx/fire.mp3");
			auSound = SoundFactory.createSoundFromAsset(this.engine.getSoundManager(), activity, "sfx/au.mp3");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * resume, not play, continues gameMusic from where unloadGameMusic paused it.
	 */
	public void loadGameMusic() {

		if(gameMusic != null)
			gameMusic.resume();
	}

	public void unloadGameMusic() {

		// The null check covers a failed loadGameAudio.
		if(gameMusic != null)
			gameMusic.pause();
	}


	/**
	 * Empty hook kept for callers; no splash assets are loaded here.
	 */
	public void loadSplashScreen() {

	}

	public void unloadSplashScreen(){
	}

	/**
	 * Frees the background, the hulk atlas, the four game packs and the pause button.
	 * loadGameGraphics must have set each of these fields first.
	 */
	public void unloadGameTextures() {

		this.gameBackgroundTextureAtlas.unload();
		this.hulkTextureAtlas.unload();
		this.texturePackFlame.unloadTexture();
		this.texturePackRubbishOne.unloadTexture();
		this.texturePackSaveLive.unloadTexture();
		this.texturePackTimmy.unloadTexture();
		this.pauseButtonBackgroundTextureAtlas.unload();
	}

	/**
	 * Re-uploads exactly the set that unloadGameTextures frees, in the same order.
	 */
	public void loadGameTextures() {

		this.gameBackgroundTextureAtlas.load();
		this.hulkTextureAtlas.load();
		this.texturePackFlame.loadTexture();
		this.texturePackRubbishOne.loadTexture();
		this.texturePackSaveLive.loadTexture();
		this.texturePackTimmy.loadTexture();
		this.pauseButtonBackgroundTextureAtlas.load();
	}


	/**
	 * @param pEngine
	 * @param pGameActivity
	 * @param pCamera
	 * @param pVertexBufferObjectManager
	 * <br><br>
	 * Prepares the Resources Manager by setting all needed parameters,
	 * so they can later be accessed from different classes (eg. scenes)
	 */
	public static void prepareResourcesManager(Engine pEngine, GameActivity pGameActivity, Camera pCamera, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Every call writes into the one shared instance, so a second call replaces these
		// references for all readers.
		getInstance().engine = pEngine;
		getInstance().activity = pGameActivity;
		getInstance().camera = pCamera;
		getInstance().vbom = pVertexBufferObjectManager;
	}


	// ====================================================================
	// Static Methods
	// ====================================================================

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Always returns the same object. It exists before prepareResourcesManager runs, but its
	 * engine and activity stay null until then.
	 */
	public static ResourcesManager getInstance() {
		return INSTANCE;
	}


}
