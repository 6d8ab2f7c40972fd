// Stand-in for Minecraft's HurtByTargetGoal: inert here (never used).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignored) {}

    @Override public boolean m_8036_() { return false; }
}
