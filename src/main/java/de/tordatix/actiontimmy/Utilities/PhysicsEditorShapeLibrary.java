package de.tordatix.actiontimmy.Utilities;

import android.content.Context;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Body definitions read from an XML asset and built into Box2D bodies by name. The format:
 *
 * <pre>
 * &lt;bodies&gt;
 *     &lt;body name="hulk1" type="dynamic"&gt;
 *         &lt;fixture density="1" friction="0.5" restitution="0" sensor="false"&gt;
 *             &lt;polygon&gt;-144,-120 144,-120 144,120 -144,120&lt;/polygon&gt;
 *         &lt;/fixture&gt;
 *     &lt;/body&gt;
 * &lt;/bodies&gt;
 * </pre>
 *
 * type is static, kinematic or dynamic (default dynamic). Fixture attributes default to density
 * 1, friction 0, restitution 0 and sensor false. Each polygon is one convex Box2D fixture of 3 to
 * 8 "x,y" vertices, in pixels relative to the body centre with y growing upward.
 */
public class PhysicsEditorShapeLibrary {

    private static final int MAX_POLYGON_VERTICES = 8;

    private final Map<String, BodyDefinition> definitions = new HashMap<>();

    public PhysicsEditorShapeLibrary() {
    }

    /**
     * Reads the definitions of an asset. Names already known are replaced, so opening the same
     * file again is harmless. An unreadable asset throws an IllegalStateException, malformed
     * content an IllegalArgumentException; in both cases the known definitions stay unchanged.
     */
    public void open(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            open(in, assetPath);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read body definitions from " + assetPath, e);
        }
    }

    /**
     * Reads the definitions from a stream; source names it in error messages. The stream is not
     * closed.
     */
    public void open(InputStream in, String source) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IllegalArgumentException("Malformed body definitions in " + source + ": " + e.getMessage(), e);
        }
        Map<String, BodyDefinition> read = new HashMap<>();
        for (Element body : children(root, "body")) {
            String name = body.getAttribute("name");
            if (name.isEmpty()) {
                throw new IllegalArgumentException("A body without a name in " + source);
            }
            BodyDefinition definition = new BodyDefinition(parseType(body.getAttribute("type"), name));
            for (Element fixture : children(body, "fixture")) {
                FixtureDefinition fixtureDefinition = new FixtureDefinition(
                        parseFloat(fixture, "density", 1, name),
                        parseFloat(fixture, "friction", 0, name),
                        parseFloat(fixture, "restitution", 0, name),
                        Boolean.parseBoolean(fixture.getAttribute("sensor")));
                for (Element polygon : children(fixture, "polygon")) {
                    fixtureDefinition.polygons.add(parsePolygon(polygon.getTextContent(), name));
                }
                if (fixtureDefinition.polygons.isEmpty()) {
                    throw new IllegalArgumentException("Body \"" + name + "\" has a fixture without a polygon in " + source);
                }
                definition.fixtures.add(fixtureDefinition);
            }
            if (definition.fixtures.isEmpty()) {
                throw new IllegalArgumentException("Body \"" + name + "\" has no fixture in " + source);
            }
            read.put(name, definition);
        }
        definitions.putAll(read);
    }

    public boolean contains(String name) {
        return definitions.containsKey(name);
    }

    /**
     * Creates the named body centred at the shape's position (its anchor point, the centre by
     * default) and turned by its rotation.
     */
    public Body createBody(String name, IEntity shape, PhysicsWorld world) {
        BodyDefinition definition = definitions.get(name);
        if (definition == null) {
            throw new IllegalArgumentException("Unknown body \"" + name + "\""
                    + (definitions.isEmpty() ? " (no body definitions loaded; call open first)" : ""));
        }
        float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = definition.type;
        bodyDef.position.set(shape.getX() / ratio, shape.getY() / ratio);
        bodyDef.angle = -shape.getRotation() * MathUtils.degreesToRadians;
        Body body = world.createBody(bodyDef);

        for (FixtureDefinition fixture : definition.fixtures) {
            for (float[] polygon : fixture.polygons) {
                float[] vertices = new float[polygon.length];
                for (int i = 0; i < polygon.length; i++) {
                    vertices[i] = polygon[i] / ratio;
                }
                PolygonShape polygonShape = new PolygonShape();
                try {
                    polygonShape.set(vertices);
                    FixtureDef fixtureDef = new FixtureDef();
                    fixtureDef.density = fixture.density;
                    fixtureDef.friction = fixture.friction;
                    fixtureDef.restitution = fixture.restitution;
                    fixtureDef.isSensor = fixture.sensor;
                    fixtureDef.shape = polygonShape;
                    body.createFixture(fixtureDef);
                } finally {
                    polygonShape.dispose();
                }
            }
        }
        return body;
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tag.equals(node.getNodeName())) {
                children.add((Element) node);
            }
        }
        return children;
    }

    private static BodyDef.BodyType parseType(String type, String bodyName) {
        if (type.isEmpty() || type.equals("dynamic")) {
            return BodyDef.BodyType.DynamicBody;
        } else if (type.equals("static")) {
            return BodyDef.BodyType.StaticBody;
        } else if (type.equals("kinematic")) {
            return BodyDef.BodyType.KinematicBody;
        }
        throw new IllegalArgumentException("Body \"" + bodyName + "\": unknown type \"" + type + "\"");
    }

    private static float parseFloat(Element element, String attribute, float defaultValue, String bodyName) {
        String value = element.getAttribute(attribute).trim();
        if (value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Body \"" + bodyName + "\": " + attribute + " is not a number: " + value);
        }
    }

    /**
     * "x,y x,y ..." to {x0, y0, x1, y1, ...}; the polygon must be convex with 3 to 8 vertices and
     * a non-zero area.
     */
    private static float[] parsePolygon(String text, String bodyName) {
        String[] points = text.trim().split("\\s+");
        if (points.length < 3 || points.length > MAX_POLYGON_VERTICES) {
            throw new IllegalArgumentException("Body \"" + bodyName + "\": a polygon needs 3 to "
                    + MAX_POLYGON_VERTICES + " vertices, not " + points.length);
        }
        float[] vertices = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            String[] xy = points[i].split(",");
            try {
                if (xy.length != 2) {
                    throw new NumberFormatException();
                }
                vertices[2 * i] = Float.parseFloat(xy[0]);
                vertices[2 * i + 1] = Float.parseFloat(xy[1]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Body \"" + bodyName + "\": bad vertex \"" + points[i] + "\"");
            }
        }
        float doubleArea = 0;
        for (int i = 0; i < points.length; i++) {
            int j = (i + 1) % points.length;
            doubleArea += vertices[2 * i] * vertices[2 * j + 1] - vertices[2 * j] * vertices[2 * i + 1];
        }
        if (Math.abs(doubleArea) < 1e-3f) {
            throw new IllegalArgumentException("Body \"" + bodyName + "\": a polygon with no area");
        }
        return vertices;
    }

    private static class BodyDefinition {
        final BodyDef.BodyType type;
        final List<FixtureDefinition> fixtures = new ArrayList<>();

        BodyDefinition(BodyDef.BodyType type) {
            this.type = type;
        }
    }

    private static class FixtureDefinition {
        final float density;
        final float friction;
        final float restitution;
        final boolean sensor;
        final List<float[]> polygons = new ArrayList<>();

        FixtureDefinition(float density, float friction, float restitution, boolean sensor) {
            this.density = density;
            this.friction = friction;
            this.restitution = restitution;
            this.sensor = sensor;
        }
    }
}
