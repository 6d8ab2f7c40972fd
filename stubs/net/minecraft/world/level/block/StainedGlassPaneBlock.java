// Stand-in for Minecraft's StainedGlassPaneBlock.
package net.minecraft.world.level.block;

/**
 * Extends Block, not IronBarsBlock as in Minecraft.
 */
public class StainedGlassPaneBlock extends Block {
    public StainedGlassPaneBlock(String name) { super(name, 0.3F, SoundType.GLASS); }
}
