package com.example;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.Test;

/** The door event's door choice (its own JVM: the spawner's counter is static): the entity spawns outside the door and within the player's reach. */
class DoorSpawnSpotTest {
    @Test
    void aFarDoorIsPassedOverAndTheLurkingStalkerWaitsOutsideTheHouseDoor() {
        EntityWorld w = new EntityWorld(20L); // seed 20 rolls the lurking stalker at tick 1800
        BlockState far = Blocks.OAK_DOOR.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.NORTH); // scanned first, its spot 27 blocks from Steve
        w.level.place(new BlockPos(-18, 64, -19), far);
        w.level.place(new BlockPos(-18, 65, -19), far.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER));
        w.to(1801);
        // The far door is scanned first but is left untouched, because its spot is 27 blocks from
        // Steve and out of reach.
        assertEquals(far, w.at(-18, 64, -19));
        assertTrue(EntityWorld.saw("[tick 1800] entity added stalker:stalker_acechando (0.50, 64.00, 6.50)")); // two blocks beyond the doorway spot
        // Steve is still alive after the stalker appears.
        assertTrue(w.steve.m_6084_());
    }
}
