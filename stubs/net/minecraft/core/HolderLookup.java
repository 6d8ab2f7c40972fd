// Stand-in for Minecraft's HolderLookup: a HolderGetter over one registry.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {}
