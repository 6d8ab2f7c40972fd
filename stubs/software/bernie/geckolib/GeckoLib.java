// Stand-in for GeckoLib's entry point.
package software.bernie.geckolib;

public final class GeckoLib {
    public static volatile boolean hasInitialized;

    public static void initialize() { hasInitialized = true; }
}
