package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** A stalker2 floats outside the window the player faces, breaks it into a flying block and leaves. */
class StalkerWindowSpawnerTest {
    @Test
    void aStalkerAppearsOutsideTheWindowAndBreaksIt() {
        EntityWorld w = new EntityWorld(25L).to(1800); // seed 25: the 10% window roll passes at tick 1800
        assertTrue(EntityWorld.saw("[tick 1800] entity added stalker:stalker2 (2.50, 64.00, 4.50)")); // south of the pane at 2,65,3
        StalkerWindowAnimationEntity s = w.all(StalkerWindowAnimationEntity.class, "WindowStalker").get(0);
        assertTrue(s.isNoGravity());
        assertEquals(180.0F, s.m_146908_()); // facing the player, who faces south

        while (w.all(FlyingBlockEntity.class, null).isEmpty() && w.server.getTickCount() < 2100) w.to(w.server.getTickCount() + 1);
        assertEquals(Blocks.GLASS_PANE.m_49966_(), w.all(FlyingBlockEntity.class, null).get(0).getBlockState());
        assertTrue(w.at(2, 65, 3).m_60795_());
        // The glass breaks in the same tick in which the flying block appears.
        assertTrue(EntityWorld.saw("[tick " + w.server.getTickCount() + "] sound minecraft:block.glass.break at (2.50, 65.50, 3.50) (BLOCKS)"));
        assertTrue(s.isRemoved()); // with no window left the player no longer counts as inside
    }
}
