// Stand-in for Minecraft's LivingEntity: health from the type's attributes, hurting with invulnerability time, gravity and movement.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float f_20883_; // yBodyRot
    public float f_20885_; // yHeadRot
    private final AttributeSupplier attributes;
    private float health;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        if (attributes == null) throw new IllegalStateException("No attributes registered for " + type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute a) { return attributes.getValue(a); }

    @Override protected void m_8097_() {}

    @Override protected float eyeHeightFor(Pose pose, EntityDimensions dims) { return m_6431_(pose, dims); }

    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.height() * 0.85F; } // getStandingEyeHeight

    public float m_21223_() { return health; } // getHealth

    /**
     * Clamped only at zero; Minecraft also caps health at the maximum-health attribute.
     */
    public void setHealth(float health) { this.health = Math.max(0.0F, health); }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0.0F; } // isAlive

    /**
     * Only ladders count here; Minecraft checks the climbable block tag, which also holds vines
     * and scaffolding.
     */
    public boolean m_6147_() { // onClimbable
        return m_9236_().m_8055_(m_20183_()).m_60734_() instanceof LadderBlock;
    }

    /** A hit in the first half of the invulnerable time only counts by what it exceeds the last hit. */
    @Override public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (!m_6084_()) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        setHealth(health - dealt);
        if (health <= 0.0F) die(source);
        return true;
    }

    protected void die(DamageSource source) { m_142687_(RemovalReason.KILLED); }

    @Override public void m_8119_() { // tick
        super.m_8119_();
        if (!m_9236_().m_5776_()) serverAiStep();
        travel();
    }

    protected void serverAiStep() {}

    private void travel() {
        Vec3 v = m_20184_();
        m_6478_(MoverType.SELF, v);
        double vy = m_20096_() ? 0.0 : v.f_82480_;
        if (!isNoGravity()) vy -= 0.08;
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * friction, vy * 0.98, v.f_82481_ * friction);
    }

    public void m_7380_(CompoundTag tag) { tag.putDouble("Health", health); } // addAdditionalSaveData

    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Health")) health = (float) tag.getDouble("Health");
    }
}
