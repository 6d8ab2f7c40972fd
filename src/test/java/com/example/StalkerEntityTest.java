/*
 * Spawns stalker variants in the example world and checks their behaviour through the host log and
 * the entities' state. Stalker1 chases Steve, hits him every other tick and leaves once he is
 * dead. It climbs a ladder toward a player above and vanishes at the top. Other variants are
 * checked for hurting, vanishing, speaking and sirens by day, in a cave and at night. Damage must
 * be refused by all but stalker1, and a saved lifetime must carry over on load.
 */
package com.example;

import static com.example.EntityWorld.ticksOf;
import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** The stalker entities in the example world. */
class StalkerEntityTest {
    @Test
    void stalker1ChasesHurtsEveryOtherTickAndLeavesTheDeadPlayer() {
        EntityWorld w = new EntityWorld();
        w.steve.m_7678_(0.5, 64, 12.5, 0, 0); // outside, south of the house
        StalkerEntity s = w.spawn("stalker1", 10.5, 64, 12.5);
        // Runs at most 200 ticks, stopping at the first hurt line so the checks below start from
        // the first hit.
        for (int t = 0; t < 200 && ticksOf("Steve hurt").isEmpty(); t++) w.run(1);
        assertSame(w.steve, s.m_5448_());
        // An x below 4 means the stalker moved at least 6.5 blocks west from 10.5 toward Steve at
        // 0.5.
        assertTrue(s.m_20185_() < 4 && s.m_20280_(w.steve) <= 9, s.toString());
        w.run(60);
        List<Integer> hits = ticksOf("Steve hurt by generic 1.0");
        assertEquals(20, hits.size());
        // Twenty hits two ticks apart span 38 ticks, which fits inside the 60 ticks run. The last
        // hit must also be the tick of Steve's death and of stalker1's removal.
        for (int i = 1; i < 20; i++) assertEquals(2, hits.get(i) - hits.get(i - 1));
        assertEquals(List.of(hits.get(19)), ticksOf("Steve died"));
        assertEquals(List.of(hits.get(19)), ticksOf("entity removed stalker:stalker1"));
    }

    @Test
    void aLadderNearTheChaseIsClimbedToAPlayerAboveAndTheStalkerVanishesAtItsTop() {
        EntityWorld w = new EntityWorld();
        w.steve.m_7678_(0.5, 68, 0.5, 0, 0); // on the roof
        // Four ladder blocks at x 1, z 4, y 64 to 67, lying between the stalker at z 8.5 and the
        // house.
        for (int y = 64; y <= 67; y++) w.level.place(new BlockPos(1, y, 4), Blocks.LADDER.m_49966_());
        StalkerEntity s = w.spawn("stalker1", 1.5, 64, 8.5);
        double top = 0;
        // Tracks the highest y the stalker reaches while it is alive, over at most 200 ticks.
        for (int t = 0; t < 200 && s.m_6084_(); t++) {
            w.run(1);
            top = Math.max(top, s.m_20186_());
        }
        assertTrue(s.isRemoved());
        // Above 67 and below 68.5 places the vanishing on the top ladder block, short of Steve
        // standing at 68.
        assertTrue(top > 67 && top < 68.5, "climbed to " + top);
        assertEquals(1, ticksOf("entity removed stalker:stalker1 at (1.00, 67.").size());
        assertTrue(ticksOf("Steve hurt").isEmpty());

        EntityWorld ground = new EntityWorld(); // Steve on the ground: the ladder beside the stalker is no way to him
        ground.steve.m_7678_(0.5, 64, 12.5, 0, 0);
        for (int y = 64; y <= 66; y++) ground.level.place(new BlockPos(11, y, 13), Blocks.LADDER.m_49966_());
        StalkerEntity chaser = ground.spawn("stalker1", 10.5, 64, 12.5);
        for (int t = 0; t < 200 && ticksOf("Steve hurt").isEmpty(); t++) ground.run(1);
        assertFalse(ticksOf("Steve hurt").isEmpty());
        assertFalse(chaser.isRemoved());
    }

    @Test
    void variantsHurtVanishSpeakAndSoundTheSirenAtNightOrInACave() {
        EntityWorld w = new EntityWorld();
        List<StalkerEntity> near = new ArrayList<>();
        for (String id : List.of("stalker3", "stalker4", "silent", "stalker_acechando", "head")) near.add(w.spawn(id, 0.5, 64, 2));
        w.run(4);
        // Three kinds hurt, 1.0 each on the two even ticks; the head goes at once; by day no siren.
        assertEquals(6, ticksOf("Steve hurt by generic 1.0").size());
        assertEquals(List.of(1), ticksOf("entity removed stalker:head"));
        assertEquals(List.of(), ticksOf("sirennear"));
        w.steve.m_6034_(0.5, 62, 0.5); // down in the ground: a cave by day
        w.run(1);
        // Four sirens, not five: the head was already removed at tick 1.
        assertEquals(4, ticksOf("sirennear").size());
        near.forEach(StalkerEntity::m_146870_);
        w.steve.m_6034_(0.5, 64, 0.5);
        HostLog.LINES.clear();
        // 13000 is night time. Five ticks have run so far, so tick 6 is the first tick of this
        // phase and 406 comes 400 ticks later, inside the 401 run.
        w.level.setDayTime(13000);
        w.spawn("silent_hablando", 0.5, 64, 20.5);
        w.spawn("stalker4", 0.5, 64, -23.5);
        w.spawn("stalker3", 26.5, 64, 0.5); // beyond 25 blocks: only its siren is heard
        w.run(401);
        assertEquals(List.of(6, 406), ticksOf("sound stalker:mudo to Steve"));
        assertEquals(List.of(6, 406), ticksOf("sound stalker:stalker_voice"));
        assertEquals(List.of(6), ticksOf("sirennear at (26.50, 64.00, 0.50)"));
        assertEquals(List.of(6), ticksOf("sirennear at (0.50, 64.00, 20.50)"));
    }

    @Test
    void onlyStalker1TakesDamageAndTheLifetimeSurvivesSaving() {
        EntityWorld w = new EntityWorld();
        StalkerEntity s1 = w.spawn("stalker1", 0.5, 64, 40.5), s3 = w.spawn("stalker3", 20.5, 64, 40.5);
        // Stalker3 must refuse this damage, and stalker1 must refuse one damage type but accept
        // the other. The accepted 5 leaves stalker1 at 25 while stalker3 stays at 30.
        assertFalse(s3.m_6469_(w.level.m_269111_().m_269264_(), 5));
        assertFalse(s1.m_6469_(new DamageSource(DamageTypes.f_268671_), 5));
        assertTrue(s1.m_6469_(w.level.m_269111_().m_269264_(), 5));
        assertEquals(30, s3.m_21223_());
        assertEquals(25, s1.m_21223_());
        int life = s3.saveWithoutId(new CompoundTag()).m_128451_("LifetimeTicks");
        assertTrue(life >= 2400 && life < 4000, "lifetime " + life);
        // A lifetime of 3 is saved into the tag before the stalker is removed.
        s3.setLifetime(3);
        CompoundTag saved = s3.saveWithoutId(new CompoundTag());
        s3.m_146870_();
        // A new stalker3 is built and loaded from the tag before being added. It is gone after 3
        // ticks, far below the 2400 minimum a fresh lifetime gets, so the lifetime came from the
        // tag.
        StalkerEntity loaded = ModEntities.STALKER_3.get().m_20615_(w.level);
        loaded.load(saved);
        w.level.m_7967_(loaded);
        w.run(3);
        assertTrue(loaded.isRemoved());
    }
}
