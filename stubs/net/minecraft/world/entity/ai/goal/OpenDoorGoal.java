// Stand-in for Minecraft's OpenDoorGoal: inert here (never used), as the stand-in does no pathfinding or looking around.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) {}

    @Override public boolean m_8036_() { return false; }
}
