// Stand-in for Minecraft's IronBarsBlock (glass panes are this class too).
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(String name, float destroySpeed, SoundType soundType) { super(name, destroySpeed, soundType); }
}
