// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and the stand-in's blocks play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12627_ = of("block.wooden_door.open"); // WOODEN_DOOR_OPEN
    public static final SoundEvent f_144073_ = of("block.azalea_leaves.break"); // AZALEA_LEAVES_BREAK

    public static SoundEvent of(String path) {
        return SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
