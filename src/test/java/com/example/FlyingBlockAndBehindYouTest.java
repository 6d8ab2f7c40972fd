/*
 * Checks a thrown FlyingBlockEntity and the stalker that keeps reappearing behind the player. The
 * first test launches a door block, samples its height and motion each tick, and checks its saved
 * data and its removal. The second starts the behind-you event by writing the two persistent-data
 * keys by hand. It counts the warnings and checks that turning around clears the keys.
 */
package com.example;

import static com.example.EntityWorld.ticksOf;
import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** A flung block; the stalker that keeps appearing behind the player. */
class FlyingBlockAndBehindYouTest {
    @Test
    void aFlungDoorFliesFallsBouncesSpinsAndIsGoneAt100Ticks() {
        EntityWorld w = new EntityWorld();
        BlockState door = Blocks.OAK_DOOR.m_49966_().m_61124_(DoorBlock.f_52726_, Direction.SOUTH);
        FlyingBlockEntity block = new FlyingBlockEntity(ModEntities.FLYING_BLOCK.get(), w.level); // as DoorStalkerSpawner does
        block.setBlockState(door);
        block.m_6034_(0.5, 64.5, 10.5);
        // Launched upward at 0.3 and southward at 0.7 per tick.
        block.m_20334_(0, 0.3, 0.7);
        w.level.m_7967_(block);
        double top = 0, low = 99;
        boolean bounced = false;
        for (int t = 0; t < 99; t++) {
            w.run(1);
            top = Math.max(top, block.m_20186_());
            low = Math.min(low, block.m_20186_());
            // A bounce is a tick where the block is on the ground yet moving upward.
            bounced |= block.m_20096_() && block.m_20184_().f_82480_ > 0;
        }
        assertTrue(top > 65 && low >= 64 && bounced, top + " " + low);
        // It travelled more than 9.5 blocks south of its start at z 10.5.
        assertTrue(block.m_20189_() > 20);
        assertNotEquals(block.prevRotationY, block.rotationY);
        // The carried block state survives a save and load into a fresh entity.
        CompoundTag saved = block.saveWithoutId(new CompoundTag());
        FlyingBlockEntity loaded = ModEntities.FLYING_BLOCK.get().m_20615_(w.level);
        loaded.load(saved);
        assertEquals(door, loaded.getBlockState());
        w.run(1);
        // 99 ticks plus this one: the block is removed at exactly tick 100.
        assertEquals(List.of(100), ticksOf("entity removed stalker:flying_block"));
    }

    @Test
    void theStalkerIsPutBehindThePlayerUntilHeLooksAtIt() {
        EntityWorld w = new EntityWorld();
        StalkerEntity s = w.spawn("stalker_acechando", 10.5, 64, 0.5); // east of Steve, who faces south
        CompoundTag data = w.steve.getPersistentData();
        // These two keys are all the event needs: the active flag and the stalker's UUID as a
        // string.
        data.m_128379_("StalkerEventActive", true);
        data.m_128359_("StalkerUUID", s.m_20148_().toString());
        w.run(300);
        // Three warnings in 300 ticks while the player keeps facing away.
        assertEquals(3, ticksOf("Steve chat: Detrás de ti").size());
        assertEquals(0.5, s.m_20185_(), 1e-9);
        // The player faces south, so behind him is north: z = 0.5 − 1.2, with x matched to his.
        assertEquals(0.5 - 1.2, s.m_20189_(), 1e-9);
        w.steve.m_146922_(180); // turns round
        w.run(300);
        // After he turns to face it, no more warnings come, and both keys are removed from his
        // data.
        assertEquals(3, ticksOf("Detrás de ti").size());
        assertFalse(data.m_128471_("StalkerEventActive"));
        assertFalse(data.m_128441_("StalkerUUID"));
    }
}
