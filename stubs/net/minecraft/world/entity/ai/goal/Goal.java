// Stand-in for Minecraft's Goal: something a mob does while canUse holds.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public abstract boolean m_8036_(); // canUse

    public void m_8037_() {} // tick
}
