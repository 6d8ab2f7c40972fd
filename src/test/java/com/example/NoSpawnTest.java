package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** The spawners' conditions: no roof over the player, no door event nor window stalker; water or lava ground, no random stalker; no door, no hole. */
class NoSpawnTest {
    @Test
    void withoutRoofSafeGroundOrDoorNothingComes() {
        EntityWorld w = new EntityWorld(32L); // with the house intact seed 32 opens the door and shows a window stalker at tick 1800
        w.level.place(new BlockPos(0, 67, 0), Blocks.f_50016_.m_49966_()); // a hole in the roof above the player
        for (int x = -52; x <= 52; x++) {
            for (int z = -52; z <= 52; z++) {
                // Every column 12 or more blocks out on either axis gets water on even x and lava
                // on odd x, out to 52. So no column 20-50 blocks out is safe ground.
                if (Math.max(Math.abs(x), Math.abs(z)) >= 12) w.level.place(new BlockPos(x, 64, z), ((x & 1) == 0 ? Blocks.f_49990_ : Blocks.f_49991_).m_49966_());
            }
        }
        w.to(1800);
        // The door stays shut because the roof hole keeps the door event away.
        assertFalse(w.at(0, 64, 3).m_61143_(DoorBlock.f_52727_));
        assertEquals(List.of(w.steve), w.all(Entity.class, null));
        w.to(2400); // the random spawn roll passes here, but water or lava stands on every column 20-50 blocks out
        assertEquals(List.of(w.steve), w.all(Entity.class, null));
        // Both door halves go, so there is no door for the silent hablando to break a hole beside.
        w.level.place(new BlockPos(0, 64, 3), Blocks.f_50016_.m_49966_());
        w.level.place(new BlockPos(0, 65, 3), Blocks.f_50016_.m_49966_());
        w.to(6801); // the silent hablando check
        assertEquals(List.of(w.steve), w.all(Entity.class, null));
        // No block broke either, since no drops line was logged.
        assertTrue(HostLog.LINES.stream().noneMatch(l -> l.contains("drops")));
    }
}
