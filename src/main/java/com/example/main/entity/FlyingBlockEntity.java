/*
 * A short-lived entity that carries a block state, synced through entity data and saved under the
 * "BlockState" tag. Each tick it stores the previous rotation for the renderer's blending, moves
 * by its velocity (setting its position directly for the first noClipTicks ticks, then through
 * m_6478_ with MoverType.SELF), applies drag and downward acceleration, adds per-axis spin rates
 * that decay, damps and bounces its velocity when m_20096_ is true, and discards itself once
 * f_19797_ reaches 100. Callers set the block state after creation; until then it holds the
 * default state of Blocks.f_50016_.
 */
package com.example.main.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FlyingBlockEntity extends Entity {

   /**
    * Counts down one per tick; while above zero the position is set directly instead of going
    * through m_6478_.
    */
   public int noClipTicks = 10;
   private static final EntityDataAccessor<BlockState> DATA_BLOCK_STATE = SynchedEntityData.m_135353_(FlyingBlockEntity.class, EntityDataSerializers.f_135034_);
   public float rotationX = 0.0f;
   public float rotationY = 0.0f;
   public float rotationZ = 0.0f;
   public float prevRotationX = 0.0f;
   public float prevRotationY = 0.0f;
   public float prevRotationZ = 0.0f;

   /**
    * Each rate is (r - 0.5) × 40, so r of 0.75 gives 10 added to that angle per tick; f_19796_ is
    * already set because the superclass constructor runs before these field initialisers.
    */
   public float spinX = (f_19796_.m_188501_() - 0.5F) * 40.0F;
   public float spinY = (f_19796_.m_188501_() - 0.5F) * 40.0F;
   public float spinZ = (f_19796_.m_188501_() - 0.5F) * 40.0F;


   public FlyingBlockEntity(EntityType<? extends FlyingBlockEntity> type, Level level) {
      super(type, level);
   }

   protected void m_8097_() {
      this.f_19804_.m_135372_(DATA_BLOCK_STATE, Blocks.f_50016_.m_49966_());
   }

   public void setBlockState(BlockState state) {
      this.f_19804_.m_135381_(DATA_BLOCK_STATE, state);
   }

   public BlockState getBlockState() {
      return this.f_19804_.m_135370_(DATA_BLOCK_STATE);
   }

   protected void m_7378_(CompoundTag tag) {
      // The state is read only when the tag holds a "BlockState" entry of type 10; otherwise the
      // synced default stays in place.
      if (tag.m_128425_("BlockState", 10)) {
         this.setBlockState(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("BlockState")));
      }

   }

   protected void m_7380_(CompoundTag tag) {
      tag.m_128365_("BlockState", NbtUtils.m_129202_(this.getBlockState()));
   }

   @Override
   public void m_8119_() {
      super.m_8119_();
      // The previous angles are copied before any change, so the renderer blends from last tick's
      // pose to this one.
      this.prevRotationX = this.rotationX;
      this.prevRotationY = this.rotationY;
      this.prevRotationZ = this.rotationZ;

      // --- Movimiento balístico ---
      if (this.noClipTicks > 0) {
         this.noClipTicks--;
         this.m_6034_(this.m_20185_() + this.m_20184_().f_82479_, this.m_20186_() + this.m_20184_().f_82480_, this.m_20189_() + this.m_20184_().f_82481_);
      } else {
         this.m_6478_(MoverType.SELF, this.m_20184_());
      }

      // Rozamiento y gravedad
      this.m_20256_(this.m_20184_().m_82542_(0.985, 0.985, 0.985).m_82520_(0.0, -0.045, 0.0));

      // --- Rotación suave ---
      this.rotationX += this.spinX;
      this.rotationY += this.spinY;
      this.rotationZ += this.spinZ;

      // Fricción rotacional (desaceleración gradual)
      this.spinX *= 0.985F;
      this.spinY *= 0.985F;
      this.spinZ *= 0.985F;

      // --- Rebote suave ---
      if (this.m_20096_()) {
         // The vertical speed is forced upward at 35% of its size, so -0.4 becomes 0.14, and
         // horizontal speed keeps 70%; this runs after gravity, so it acts on this tick's final
         // velocity.
         this.m_20334_(this.m_20184_().f_82479_ * 0.7, Math.abs(this.m_20184_().f_82480_) * 0.35, this.m_20184_().f_82481_ * 0.7);

         // Reducimos también la rotación al tocar el suelo
         this.spinX *= 0.7F;
         this.spinY *= 0.7F;
         this.spinZ *= 0.7F;
      }

      // Tiempo de vida
      if (this.f_19797_ >= 100) {
         this.m_146870_();
      }
   }
}
