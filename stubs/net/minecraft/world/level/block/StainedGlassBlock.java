// Stand-in for Minecraft's StainedGlassBlock.
package net.minecraft.world.level.block;

public class StainedGlassBlock extends Block {
    public StainedGlassBlock(String name) { super(name, 0.3F, SoundType.GLASS); }
}
