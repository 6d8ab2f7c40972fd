// Stand-in for Minecraft's NBT Tag: a typed value (1 byte, 3 int, 8 string, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    record Value(byte getId, Object value) implements Tag {}
}
