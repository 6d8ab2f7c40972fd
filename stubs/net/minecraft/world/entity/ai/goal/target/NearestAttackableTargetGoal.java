// Stand-in for Minecraft's NearestAttackableTargetGoal: every so often targets the nearest matching entity within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> condition;

    /**
     * mustSee and mustReach are ignored, while Minecraft tests sight and reach.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> condition) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.condition = condition;
    }

    @Override public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        double range = mob.getAttributeValue(Attributes.f_22277_);
        T found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
                        t -> t.m_6084_() && mob.m_20280_(t) <= range * range && condition.test(t))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        // Sets the target in canUse, even to null; Minecraft does so in start.
        mob.setTarget(found);
        return found != null;
    }
}
