/*
 * A monster with a looping GeckoLib "idle" animation whose m_6469_ always returns false, and whose
 * tick logic runs only when m_5776_ is false. Each such tick it applies 3.0 damage to the first
 * live server player within 3 blocks, turns toward the player returned by m_45930_ within 64
 * blocks, plays one of three voices when that player is within 15 blocks and the cooldown has run
 * out, and discards itself once lifetimeCounter reaches zero. The cooldown and lifetime counters
 * are plain instance fields.
 */
package com.example.main.entity;

import com.example.main.sound.ModSounds;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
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
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class StalkerAnimationEntity extends Monster implements GeoEntity {

   private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

   /**
    * At 20 ticks per second, 6000 ticks is 300 seconds.
    */
   private static final int LIFETIME_TICKS = 6000; // 5 minutos

   /**
    * Counts down once per server tick in step 4; it is never touched on the client side.
    */
   private int lifetimeCounter = LIFETIME_TICKS;

   private int soundCooldown = 0; // Contador para el cooldown de sonido
   // 300 ticks = 15 segundos (20 ticks = 1 segundo)
   private static final int SOUND_INTERVAL = 300;

   public StalkerAnimationEntity(EntityType<? extends Monster> entityType, Level level) {
      super(entityType, level);
   }

   public static AttributeSupplier.Builder createAttributes() {
      return Monster.m_33035_()
              .m_22268_(Attributes.f_22276_, 20.0)
              .m_22268_(Attributes.f_22279_, 0.0);
   }

   @Override
   public void m_8119_() {
      super.m_8119_();

      if (!this.m_9236_().m_5776_()) {
         // 1. Daño al primer jugador vivo a 3 bloques o menos
         AABB pushArea = this.m_20191_().m_82400_(3.0); // Ampliamos un poco para alcance
         List<ServerPlayer> players = this.m_9236_().m_45976_(ServerPlayer.class, pushArea);

         for (ServerPlayer serverPlayer : players) {
            if (!serverPlayer.m_6084_()) continue;
            double distanceSq = this.m_20280_(serverPlayer);
            // With an interval of 1, f_19797_ % 1 is always 0, so an in-range player is hit on
            // every tick.
            int damageInterval = 1; // Daño en cada tick
            if (distanceSq <= 9.0) {
               if (this.f_19797_ % damageInterval == 0) {
                  serverPlayer.m_6469_(this.m_9236_().m_269111_().m_269264_(), 3.0F);
               }
               // Stopping after the first in-range player means at most one player is hit per
               // tick, even when several stand close.
               break;
            }
         }

         // 2. Giro constante (Rotación) de forma automática
         Player player = this.m_9236_().m_45930_(this, 64.0D);
         if (player != null) {
            double dx = player.m_20185_() - this.m_20185_();
            double dz = player.m_20189_() - this.m_20189_();
            // atan2's angle is turned into degrees, then 90 is subtracted. A player straight along
            // +X (dx=1, dz=0) gives -90.
            float targetYaw = (float)(Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;

            // Forzamos al Monster a mirar al jugador sin que nos muevamos
            this.m_146922_(targetYaw);
            // The same yaw goes to m_146922_, f_20883_ and f_20885_, so all three agree on each
            // tick.
            this.f_20883_ = targetYaw;
            this.f_20885_ = targetYaw;

            // 3. Sonido según distancia, con cooldown
            double distanceSq = this.m_20280_(player);
            int soundActivationDistance = 15;
            // Comparing squared distances (225) avoids a square root; a player 14 blocks away
            // gives 196 and counts as in range.
            int soundDistanceSq = soundActivationDistance * soundActivationDistance; // 225

            if (distanceSq <= soundDistanceSq) {
               // The cooldown starts at 0, so the first sound plays at once; after the reset to
               // 300 it counts down to 0 over 300 ticks, and the next sound comes on the tick
               // after, 301 ticks apart. It ticks down in both branches, but only while m_45930_
               // finds a player.
               if (this.soundCooldown > 0) {
                  this.soundCooldown--;
               } else {
                  this.playRandomStalkerSound();
                  this.soundCooldown = SOUND_INTERVAL; // Reset a 300 ticks
               }
            } else {
               if (this.soundCooldown > 0) {
                  this.soundCooldown--;
               }
            }
         }

         // 4. Tiempo de vida
         if (--this.lifetimeCounter <= 0) {
            this.m_146870_();
         }
      }
   }

   private void playRandomStalkerSound() {
      int randomChoice = this.f_19796_.m_188503_(3);
      SoundEvent soundToPlay;
      // The results 0 and 1 pick the first two voices, and default takes every other value, so
      // soundToPlay is always set.
      switch (randomChoice) {
         case 0:
            soundToPlay = ModSounds.STALKER_VOICE_1.get();
            break;
         case 1:
            soundToPlay = ModSounds.STALKER_VOICE_2.get();
            break;
         default:
            soundToPlay = ModSounds.STALKER_VOICE_3.get();
            break;
      }
      // The sound plays at the entity's position under SoundSource.HOSTILE with volume and pitch
      // 1.0.
      this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), soundToPlay, SoundSource.HOSTILE, 1.0F, 1.0F);
   }

   private <E extends GeoEntity> PlayState predicate(AnimationState<E> state) {
      return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
   }

   @Override
   public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
      // The controller is added with 0 as its transition value, and its predicate always sets the
      // looping "idle" animation.
      controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
   }

   @Override
   public AnimatableInstanceCache getAnimatableInstanceCache() {
      return this.cache;
   }

   @Override
   public boolean m_6469_(DamageSource source, float amount) {
      return false;
   }

   @Override
   public boolean m_6094_() {
      return false;
   }
}
