// Stand-in for Minecraft's Mob: goal and target selectors, navigation, look control and a target.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    protected PathNavigation f_21344_; // navigation
    private final LookControl lookControl;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21344_ = new GroundPathNavigation(this, level);
        lookControl = new LookControl(this);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {} // registerGoals

    public PathNavigation m_21573_() { return f_21344_; } // getNavigation
    public LookControl m_21563_() { return lookControl; } // getLookControl
    public LivingEntity m_5448_() { return target; } // getTarget
    public void setTarget(LivingEntity target) { this.target = target; }

    /**
     * Returns the data untouched; Minecraft's also adds a random follow-range bonus.
     */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) { // finalizeSpawn
        return data;
    }

    /**
     * Look control is not ticked, unlike Minecraft, which ticks move, look and jump controls after
     * navigation.
     */
    @Override protected void serverAiStep() {
        if (target != null && !target.m_6084_()) target = null;
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
    }
}
