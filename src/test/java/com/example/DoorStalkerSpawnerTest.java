package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerEntity;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** The door of the house opens with its sound and "lavender", a hand waits outside, tears the door out and leaves after 500 counts. */
class DoorStalkerSpawnerTest {
    @Test
    void theDoorOpensAHandComesAndTearsTheDoorOut() {
        EntityWorld w = new EntityWorld(1L).to(1800); // the door roll comes at server tick 1800 (the spawner runs twice a tick)
        BlockState door = w.at(0, 64, 3);
        // Both halves of the house door must be open.
        assertTrue(door.m_61143_(DoorBlock.f_52727_));
        assertTrue(w.at(0, 65, 3).m_61143_(DoorBlock.f_52727_));
        assertTrue(EntityWorld.saw("[tick 1800] sound minecraft:block.wooden_door.open at (0.50, 64.50, 3.50) (BLOCKS)"));
        assertTrue(EntityWorld.saw("[tick 1800] sound stalker:lavender at (0.50, 64.50, 3.50) (AMBIENT)"));
        assertTrue(EntityWorld.saw("[tick 1800] entity added stalker:hand (0.50, 64.00, 4.50)")); // on the air block in front of the door
        StalkerEntity hand = w.all(StalkerEntity.class, "DoorStalker").get(0);

        while (w.all(FlyingBlockEntity.class, null).isEmpty() && w.server.getTickCount() < 2000) w.to(w.server.getTickCount() + 1);
        assertEquals(door, w.all(FlyingBlockEntity.class, null).get(0).getBlockState());
        assertTrue(w.at(0, 64, 3).m_60795_() && w.at(0, 65, 3).m_60795_());

        // The spawner runs twice a server tick, so 500 counts after tick 1800 is 250 ticks later.
        // The hand is still there at 2049 and gone at 2050.
        w.to(2049);
        assertFalse(hand.isRemoved());
        w.to(2050);
        assertTrue(hand.isRemoved());
    }
}
