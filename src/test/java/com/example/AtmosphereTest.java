/*
 * Tests the timed atmosphere events in the seed-3 world and the client effects their packets
 * switch. The panic test follows the packets, the post effect, the chase sound, the chat lines and
 * the corrupted blocks in front of the player. The leaf test fills a slab of leaves and counts the
 * removals. The last three tests send packets straight to the client and tick it by hand to check
 * the sky tint, the pulse curve and the shader reload. Every check reads the tick or text from
 * HostLog lines.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.client.ClientEffects;
import com.example.main.networking.ModMessages;
import com.example.main.world.RandomAtmosphereManager;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.HostLog;
import org.junit.jupiter.api.Test;

/** The panic event, the leaf decay, the client effects (red pulse through MixinSkyColor, post effect). */
class AtmosphereTest {
    private final EntityWorld w = new EntityWorld(3L);
    private final Minecraft client = Minecraft.m_91087_();

    /**
     * Returns whole log lines that contain the text, tick prefix included.
     */
    private static List<String> lines(String part) { return HostLog.LINES.stream().filter(l -> l.contains(part)).toList(); }

    @Test
    void panicEventSwitchesEffectsOnCorruptsTheViewTalksAndSwitchesAllOff() {
        // The grass placed here is the target of the air checks further down: one row sits on the
        // roof above the door, the other on open ground south of the house.
        for (int x = -1; x <= 2; x++) {
            w.level.place(new BlockPos(x, 68, 3), Blocks.f_50034_.m_49966_()); // on the roof's edge
            w.level.place(new BlockPos(x, 64, 10), Blocks.f_50034_.m_49966_()); // on the ground ahead
        }
        RandomAtmosphereManager.startPanicEvent(w.steve);
        w.run(2700);
        // Three sends each, at 0, 300 and 2599. The effect loads only at 300 and is removed at
        // 2599.
        assertEquals(List.of(0, 300, 2599), EntityWorld.ticksOf("NotchShaderPacket"));
        assertEquals(List.of(0, 300, 2599), EntityWorld.ticksOf("RedPulsePacket"));
        assertEquals(List.of(300), EntityWorld.ticksOf("client post effect loaded minecraft:shaders/post/notch.json"));
        assertEquals(300, EntityWorld.ticksOf("client sky tinted red").get(0));
        assertEquals(List.of(2599), EntityWorld.ticksOf("client post effect removed minecraft:shaders/post/notch.json"));
        assertEquals(List.of(2599), EntityWorld.ticksOf("packet to Steve: stop sound stalker:theentitychase (AMBIENT)"));
        List<Integer> chase = EntityWorld.ticksOf("sound stalker:theentitychase to Steve");
        // 1150 plays between ticks 301 and 2599 means one play every two ticks: (2599 − 301) / 2 +
        // 1 = 1150.
        assertEquals(1150, chase.size());
        assertEquals(301, chase.get(0));
        assertEquals(2599, chase.get(1149));

        // Captures x, y and z from lines where a block turned into cobblestone, dirt or rooted
        // dirt.
        Pattern corrupt = Pattern.compile("block \\((-?\\d+), (-?\\d+), (-?\\d+)\\) \\S+ -> minecraft:(cobblestone|dirt|rooted_dirt)$");
        int corrupted = 0;
        for (String l : HostLog.LINES) {
            Matcher m = corrupt.matcher(l);
            if (!m.find()) continue;
            corrupted++;
            int x = Integer.parseInt(m.group(1)), y = Integer.parseInt(m.group(2)), z = Integer.parseInt(m.group(3));
            int t = Integer.parseInt(l.substring(6, l.indexOf(']')));
            // Every corruption falls strictly between the effects turning on and off, and inside a
            // narrow box south of the player's eyes.
            assertTrue(t > 300 && t < 2600 && x >= -1 && x <= 2 && y >= 63 && y <= 67 && z >= -1 && z <= 22, l); // ahead of Steve's eyes
        }
        assertTrue(corrupted > 100, "corrupted " + corrupted);
        // When a roof block is replaced, the grass on top of it becomes air.
        assertFalse(lines("(0, 68, 3) minecraft:grass -> minecraft:air").isEmpty()); // above a replaced roof block
        assertFalse(lines("64, 10) minecraft:grass -> minecraft:air").isEmpty()); // hit directly

        assertEquals(List.of(
                "Steve chat: <gray>[ SYSTEM INITIALIZED ]",
                "Steve chat: <red>\u26a0 <red obfuscated>ERROR<red>: ACCESO REMOTO DETECTADO",
                "Steve chat: <yellow obfuscated>\u2592 <yellow italic>> analizando sistema...",
                "Steve chat: <yellow obfuscated>\u2592 <yellow italic>> escaneando archivos",
                "Steve chat: <yellow obfuscated>\u2592 <yellow italic>> https://www.youtube.com/watch?v=53ok82N8NRE",
                "Steve chat: <yellow obfuscated>\u2592 <yellow italic>> permisos anulados",
                "Steve chat: <red>\u26a0 <red obfuscated>ERROR<red>: ORIGEN DESCONOCIDO"),
                lines("Steve chat: ").stream().map(l -> l.substring(l.indexOf(']') + 2)).toList());
        // The seven chat lines come 100 ticks apart, starting at 399.
        assertEquals(List.of(399, 499, 599, 699, 799, 899, 999), EntityWorld.ticksOf("Steve chat: "));
    }

    @Test
    void leafDecayWarnsThenClearsLeavesAroundThePlayerFor1200Ticks() {
        for (int x = 12; x <= 32; x++) {
            for (int z = -10; z <= 10; z++) w.level.place(new BlockPos(x, 72, z), Blocks.OAK_LEAVES.m_49966_());
        }
        RandomAtmosphereManager.startLeafDecayEvent();
        w.run(1600);
        assertEquals(List.of("[tick 200] Steve chat: <red italic>..."), lines("Steve chat: "));
        List<Integer> removed = EntityWorld.ticksOf("minecraft:oak_leaves -> minecraft:air");
        // The upper bound allows for the 441 placed leaves plus the leaves of the example world's
        // tree.
        assertTrue(removed.size() > 400 && removed.size() < 441 + 72, "removed " + removed.size()); // some stay
        // Every removal falls between the warning at tick 200 and tick 1399, a window of 1200
        // ticks.
        assertTrue(removed.get(0) >= 200 && removed.get(removed.size() - 1) <= 1399, removed.toString());
        int sounds = lines("sound minecraft:block.azalea_leaves.break at").size();
        // Break sounds come for fewer than one in five removals.
        assertTrue(sounds > 0 && sounds < removed.size() / 5, "sounds " + sounds);
        // Only leaves are cleared; the tree's log is never touched.
        assertTrue(lines("minecraft:oak_log ->").isEmpty());
    }

    @Test
    void redPulseTintsTheClientSkyUntilSwitchedOff() {
        ModMessages.sendToClient(new ModMessages.RedPulsePacket(true), w.steve);
        for (int i = 0; i < 15; i++) client.tick();
        // Read after 15 client ticks, where the pulse is at its 0.8 peak.
        Vec3 base = client.f_91073_.baseSkyColor(), sky = client.f_91073_.getSkyColor(Vec3.ZERO, 1.0F);
        // Red is raised by 0.4 and capped at 1.0; for example, a base red of 0.7 gives 1.0.
        assertEquals(Math.min(1.0, base.f_82479_ + 0.4), sky.f_82479_, 1e-6);
        // Green and blue are scaled by 0.44; for example, 0.5 becomes 0.22.
        assertEquals(base.f_82480_ * 0.44, sky.f_82480_, 1e-6);
        assertEquals(base.f_82481_ * 0.44, sky.f_82481_, 1e-6);
        ModMessages.sendToClient(new ModMessages.RedPulsePacket(false), w.steve);
        // No client tick runs between the send and this check, so switching the pulse off restores
        // the base colour at once.
        assertEquals(base.toString(), client.f_91073_.getSkyColor(Vec3.ZERO, 1.0F).toString());
    }

    @Test
    void pulseRisesForHalfOfEach60TicksAndEndsItselfAfter500() {
        ModMessages.sendToClient(new ModMessages.RedPulsePacket(true), w.steve);
        for (int t = 1; t <= 560; t++) {
            client.tick();
            float i = ClientEffects.getRedPulseIntensity();
            // Within each 60-tick cycle the pulse reaches 0.8 at phase 15, stays above zero from
            // phase 1 to 29 and is zero past 30. From tick 500 on it is zero in every phase.
            int phase = t % 60;
            if (t >= 500) assertEquals(0.0f, i, "tick " + t);
            else if (phase == 15) assertEquals(0.8f, i, 1e-6f);
            else if (phase > 0 && phase < 30) assertTrue(i > 0.0f, "tick " + t);
            else if (phase > 30) assertEquals(0.0f, i, "tick " + t);
        }
        // Once the pulse has ended by itself, the sky is back to its base colour without any off
        // packet.
        assertEquals(client.f_91073_.baseSkyColor().toString(), client.f_91073_.getSkyColor(Vec3.ZERO, 1.0F).toString());
    }

    @Test
    void shaderManagerReloadsTheEffectOnceWhenItWasLost() {
        ModMessages.sendToClient(new ModMessages.NotchShaderPacket(true), w.steve);
        client.tick();
        client.f_91063_.m_109086_(); // something else shut the effect down
        HostLog.LINES.clear();
        client.tick();
        client.tick();
        // Over two ticks the lost effect is loaded again exactly once, not once per tick.
        assertEquals(1, lines("client post effect loaded minecraft:shaders/post/notch.json").size());
        ModMessages.sendToClient(new ModMessages.NotchShaderPacket(false), w.steve);
        client.tick();
        assertNull(client.f_91063_.m_109149_());
        client.tick();
        // After the log is cleared, exactly three lines appear (the reload, the off packet and the
        // removal); the extra tick adds nothing.
        assertEquals(3, HostLog.LINES.size(), String.join("\n", HostLog.LINES)); // loaded, sent, removed: nothing more
    }
}
