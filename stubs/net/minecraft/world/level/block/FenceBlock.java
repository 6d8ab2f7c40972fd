// Stand-in for Minecraft's FenceBlock.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(String name) { super(name, 2.0F, SoundType.WOOD); }
}
