// Stand-in for Minecraft's DoorBlock: two halves with facing, open and half properties; open doors let entities through.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = new DirectionProperty("facing"); // FACING
    public static final BooleanProperty f_52727_ = new BooleanProperty("open"); // OPEN
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = new EnumProperty<>("half", DoubleBlockHalf.class); // HALF

    public DoorBlock(String name) {
        super(name, 3.0F, SoundType.WOOD);
        property(f_52726_, Direction.NORTH);
        property(f_52730_, DoubleBlockHalf.LOWER);
        property(f_52727_, false);
    }

    /** A half follows its partner (above the lower half, below the upper): it takes the partner's state, or goes when the partner is gone. */
    @Override public BlockState updateShape(BlockState state, Direction dir, BlockState neighbour) {
        DoubleBlockHalf half = state.m_61143_(f_52730_);
        // Only the partner side counts here. Minecraft also removes a lower half left without
        // support below.
        if (dir != (half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN)) return state;
        boolean partner = neighbour.m_60734_() == this && neighbour.m_61143_(f_52730_) != half;
        return partner ? neighbour.m_61124_(f_52730_, half) : Blocks.f_50016_.m_49966_();
    }

    @Override public boolean blocksMotion(BlockState state) { return !state.m_61143_(f_52727_); }
}
