// Stand-in for GeckoLib's AnimationProcessor: finds bones of the model loaded for this frame.
package software.bernie.geckolib.core.animation;

import java.util.*;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }

    /** Stand-in: the bones of a freshly loaded model replace the known ones. */
    public void setActiveModel(Collection<? extends CoreGeoBone> modelBones) {
        bones.clear();
        for (CoreGeoBone b : modelBones) bones.put(b.getName(), b);
    }
}
