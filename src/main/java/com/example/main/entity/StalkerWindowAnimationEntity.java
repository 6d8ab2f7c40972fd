/*
 * A motionless monster (speed attribute 0) that loops the GeckoLib "window" animation, turns to
 * face the nearest player within 64 blocks, and repeats a window-knocking sound. It also deals 3.0
 * damage per call to one player within 3 blocks, and calls m_146870_ once lifetimeCounter runs
 * out. On removal it sends a stop-sound packet for that sound to every ServerPlayer within 10
 * blocks, so the sound does not keep playing after the entity is gone.
 */
package com.example.main.entity;

import com.example.main.sound.ModSounds;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StalkerWindowAnimationEntity extends Monster implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * 20 * 30 = 600 m_8119_ calls before removal.
     */
    private int lifetimeCounter = 20 * 30;

    private int soundTimer = 0;
    /**
     * The sound replays every 41 calls: it plays, the timer is set to 40, forty calls bring it
     * back to 0, and the next call plays it again.
     */
    private static final int SOUND_DURATION_TICKS = 40;

    public StalkerWindowAnimationEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Only the first live player within squared distance 9 is hit on each call.
            for (ServerPlayer sp : this.m_9236_().m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(3.0))) {
                if (sp.m_6084_() && this.m_20280_(sp) <= 9) {
                    if (f_19797_ % 1 == 0) {
                        sp.m_6469_(this.m_9236_().m_269111_().m_269264_(), 3.0F);
                    }
                    break;
                }
            }
            Player nearestPlayer = this.m_9236_().m_45930_(this, 64.0);
            if (nearestPlayer != null) {
                double dx = nearestPlayer.m_20185_() - this.m_20185_();
                double dz = nearestPlayer.m_20189_() - this.m_20189_();
                // atan2 gives the angle from the +x axis, and subtracting 90 turns it into the yaw
                // written below; for example, a player due +x (dx 1, dz 0) gives 0 - 90 = -90.
                float angle = (float)(Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;

                this.m_146922_(angle);
                // The same angle goes into all three rotation values so body and head stay aligned
                // with m_146922_.
                this.f_20883_ = angle;
                this.f_20885_ = angle;

                // The timer only advances while a player is within 64 blocks, so with nobody
                // nearby the sound schedule pauses.
                if (soundTimer <= 0) {
                    this.m_9236_().m_6263_(
                            null,
                            this.m_20185_(),
                            this.m_20186_(),
                            this.m_20189_(),
                            ModSounds.GOLPEAR_VENTANA.get(),
                            SoundSource.HOSTILE,
                            1.0F,
                            1.0F
                    );

                    soundTimer = SOUND_DURATION_TICKS;
                } else {
                    soundTimer--;
                }
            }

            if (--lifetimeCounter <= 0) {
                this.m_146870_();
            }
        }
    }

    @Override
    public void m_142687_(RemovalReason pReason) {
        // The 10-block radius is wider than the 3-block damage radius, so listeners who have moved
        // a little away still get the stop packet.
        if (!this.m_9236_().m_5776_()) {
            AABB box = this.m_20191_().m_82400_(10.0D);
            List<ServerPlayer> players = this.m_9236_().m_45976_(ServerPlayer.class, box);
            for (ServerPlayer player : players) {
                player.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                        ModSounds.GOLPEAR_VENTANA.get().m_11660_(),
                        SoundSource.HOSTILE
                ));
            }
        }
        // The parent runs after the packets are sent, while the bounding box is still available
        // for the player search.
        super.m_142687_(pReason);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means the looping "window" animation starts immediately.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop("window"))
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Refuses every damage source, so the entity ends only through its lifetime or external
     * removal.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }
}
