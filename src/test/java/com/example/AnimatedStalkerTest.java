/*
 * Spawns the window stalker and the plain animated stalker near the player and checks, through the
 * log, that each hurts him at 2 blocks, turns to face him, speaks, and leaves on a timer. The
 * window stalker also knocks on the glass while it stays. assertFaces compares the entity's view
 * with the horizontal direction to its target.
 */
package com.example;

import static com.example.EntityWorld.ticksOf;
import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerAnimationEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The GeckoLib stalkers in the example world. */
class AnimatedStalkerTest {
    private static void assertFaces(Entity e, Entity target) {
        // The height difference is dropped and the vector normalised, so only the horizontal
        // heading counts. A dot product above 0.999 means the two headings are within about 2.6
        // degrees.
        Vec3 to = new Vec3(target.m_20185_() - e.m_20185_(), 0, target.m_20189_() - e.m_20189_()).m_82541_();
        assertTrue(e.m_20252_(1).m_82526_(to) > 0.999, e + " faces " + e.m_146908_());
    }

    @Test
    void animatedStalkersHurtFaceSpeakKnockAndLeave() {
        EntityWorld w = new EntityWorld();
        w.steve.m_7678_(2.5, 64, 2.5, 0, 0); // at the window, 2 blocks from the stalker outside it
        StalkerWindowAnimationEntity window = w.spawn("stalker2", 2.5, 64, 4.5);
        StalkerAnimationEntity stalker = w.spawn("stalker", 0.5, 64, 14.5);
        w.run(1);
        assertEquals(List.of(1), ticksOf("Steve hurt by generic 3.0"));
        assertFaces(window, w.steve);
        assertFaces(stalker, w.steve);
        w.steve.m_7678_(0.5, 64, 0.5, 0, 0); // back in the house: out of reach, within 10 blocks of the window
        w.run(299);
        w.steve.m_7678_(0.5, 64, 12.5, 0, 0); // 2 blocks from the other one
        w.run(1);
        // Each stalker hits once, 300 ticks apart, and no hit lands while the player is out of
        // reach in the house.
        assertEquals(List.of(1, 301), ticksOf("Steve hurt by generic 3.0"));
        w.steve.m_7678_(0.5, 64, 0.5, 0, 0);
        w.run(299);
        List<Integer> knocks = ticksOf("sound stalker:golpear_ventana at (2.50, 64.00, 4.50)");
        assertEquals(15, knocks.size());
        // Fifteen knocks 41 ticks apart span 14 × 41 = 574 ticks before the window stalker is
        // removed at tick 600.
        for (int i = 1; i < knocks.size(); i++) assertEquals(41, knocks.get(i) - knocks.get(i - 1));
        assertEquals(List.of(600), ticksOf("entity removed stalker:stalker2 at (2.50, 64.00, 4.50)"));
        // The knocking sound is stopped for the player in the same tick the window stalker goes.
        assertEquals(List.of(600), ticksOf("packet to Steve: stop sound stalker:golpear_ventana (HOSTILE)"));
        assertEquals(2, ticksOf("sound stalker:stalker_voice").size()); // one per 15 s within 15 blocks
        w.run(5400);
        // The plain stalker lasts until tick 6000, ten times as long as the window stalker.
        assertEquals(List.of(6000), ticksOf("entity removed stalker:stalker at (0.50, 64.00, 14.50)"));
    }
}
