// Stand-in for Minecraft's DamageSource: a damage of some type.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

public record DamageSource(ResourceKey<DamageType> type) {
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); } // is

    @Override public String toString() { return type.location().getPath(); }
}
