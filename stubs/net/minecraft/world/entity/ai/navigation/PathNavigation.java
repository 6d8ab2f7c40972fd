// Stand-in for Minecraft's PathNavigation: moves the mob straight toward its destination at its speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    private Vec3 destination;
    private Entity destinationEntity;
    private double speed;

    protected PathNavigation(Mob mob, Level level) { this.mob = mob; }

    /**
     * Always returns true, unlike Minecraft, which returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        destination = new Vec3(x, y, z);
        destinationEntity = null;
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { // moveTo
        destination = null;
        destinationEntity = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() { destination = null; destinationEntity = null; } // stop

    public void m_7008_(boolean canFloat) {} // setCanFloat

    public boolean isDone() { return destination == null && destinationEntity == null; }

    /**
     * Heads straight at the goal, ignoring blocks in the way, where Minecraft follows a computed
     * path.
     */
    public void tick() {
        if (isDone()) return;
        double tx = destinationEntity != null ? destinationEntity.m_20185_() : destination.f_82479_;
        double tz = destinationEntity != null ? destinationEntity.m_20189_() : destination.f_82481_;
        double dx = tx - mob.m_20185_(), dz = tz - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.getAttributeValue(Attributes.f_22279_);
        if (dist < 1.0E-3) {
            m_26573_();
            return;
        }
        double scale = Math.min(step, dist) / dist;
        mob.m_20334_(dx * scale, mob.m_20184_().f_82480_, dz * scale);
        mob.m_146922_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
}
