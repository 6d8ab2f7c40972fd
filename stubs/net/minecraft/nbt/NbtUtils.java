// Stand-in for Minecraft's NbtUtils: block states to and from NBT ({Name, Properties}).
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) { // writeBlockState
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", state.m_60734_().toString());
        CompoundTag props = new CompoundTag();
        state.getValues().forEach((p, v) -> props.m_128359_(p.getName(), v.toString()));
        if (!state.getValues().isEmpty()) tag.m_128365_("Properties", props);
        return tag;
    }

    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) { // readBlockState
        // An unparsable name gives air here; Minecraft's reader builds the id directly and throws
        // instead.
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("Name"));
        if (id == null) return Blocks.f_50016_.m_49966_();
        BlockState state = blocks.get(id).orElse(Blocks.f_50016_).m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property<?> p : state.getValues().keySet()) {
            if (props.m_128441_(p.getName())) state = with(state, p, props.m_128461_(p.getName()));
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> p, String value) {
        // Minecraft logs a warning for a value the property can't parse; here the state is kept
        // silently.
        return p.parse(value).map(v -> state.m_61124_(p, v)).orElse(state);
    }
}
