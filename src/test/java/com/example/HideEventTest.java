/*
 * Spawns a mitad stalker near the player and follows its descent and the hide countdown through
 * the log. In the first test the player is under the house roof and survives with no damage. In
 * the second he stands in the open and is killed once at the end of the countdown, while a second
 * descent call changes nothing.
 */
package com.example;

import static com.example.EntityWorld.ticksOf;
import static org.junit.jupiter.api.Assertions.*;

import com.example.main.entity.StalkerEntity;
import java.util.List;
import org.junit.jupiter.api.Test;

/** A mitad near its target sinks and starts the hide-or-die countdown. */
class HideEventTest {
    @Test
    void mitadSinksAndACoveredPlayerOutlastsTheCountdown() {
        EntityWorld w = new EntityWorld();
        w.spawn("stalker_mitad", 0.5, 64, 12.5); // 12 blocks south of Steve, who is in the house
        w.run(620);
        assertEquals(List.of(1), ticksOf("sound stalker:run at (0.50, 64.00, 12.50)"));
        // One tick after the run sound it starts sinking, and 20 ticks later it is removed about
        // 5.13 blocks lower.
        assertEquals(List.of(21), ticksOf("entity removed stalker:stalker_mitad at (0.50, 58.87, 12.50)"));
        List<Integer> countdown = ticksOf("Steve action bar: ESCONDETE: ");
        // Counts from 30 s down to 0 s, one message per second value, between ticks 2 and 601.
        assertEquals(31, countdown.size()); // 30s down to 0s, then no more
        assertEquals(List.of(2), ticksOf("ESCONDETE: 30s"));
        assertEquals(List.of(601), ticksOf("ESCONDETE: 0s"));
        // The siren plays to the player every 200 ticks while the countdown runs.
        assertEquals(List.of(201, 401, 601), ticksOf("sound stalker:sirennear to Steve"));
        // The door sound plays at the door's block corner every 240 ticks.
        assertEquals(List.of(241, 481), ticksOf("sound stalker:puerta at (0.00, 64.00, 3.00)"));
        assertEquals(List.of(601), ticksOf("Steve action bar: Estás a salvo... por ahora."));
        // A covered player is never hurt.
        assertEquals(List.of(), ticksOf("Steve hurt"));
    }

    @Test
    void thePlayerInTheOpenDiesOnceAndTheDescentIsNotRestarted() {
        EntityWorld w = new EntityWorld();
        w.steve.m_7678_(0.5, 64, 20.5, 0, 0);
        StalkerEntity s = w.<StalkerEntity>spawn("stalker_mitad", 0.5, 64, 30.5);
        w.run(10);
        // The descent has already started by itself at this point.
        s.triggerDescend(); // a second call neither sounds again nor restarts the countdown
        w.run(630);
        assertEquals(1, ticksOf("sound stalker:run").size());
        assertEquals(1, ticksOf("entity removed stalker:stalker_mitad at (0.50, 58.87").size());
        assertEquals(List.of(2), ticksOf("ESCONDETE: 30s"));
        // In the open, the kill, the message and the death all come in tick 601.
        assertEquals(List.of(601), ticksOf("Steve hurt by generic_kill"));
        assertEquals(List.of(601), ticksOf("Steve chat: No te escondiste a tiempo..."));
        assertEquals(List.of(601), ticksOf("Steve died"));
        // A player in the open gets none of the siren, door sound or safe message.
        assertEquals(List.of(), ticksOf("sirennear to Steve"));
        assertEquals(List.of(), ticksOf("puerta"));
        assertEquals(List.of(), ticksOf("a salvo"));
    }
}
