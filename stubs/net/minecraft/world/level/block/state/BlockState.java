// Stand-in for Minecraft's BlockState: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; } // getBlock
    public boolean m_60795_() { return block.isAir(); } // isAir
    public boolean m_60713_(Block b) { return block == b; } // is
    public boolean m_204336_(TagKey<Block> tag) { return block.hasTag(tag); } // is
    /**
     * Reads only the block's solid flag; Minecraft tests the occlusion shape.
     */
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.isSolid(); } // isSolidRender
    public boolean m_60815_() { return block.isSolid(); } // canOcclude
    public FluidState m_60819_() { return block.fluid(); } // getFluidState
    public SoundType m_60827_() { return block.soundType(); } // getSoundType
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.destroySpeed(); } // getDestroySpeed
    /** Whether an entity collides with this block. */
    public boolean blocksMotion() { return block.blocksMotion(this); }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public boolean m_61138_(Property<?> p) { return values.containsKey(p); } // hasProperty

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { // getValue
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + block);
        return (T) values.get(p);
    }

    /**
     * Returns a fresh state and accepts any value; Minecraft returns a shared cached state and
     * throws for a value the property does not allow.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) { // setValue
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + block);
        Map<Property<?>, Comparable<?>> copy = new java.util.LinkedHashMap<>(values);
        copy.put(p, value);
        return new BlockState(block, copy);
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    /**
     * The block prints as minecraft:name, where Minecraft prints Block{minecraft:name}.
     */
    @Override public String toString() {
        if (values.isEmpty()) return block.toString();
        Map<String, String> sorted = new TreeMap<>();
        values.forEach((k, v) -> sorted.put(k.getName(), v.toString()));
        return block + sorted.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
    }
}
