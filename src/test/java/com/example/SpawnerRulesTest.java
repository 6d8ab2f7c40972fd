/*
 * Puts stalkers carrying the spawners' tags straight into fresh seed-1 worlds and ticks them to
 * see how each kind ends. Door and silent stalkers within two blocks kill Steve and go. A door
 * stalker whose doorway is already empty drops its door coordinates, logs no flying block or block
 * change, and stays until Steve is outside. A window stalker goes after 300 ticks, or as soon as
 * Steve leaves the house.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import com.example.main.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** What happens to the stalkers the door, window and silent spawners leave, tagged as the spawners tag them. Under 1800 ticks in all, so no roll comes. */
class SpawnerRulesTest {
    /**
     * Gives the entity the boolean tag a spawner would set, plus the door coordinates (0, 64, 3)
     * for a DoorStalker. It then places the entity at height 64 with zero rotation and adds it.
     * The data is written before adding, so it is present from the entity's first tick.
     */
    static <T extends Entity> T add(EntityWorld w, T e, String tag, double x, double z) {
        CompoundTag data = e.getPersistentData();
        data.m_128379_(tag, true);
        if (tag.equals("DoorStalker")) { data.m_128405_("DoorX", 0); data.m_128405_("DoorY", 64); data.m_128405_("DoorZ", 3); }
        e.m_7678_(x, 64, z, 0, 0);
        w.level.m_7967_(e);
        return e;
    }

    @Test
    void doorAndSilentStalkersKillAPlayerWithinTwoBlocks() {
        // Each kind gets a fresh world, because the first run kills Steve.
        for (String name : new String[] {"hand", "silent_hablando"}) {
            EntityWorld w = new EntityWorld(1L);
            var type = name.equals("hand") ? ModEntities.HAND.get() : ModEntities.SILENT_HABLANDO.get();
            String tag = name.equals("hand") ? "DoorStalker" : "SilentHablandoStalker";
            StalkerEntity s = add(w, new StalkerEntity(type, w.level, name), tag, 0.5, 4.5);
            w.steve.m_6034_(0.5, 64, 2.5); // 2 blocks away, still under the roof
            w.to(1);
            assertTrue(EntityWorld.saw("[tick 1] Steve died (generic)"), name);
            assertFalse(w.steve.m_6084_());
            assertTrue(s.isRemoved());
        }
    }

    @Test
    void aDoorStalkerBesideABrokenDoorOnlyLosesItsTagAndLeavesWhenThePlayerIsOut() {
        EntityWorld w = new EntityWorld(1L);
        w.level.place(new BlockPos(0, 64, 3), Blocks.f_50016_.m_49966_());
        w.level.place(new BlockPos(0, 65, 3), Blocks.f_50016_.m_49966_());
        StalkerEntity s = add(w, new StalkerEntity(ModEntities.HEAD.get(), w.level, "head"), "DoorStalker", 0.5, 4.5);
        // Clears the log so the check below sees only lines from the ticks that follow.
        HostLog.LINES.clear();
        while (s.getPersistentData().m_128441_("DoorX") && w.server.getTickCount() < 240) w.to(w.server.getTickCount() + 1);
        // The loop above stops once DoorX is gone or at tick 240, so a tag that stays fails here
        // instead of hanging the test.
        assertFalse(s.getPersistentData().m_128441_("DoorX"));
        // No line may mention a flying block or a "] block (" entry: with the door already gone,
        // the stalker must leave the doorway untouched.
        assertTrue(HostLog.LINES.stream().noneMatch(l -> l.contains("flying_block") || l.contains("] block (")), HostLog.LINES::toString);
        assertFalse(s.isRemoved());
        w.steve.m_6034_(0.5, 64, 10.5); // out under the sky
        w.to(w.server.getTickCount() + 1);
        assertTrue(s.isRemoved());
    }

    @Test
    void aWindowStalkerLeavesAfter600CountsOrWhenThePlayerGoesOut() {
        EntityWorld w = new EntityWorld(1L);
        var a = add(w, new StalkerWindowAnimationEntity(ModEntities.STALKER_2.get(), w.level), "WindowStalker", 2.5, 4.5);
        // At two counts a tick, 599 ticks in total (299 here) give 598 counts, so the stalker is
        // still present here.
        w.to(299);
        assertFalse(a.isRemoved());
        w.to(300); // counted twice a tick
        assertTrue(a.isRemoved());
        // The second stalker starts its own count in the same world, so at tick 302 only Steve
        // leaving can explain its removal.
        var b = add(w, new StalkerWindowAnimationEntity(ModEntities.STALKER_2.get(), w.level), "WindowStalker", 2.5, 4.5);
        w.to(301);
        assertFalse(b.isRemoved());
        w.steve.m_6034_(0.5, 64, 10.5);
        w.to(302);
        assertTrue(b.isRemoved());
    }
}
