// Stand-in for GeckoLib's CoreGeoBone: a named bone whose rotation can be set.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();


    float getRotY();

    void setRotY(float radians);
}
