// Stand-in for GeckoLib's GeoModel: names an animatable's geo, texture and animation files and reads them.
package software.bernie.geckolib.model;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** Stand-in: reads the Bedrock geometry file, hands its bones to the processor, returns the top-level bones. */
    public List<GeoBone> loadModel(T animatable) {
        // Reads and parses the file on every call, where GeckoLib bakes geometry once per resource
        // reload and serves it from its cache.
        ResourceLocation loc = getModelResource(animatable);
        JsonObject geo = read(loc).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        Map<GeoBone, String> parents = new HashMap<>();
        for (JsonElement e : geo.getAsJsonArray("bones")) {
            JsonObject b = e.getAsJsonObject();
            GeoBone bone = new GeoBone(b.get("name").getAsString(), vec(b, "pivot"));
            // Keeps only each cube's origin and size; GeckoLib also reads cube rotation, inflate
            // and UV.
            if (b.has("cubes"))
                for (JsonElement c : b.getAsJsonArray("cubes"))
                    bone.getCubes().add(new GeoBone.Cube(vec(c.getAsJsonObject(), "origin"), vec(c.getAsJsonObject(), "size")));
            if (b.has("parent")) parents.put(bone, b.get("parent").getAsString());
            bones.put(bone.getName(), bone);
        }
        List<GeoBone> roots = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            String name = parents.get(bone);
            if (name == null) { roots.add(bone); continue; }
            if (!bones.containsKey(name)) throw new IllegalStateException(loc + ": bone " + bone.getName() + " has unknown parent " + name);
            bone.setParent(bones.get(name));
        }
        processor.setActiveModel(bones.values());
        return roots;
    }

    /** Stand-in: the animation names in the animation file. */
    public Set<String> loadAnimations(T animatable) {
        ResourceLocation loc = getAnimationResource(animatable);
        // Only animation names are read; GeckoLib also parses each animation's keyframes.
        JsonObject animations = read(loc).getAsJsonObject("animations");
        if (animations == null) throw new IllegalStateException(loc + " has no \"animations\"");
        return animations.keySet();
    }

    private static JsonObject read(ResourceLocation loc) {
        try (Reader r = new InputStreamReader(ResourceManager.open(loc), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static float[] vec(JsonObject o, String key) {
        JsonArray a = o.has(key) ? o.getAsJsonArray(key) : null;
        return a == null ? new float[3] : new float[] {a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()};
    }
}
