/*
 * Drives AmbientSounds in the seed-4 example world and reads the horror sounds back from HostLog.
 * A scheduled scare plays once, 120 ticks after it is set, and a logout drops a pending scare. A
 * second schedule replaces the first, and bare tick calls produce random sounds at a low rate.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.main.event.AmbientSounds;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** Random horror sounds and the scare scheduled 120 ticks ahead, dropped when the player logs out. */
class AmbientSoundsTest {
    private final EntityWorld w = new EntityWorld(4L);

    /** Ticks of the horror sounds played where Steve stands. */
    private static List<Integer> scares() {
        return HostLog.LINES.stream()
                .filter(l -> l.matches(".*sound stalker:(the_slip_ambience|the_sphere_spawn|wasonce_disappear|pasos_botas) at \\(0\\.50, 64\\.00, 0\\.50\\) \\(AMBIENT\\)"))
                .map(l -> Integer.parseInt(l.substring(6, l.indexOf(']')))).toList();
    }

    @Test
    void scheduledScarePlaysAfter120TicksIsDroppedOnLogoutAndRandomOnesCome() {
        AmbientSounds.setScheduledSound(w.steve);
        w.run(130);
        // Scheduled before the first tick, so it plays at 1 + 120 = 121.
        assertEquals(List.of(121), scares());

        AmbientSounds.setScheduledSound(w.steve); // would play at tick 251
        w.run(60);
        w.server.m_6846_().remove(w.steve);
        w.server.m_6846_().placeNewPlayer(w.steve);
        w.run(100);
        assertFalse(scares().contains(251), scares().toString());

        HostLog.LINES.clear();
        // At 1 in 5000 per call, 100000 calls give about 20 sounds, and the range 5 to 45 allows
        // for randomness.
        for (int i = 0; i < 100_000; i++) AmbientSounds.tick(w.steve); // about 1 in 5000
        int random = scares().size();
        assertTrue(random >= 5 && random <= 45, "random sounds " + random);
    }

    @Test
    void repeatedScheduleReplacesThePendingScare() {
        AmbientSounds.setScheduledSound(w.steve);
        w.run(60);
        AmbientSounds.setScheduledSound(w.steve);
        w.run(200);
        // Rescheduled before tick 61, so it plays at 61 + 120 = 181, and the first scare's tick
        // 121 never appears.
        assertEquals(List.of(181), scares());
    }
}
