// Stand-in for Minecraft's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(String registry, String location) {
        return new ResourceKey<>(ResourceLocation.m_135820_(registry), ResourceLocation.m_135820_(location));
    }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
