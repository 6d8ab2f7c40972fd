package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerEntity;
import java.util.List;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

/** At tick 2400 a random stalker comes 20-50 blocks out on safe ground; the mitad comes 40 out, warns and leaves 2400 ticks later. */
class StalkerSpawnerTest {
    /**
     * This is the horizontal distance from the player's column centre at 0.5, 0.5.
     */
    static double away(Entity e) { return Math.hypot(e.m_20185_() - 0.5, e.m_20189_() - 0.5); }

    @Test
    void stalkersSpawnAroundThePlayerAndTheMitadLeaves() {
        EntityWorld w = new EntityWorld(848L).to(2399); // seed 848: at 2400 both the 80% roll and the 5% mitad roll pass, whatever type comes
        assertEquals(List.of(w.steve), w.all(Entity.class, null));
        w.to(2400);
        StalkerEntity mitad = w.all(StalkerEntity.class, "MitadStalker").get(0);
        assertEquals("stalker:stalker_mitad", mitad.getType().toString());
        assertEquals(40, away(mitad), 2.2); // columns are cut toward zero, then centred
        assertTrue(EntityWorld.saw("[tick 2400] Steve action bar: Algo te está observando..."));
        List<Entity> others = w.all(Entity.class, null).stream().filter(e -> e != w.steve && e != mitad).toList();
        assertEquals(1, others.size());
        Entity far = others.get(0);
        // substring(8) drops the "stalker:" prefix, which is 8 characters.
        assertTrue(List.of("stalker", "stalker1", "stalker3", "stalker4", "silent").contains(far.getType().toString().substring(8)));
        // The 20-50 range is widened by the same 2.2 as the mitad check.
        assertTrue(away(far) > 17.8 && away(far) < 52.2, "distance " + away(far));
        int x = far.m_20183_().m_123341_(), y = far.m_20183_().m_123342_(), z = far.m_20183_().m_123343_();
        assertEquals(64, y); // on the grass, with air for feet and head
        assertTrue(w.at(x, y, z).m_60795_() && w.at(x, y + 1, z).m_60795_());

        // The mitad is added at 2400 and removed at 4800, 2400 ticks later.
        w.to(4799);
        assertFalse(mitad.isRemoved());
        w.to(4800);
        assertTrue(mitad.isRemoved());
    }
}
