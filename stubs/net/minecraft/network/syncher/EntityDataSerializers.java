// Stand-in for Minecraft's EntityDataSerializers.
package net.minecraft.network.syncher;

import net.minecraft.world.level.block.state.BlockState;

public class EntityDataSerializers {
    /**
     * Empty here; Minecraft's serializer also writes and reads values.
     */
    public static final EntityDataSerializer<BlockState> f_135034_ = new EntityDataSerializer<>() {}; // BLOCK_STATE
}
