// Stand-in for Minecraft's Block: a block type with the few traits the mod's queries read.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fml.loading.HostLog;

public class Block {
    private final String name;
    private final float destroySpeed;
    private final SoundType soundType;
    private boolean solid;
    private boolean collides = true;
    private FluidState fluid = FluidState.EMPTY;
    private final Set<TagKey<Block>> tags = new HashSet<>();
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

    public Block(String name, float destroySpeed, SoundType soundType) {
        this.name = name;
        this.destroySpeed = destroySpeed;
        this.soundType = soundType;
    }

    /** A full opaque cube. */
    public Block solid() { solid = true; return this; }
    public Block noCollision() { collides = false; return this; }
    public Block fluid(String name) { fluid = new FluidState(name); return noCollision(); }
    public Block tag(TagKey<Block> tag) { tags.add(tag); return this; }
    protected <T extends Comparable<T>> void property(Property<T> p, T value) { defaults.put(p, value); }

    /**
     * Compares against the AIR instance, so only that one block counts as air.
     */
    public boolean isAir() { return this == Blocks.f_50016_; }
    public boolean isSolid() { return solid; }
    public boolean hasTag(TagKey<Block> tag) { return tags.contains(tag); }
    public FluidState fluid() { return fluid; }
    public SoundType soundType() { return soundType; }
    public float destroySpeed() { return destroySpeed; }
    public boolean blocksMotion(BlockState state) { return collides; }
    /** What this block becomes when its neighbour on side dir changes to neighbour; most blocks stay as they are. */
    public BlockState updateShape(BlockState state, net.minecraft.core.Direction dir, BlockState neighbour) { return state; }

    /**
     * Builds a new state each call, where Minecraft returns one shared instance, so compare states
     * with equals rather than ==.
     */
    public final BlockState m_49966_() { return new BlockState(this, new LinkedHashMap<>(defaults)); } // defaultBlockState

    public String m_7705_() { return "block.minecraft." + name; } // getDescriptionId

    /**
     * Logs one of the block itself instead of rolling its loot table, and only when it is neither
     * air nor fluid.
     */
    public static void m_49892_(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity) { // dropResources
        if (!state.m_60795_() && state.m_60819_().m_76178_()) {
            HostLog.say("drops 1 x " + state.m_60734_() + " at " + pos);
        }
    }

    @Override public String toString() { return "minecraft:" + name; }
}
