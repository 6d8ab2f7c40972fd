// Stand-in for Minecraft's GlassBlock.
package net.minecraft.world.level.block;

public class GlassBlock extends Block {
    public GlassBlock(String name) { super(name, 0.3F, SoundType.GLASS); }
}
