/*
 * Loads named body definitions from an XML asset into a map, then turns one definition at a time
 * into a Box2D body in a given physics world. open() must run before createBody(). createBody()
 * looks the name up, places the body at the entity's position and adds one polygon fixture for
 * each fixture element. Pixel coordinates are converted to metres with the engine's default ratio.
 * Later open() calls add to the same map.
 */
package de.tordatix.actiontimmy.Utilities;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Body definitions read from an XML asset and built into Box2D bodies by name:
 * &lt;body name="" type="dynamic|static|kinematic"&gt; holding
 * &lt;fixture density="" friction="" restitution="" sensor=""&gt; elements, each with one
 * &lt;polygon&gt; of convex "x,y" vertices in pixels around the body centre, y upward.
 */
public class PhysicsEditorShapeLibrary {

    /**
     * Keyed by the name attribute; a repeated name keeps the element read last, because put
     * replaces the earlier one.
     */
    private final Map<String, Element> bodies = new HashMap<>();

    /**
     * Reads the definitions of the asset; names read before are replaced.
     */
    public void open(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("body");
            for (int i = 0; i < list.getLength(); i++) {
                Element body = (Element) list.item(i);
                bodies.put(body.getAttribute("name"), body);
            }
        } catch (Exception e) {
            // Any failure to open or parse the asset, checked or not, surfaces as one unchecked
            // exception that keeps the cause, so callers need no try block.
            throw new IllegalStateException("Cannot read body definitions from " + assetPath, e);
        }
    }

    /**
     * Creates the named body at the shape's position (its centre), in metres.
     */
    public Body createBody(String name, IEntity shape, PhysicsWorld world) {
        Element definition = bodies.get(name);
        if (definition == null) {
            throw new IllegalArgumentException("Unknown body \"" + name + "\"");
        }
        // Positions and vertices are divided by this ratio; with a ratio of 32, a vertex at 64,-32
        // pixels becomes 2,-1 metres.
        float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
        BodyDef bodyDef = new BodyDef();
        // Any type other than exactly "static" or "kinematic" yields a dynamic body, including a
        // missing attribute or different letter case.
        bodyDef.type = definition.getAttribute("type").equals("static") ? BodyDef.BodyType.StaticBody
                : definition.getAttribute("type").equals("kinematic") ? BodyDef.BodyType.KinematicBody
                : BodyDef.BodyType.DynamicBody;
        // The entity's x and y become the body centre, so the entity must already stand where the
        // body should start.
        bodyDef.position.set(shape.getX() / ratio, shape.getY() / ratio);
        Body body = world.createBody(bodyDef);

        NodeList fixtures = definition.getElementsByTagName("fixture");
        for (int i = 0; i < fixtures.getLength(); i++) {
            Element fixture = (Element) fixtures.item(i);
            // Only the first polygon of each fixture is read, and its points are split on
            // whitespace: "0,0 10,0 10,10" gives three points and six floats. A fixture without a
            // polygon element throws a null pointer exception here.
            String[] points = fixture.getElementsByTagName("polygon").item(0).getTextContent().trim().split("\\s+");
            float[] vertices = new float[points.length * 2];
            for (int j = 0; j < points.length; j++) {
                String[] xy = points[j].split(",");
                vertices[2 * j] = Float.parseFloat(xy[0]) / ratio;
                vertices[2 * j + 1] = Float.parseFloat(xy[1]) / ratio;
            }
            PolygonShape polygonShape = new PolygonShape();
            polygonShape.set(vertices);
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = polygonShape;
            // Density, friction and restitution are required, since an empty or missing value
            // makes parseFloat throw. sensor counts as true only when it reads "true", in any
            // letter case.
            fixtureDef.density = Float.parseFloat(fixture.getAttribute("density"));
            fixtureDef.friction = Float.parseFloat(fixture.getAttribute("friction"));
            fixtureDef.restitution = Float.parseFloat(fixture.getAttribute("restitution"));
            fixtureDef.isSensor = Boolean.parseBoolean(fixture.getAttribute("sensor"));
            body.createFixture(fixtureDef);
            // Box2D copies the shape into the fixture, so the shape can be disposed as soon as
            // each fixture exists.
            polygonShape.dispose();
        }
        return body;
    }
}
