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
 * The image is assetBasePath + file and must exist.
 */
public class TexturePackLoader {

	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		try(InputStream in = mAssetManager.open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			BitmapTextureAtlas texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for(int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if(event != XmlPullParser.START_TAG) {
					continue;
				}
				if("texture".equals(parser.getName())) {
					// This stub only checks that the image asset opens and takes the size from the
					// width and height attributes, while AndEngine's loader builds the texture
					// from the image itself.
					mAssetManager.open(pAssetBasePath + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTextureAtlas(mTextureManager, integer(parser, "width"), integer(parser, "height"));
				} else if("textureregion".equals(parser.getName())) {
					library.put(integer(parser, "id"), new TextureRegion(texture, integer(parser, "x"), integer(parser, "y"),
							integer(parser, "width"), integer(parser, "height")));
				}
			}
			return new TexturePack(texture, library);
		} catch(final XmlPullParserException | IOException | RuntimeException e) {
			throw new TexturePackParseException("Cannot read texture pack " + pAssetPath + ": " + e.getMessage(), e);
		}
	}

	private static int integer(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName).trim());
	}
}
