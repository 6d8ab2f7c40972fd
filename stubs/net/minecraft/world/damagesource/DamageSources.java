// Stand-in for Minecraft's DamageSources: the level's damage source factory.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269264_() { return new DamageSource(DamageTypes.GENERIC); } // generic
    public DamageSource m_287172_() { return new DamageSource(DamageTypes.GENERIC_KILL); } // genericKill
}
