// Stand-in for Minecraft's SoundType: a block's break sound, volume and pitch.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record SoundType(float m_56773_, float m_56774_, SoundEvent m_56775_) { // getVolume, getPitch, getBreakSound
    public static final SoundType STONE = of("stone");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRASS = of("grass");
    public static final SoundType GLASS = of("glass");
    public static final SoundType LADDER = of("ladder");

    private static SoundType of(String name) { return new SoundType(1.0F, 1.0F, SoundEvents.of("block." + name + ".break")); }
}
