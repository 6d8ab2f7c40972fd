// Stand-in for GeckoLib's entry point.
package software.bernie.geckolib;

public final class GeckoLib {

    public static void initialize() {} // nothing to set up in the stand-in
}
