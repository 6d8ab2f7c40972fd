// Stand-in for GeckoLib's GeoBone: a bone of a loaded geo model (pivot and cubes in pixels, children).
package software.bernie.geckolib.cache.object;

import java.util.*;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    /** A cube from origin to origin + size, in pixels. */
    public record Cube(float[] origin, float[] size) {}

    private final String name;
    private final float[] pivot;
    private final List<Cube> cubes = new ArrayList<>();
    private final List<GeoBone> children = new ArrayList<>();
    private float rotY;

    public GeoBone(String name, float[] pivot) { this.name = name; this.pivot = pivot; }

    @Override public String getName() { return name; }
    @Override public float getRotY() { return rotY; }
    @Override public void setRotY(float radians) { rotY = radians; }
    public float[] getPivot() { return pivot; }
    public List<Cube> getCubes() { return cubes; }
    public List<GeoBone> getChildBones() { return children; }

    /**
     * Only adds this bone to the parent's children; unlike GeckoLib, no parent link is kept.
     */
    public void setParent(GeoBone parent) { parent.children.add(this); }
}
