package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerEntity;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** At tick 6801 a hole left of the door is broken with drops, a silent_hablando stands in it and leaves 500 ticks later. */
class SilentHablandoSpawnerTest {
    @Test
    void aHoleIsBrokenBesideTheDoorAndASilentHablandoStandsInIt() {
        EntityWorld w = new EntityWorld(67L).to(6800); // seed 67: no other event touches the house before
        assertTrue(w.at(0, 64, 3).m_60734_() instanceof DoorBlock);
        w.to(6801);
        int[][] hole = {{0, 64}, {1, 64}, {2, 64}, {0, 65}, {1, 65}, {2, 65}, {3, 65}, {0, 66}, {1, 66}}; // door facing south: left is east
        for (int[] p : hole) assertTrue(w.at(p[0], p[1], 3).m_60795_(), p[0] + "," + p[1]);
        // (3,64) and (2,66) stay solid, so the hole is not a full rectangle.
        assertTrue(w.at(3, 64, 3).m_60815_() && w.at(2, 66, 3).m_60815_());
        assertTrue(EntityWorld.saw("[tick 6801] drops 1 x minecraft:oak_door at (0, 64, 3)"));
        assertTrue(EntityWorld.saw("[tick 6801] drops 1 x minecraft:glass_pane at (2, 65, 3)"));
        assertEquals(8, HostLog.LINES.stream().filter(l -> l.startsWith("[tick 6801] drops 1 x ")).count()); // the door's upper half went with it
        assertTrue(EntityWorld.saw("[tick 6801] entity added stalker:silent_hablando (1.50, 64.00, 3.50)"));
        StalkerEntity s = w.all(StalkerEntity.class, "SilentHablandoStalker").get(0);

        // It is added at 6801 and still there at 7300; at 7301, 500 ticks on, it is gone.
        w.to(7300);
        assertFalse(s.isRemoved());
        w.to(7301);
        assertTrue(s.isRemoved());
    }
}
