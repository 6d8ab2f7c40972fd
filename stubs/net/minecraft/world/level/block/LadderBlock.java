// Stand-in for Minecraft's LadderBlock: climbable, no collision.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {
    public LadderBlock(String name) {
        super(name, 0.4F, SoundType.LADDER);
        // Minecraft ladders do collide, with a thin box.
        noCollision();
    }
}
