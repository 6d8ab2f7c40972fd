// Stand-in for GeckoLib's RawAnimation: named animation stages to play in order.
package software.bernie.geckolib.core.animation;

import java.util.*;

public final class RawAnimation {
    public record Stage(String animationName, boolean loop) {}

    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animationName) { stages.add(new Stage(animationName, true)); return this; }

    public List<Stage> getAnimationStages() { return stages; }
}
