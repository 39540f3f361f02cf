/*
 * Stand-in for the game engine (no registry serves it): written from this project's own calls.
 */
package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.util.Xml;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a texture pack file:
 * <pre>
 * &lt;texture file="action_timmy.png" width="512" height="128"&gt;
 *     &lt;textureregion id="0" x="0" y="0" width="512" height="128"/&gt;
 * &lt;/texture&gt;
 * </pre>
 * The image is assetBasePath + file and must exist. Every region must lie inside the texture and
 * have its own id.
 */
public class TexturePackLoader {

	private static final String TAG_TEXTURE = "texture";
	private static final String TAG_TEXTUREREGION = "textureregion";

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		final InputStream in;
		try {
			in = mAssetManager.open(pAssetPath);
		} catch(final IOException e) {
			throw new TexturePackParseException("Missing texture pack asset: " + pAssetPath, e);
		}
		try(InputStream input = in) {
			return parse(input, pAssetPath, (pAssetBasePath == null) ? "" : pAssetBasePath);
		} catch(final XmlPullParserException | IOException e) {
			throw new TexturePackParseException("Cannot read texture pack " + pAssetPath + ": " + e.getMessage(), e);
		}
	}

	private TexturePack parse(final InputStream pInput, final String pAssetPath, final String pAssetBasePath) throws XmlPullParserException, IOException, TexturePackParseException {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(pInput, null);

		BitmapTextureAtlas texture = null;
		boolean textureClosed = false;
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if(event == XmlPullParser.END_TAG && TAG_TEXTURE.equals(parser.getName())) {
				textureClosed = true;
			}
			if(event != XmlPullParser.START_TAG) {
				continue;
			}
			final String name = parser.getName();
			if(TAG_TEXTURE.equals(name)) {
				if(texture != null) {
					throw new TexturePackParseException(pAssetPath + ": more than one <texture>");
				}
				final String file = attribute(parser, pAssetPath, "file");
				final String imagePath = pAssetBasePath + file;
				try {
					mAssetManager.open(imagePath).close();
				} catch(final IOException e) {
					throw new TexturePackParseException(pAssetPath + ": missing texture image " + imagePath, e);
				}
				texture = new BitmapTextureAtlas(mTextureManager, positive(parser, pAssetPath, "width"), positive(parser, pAssetPath, "height"));
			} else if(TAG_TEXTUREREGION.equals(name)) {
				if(texture == null || textureClosed) {
					throw new TexturePackParseException(pAssetPath + ": <textureregion> outside <texture>");
				}
				final int id = integer(parser, pAssetPath, "id");
				final int x = integer(parser, pAssetPath, "x");
				final int y = integer(parser, pAssetPath, "y");
				final int width = positive(parser, pAssetPath, "width");
				final int height = positive(parser, pAssetPath, "height");
				if(x < 0 || y < 0 || x + width > texture.getWidth() || y + height > texture.getHeight()) {
					throw new TexturePackParseException(pAssetPath + ": region " + id + " lies outside the texture");
				}
				if(library.contains(id)) {
					throw new TexturePackParseException(pAssetPath + ": region id " + id + " used twice");
				}
				library.put(id, new TextureRegion(texture, x, y, width, height));
			} else {
				throw new TexturePackParseException(pAssetPath + ": unknown element <" + name + ">");
			}
		}
		if(texture == null) {
			throw new TexturePackParseException(pAssetPath + ": no <texture>");
		}
		return new TexturePack(texture, library);
	}

	private static String attribute(final XmlPullParser pParser, final String pAssetPath, final String pName) throws TexturePackParseException {
		final String value = pParser.getAttributeValue(null, pName);
		if(value == null) {
			throw new TexturePackParseException(pAssetPath + ": <" + pParser.getName() + "> lacks attribute " + pName);
		}
		return value;
	}

	private static int integer(final XmlPullParser pParser, final String pAssetPath, final String pName) throws TexturePackParseException {
		final String value = attribute(pParser, pAssetPath, pName);
		try {
			return Integer.parseInt(value.trim());
		} catch(final NumberFormatException e) {
			throw new TexturePackParseException(pAssetPath + ": attribute " + pName + " is not an integer: " + value, e);
		}
	}

	private static int positive(final XmlPullParser pParser, final String pAssetPath, final String pName) throws TexturePackParseException {
		final int value = integer(pParser, pAssetPath, pName);
		if(value <= 0) {
			throw new TexturePackParseException(pAssetPath + ": attribute " + pName + " must be positive: " + value);
		}
		return value;
	}
}
