// Stand-in for Minecraft's Entity: position, motion, size, removal, persistent data and saving.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.HostLog;

public abstract class Entity {
    protected final RandomSource f_19796_; // random
    public int f_19797_; // tickCount
    public int f_19802_; // invulnerableTime
    protected final SynchedEntityData f_19804_; // entityData
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, noGravity;
    private RemovalReason removalReason;
    protected EntityDimensions dimensions;
    protected float eyeHeight;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.create(level.f_46441_.nextLong());
        this.uuid = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
        this.dimensions = type.getDimensions();
        this.eyeHeight = eyeHeightFor(Pose.STANDING, dimensions);
        this.f_19804_ = new SynchedEntityData();
        this.m_8097_();
    }

    protected abstract void m_8097_(); // defineSynchedData
    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData
    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    protected float eyeHeightFor(Pose pose, EntityDimensions dims) { return dims.height() * 0.85F; }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; } // level
    public UUID m_20148_() { return uuid; } // getUUID
    public RandomSource m_217043_() { return f_19796_; } // getRandom
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public double m_20188_() { return y + eyeHeight; } // getEyeY
    public float m_146908_() { return yRot; } // getYRot
    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot
    public float getXRot() { return xRot; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); } // blockPosition
    public Direction m_6350_() { return Direction.fromYRot(yRot); } // getDirection

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement
    public boolean m_20096_() { return onGround; } // onGround
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity
    public boolean isNoGravity() { return noGravity; }
    public void m_274367_(float step) {} // setMaxUpStep: the stand-in's movement does not step up blocks

    /** The look vector for a pitch and yaw: yaw 0 looks south (+z), 90 west (-x). */
    public Vec3 m_20252_(float partialTick) { // getViewVector
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 m_20154_() { return m_20252_(1.0F); } // getLookAngle

    public AABB m_20191_() { // getBoundingBox
        double w = dimensions.width() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.height(), z + w);
    }

    public double m_20280_(Entity o) { return m_20275_(o.x, o.y, o.z); } // distanceToSqr

    public double m_20275_(double ox, double oy, double oz) { // distanceToSqr
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_6210_() { // refreshDimensions
        dimensions = m_6972_(Pose.STANDING);
        eyeHeight = eyeHeightFor(Pose.STANDING, dimensions);
    }
    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); } // getDimensions

    public boolean m_5829_() { return false; } // canBeCollidedWith
    public boolean m_6094_() { return false; } // isPushable
    /**
     * Gives the type's id as plain text; Minecraft gives the translated type name, styled by team
     * and with a hover event.
     */
    public Component m_5446_() { return Component.m_237113_(type.toString()); } // getDisplayName
    public void m_213846_(Component message) {} // sendSystemMessage
    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    public boolean m_6084_() { return removalReason == null; } // isAlive
    public boolean isRemoved() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) { // remove
        if (removalReason != null) return;
        removalReason = reason;
        HostLog.say("entity removed " + type + " at " + HostLog.pos(x, y, z) + " (" + reason + ")");
    }
    public final void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard

    /** Forge's hook, called when the entity joins a level. */
    public void onAddedToWorld() {}

    /**
     * Only counts down invulnerable time; Minecraft's entity tick also handles fire, fluids,
     * portals and more.
     */
    public void m_8119_() { // tick
        if (f_19802_ > 0) f_19802_--;
    }

    /** Moves by the vector, stopped by blocks that entities collide with; landing sets onGround. */
    public void m_6478_(MoverType type, Vec3 d) { // move
        double nx = x + d.f_82479_, ny = y + d.f_82480_, nz = z + d.f_82481_;
        float h = dimensions.height();
        boolean landed = false;
        if (d.f_82480_ < 0) {
            for (int by = (int) Math.floor(y - 1.0E-7); by >= (int) Math.floor(ny); by--) {
                if (collides(x, by, z)) { ny = by + 1; landed = true; break; }
            }
        } else if (d.f_82480_ > 0 && collides(x, ny + h, z)) {
            ny = y;
        }
        if (blockedAt(nx, ny, z, h)) nx = x;
        if (blockedAt(nx, ny, nz, h)) nz = z;
        onGround = landed;
        m_6034_(nx, ny, nz);
    }

    private boolean blockedAt(double px, double py, double pz, float h) {
        for (int by = (int) Math.floor(py); by < py + h; by++) if (collides(px, by, pz)) return true;
        return false;
    }

    private boolean collides(double px, double py, double pz) {
        return level.m_8055_(BlockPos.containing(px, py, pz)).blocksMotion();
    }

    /** Writes the entity as the game saves it: position, rotation, UUID, Forge data and the entity's own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Flat X, Y, Z and Yaw doubles and a string UUID, where Minecraft writes Pos and Rotation
        // lists and the UUID as an int array.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        tag.putDouble("Yaw", yRot);
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128365_("ForgeData", persistentData);
        m_7380_(tag);
        return tag;
    }

    /** Reads what saveWithoutId wrote (the UUID stays the new entity's own). */
    public void load(CompoundTag tag) {
        // Pitch is not saved, so it always comes back as 0, unlike Minecraft, which restores it.
        m_7678_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), (float) tag.getDouble("Yaw"), 0.0F);
        persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    @Override public String toString() { return type + " " + HostLog.pos(x, y, z); }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION }
}
