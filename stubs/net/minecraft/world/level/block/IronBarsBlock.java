// Stand-in for Minecraft's IronBarsBlock (glass panes are this class too).
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(String name) { super(name, 5.0F, SoundType.STONE); }
}
