/*
 * Drives timed atmosphere events for a player from a per-tick call. A panic event waits out a
 * countdown, switches on client shader and red-pulse effects, repeatedly corrupts blocks near the
 * player with the chase sound, posts a scripted series of chat lines, then switches everything
 * off; a leaf-decay event strips tagged blocks around the player for a fixed span. All timers are
 * static fields, so they are shared by every player whose tick is called, and starting an event
 * resets its timers.
 */
package com.example.main.world;

import com.example.main.networking.ModMessages;
import com.example.main.sound.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class RandomAtmosphereManager {

    // --- VARIABLES DE ESTADO SHADER ---
    private static int shaderTicks = 0;
    /**
     * -1 means no panic event is pending; startPanicEvent sets 300, and tick switches the effect
     * on in the tick the value reaches 0.
     */
    private static int panicCountdown = -1;
    /**
     * Length of the active phase in ticks; with 2300 and a corruption pass on every even value
     * after the decrement (2298 down to 0), the phase makes 1150 passes.
     */
    private static int duration = 0;
    private static boolean isEffectActive = false;

    // --- VARIABLES DE ESTADO ENFRIAMIENTO ---
    private static int globalEventCooldown = 0;

    // --- VARIABLES DE ESTADO DEFOLIACIÓN ---
    private static int defoliationTimer = 0;
    /**
     * -1 means no leaf decay is pending; startLeafDecayEvent sets 200, so stripping begins 200
     * ticks later and then runs while defoliationTimer counts down from 1200.
     */
    private static int defoliationDelay = -1;
    private static boolean isDefoliationActive = false;

    /**
     * Sent in order, one per 100 active ticks, so the seven lines take 700 of the 2300 active
     * ticks; lines containing "ERROR" and lines starting with ">" get their own styling in tick.
     */
    private static final String[] TERROR_MESSAGES = {
            "[ SYSTEM INITIALIZED ]",
            "ERROR: ACCESO REMOTO DETECTADO",
            "> analizando sistema...",
            "> escaneando archivos",
            "> https://www.youtube.com/watch?v=53ok82N8NRE",
            "> permisos anulados",
            "ERROR: ORIGEN DESCONOCIDO"
    };

    /**
     * Index of the next message to send and ticks since the last one; startPanicEvent resets both.
     */
    private static int messageIndex = 0;
    private static int messageTimer = 0;

    /**
     * Restarts the panic sequence even if one is running, and also cancels any pending or running
     * leaf decay; both client effects are sent off at once so a restart begins from a known client
     * state.
     */
    public static void startPanicEvent(ServerPlayer player) {
        panicCountdown = 300;
        duration = 2300;
        isEffectActive = false;

        defoliationDelay = -1;
        defoliationTimer = 0;
        isDefoliationActive = false;

        messageIndex = 0;
        messageTimer = 0;

        sendShaderPacket(player, false);
        sendRedPulsePacket(player, false);
    }

    /**
     * Arms the decay only and leaves the panic timers alone; calling it again restarts both the
     * delay and the 1200-tick run.
     */
    public static void startLeafDecayEvent() {
        defoliationDelay = 200;
        defoliationTimer = 1200;
        isDefoliationActive = false;
    }

    /**
     * Call once per server tick for the player; each section advances its own timer, so a leaf
     * decay started after a panic event can run in the same ticks.
     */
    public static void tick(ServerPlayer player) {

        // --- LÓGICA DE ENFRIAMIENTO GLOBAL ---
        if (globalEventCooldown > 0) {
            globalEventCooldown--;
        }

        // --- LÓGICA DEL EVENTO PRINCIPAL ---
        if (panicCountdown > 0) {
            // Decrementing before the zero test makes the switch-on fire exactly once; the value
            // then stays 0 until the end of the active phase sets it back to -1.
            panicCountdown--;
            if (panicCountdown == 0) {
                isEffectActive = true;
                sendShaderPacket(player, true);
                sendRedPulsePacket(player, true);
            }
        }

        if (isEffectActive && duration > 0) {
            duration--;

            // Every other tick: five corruption attempts within 20 blocks, plus the chase sound on
            // the ambient channel.
            if (duration % 2 == 0) {
                WorldCorruptor.applyAgressiveCorrupt(player, 20, 5);
                player.m_6330_(ModSounds.THEENTITYCHASE.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
            }

            // messageTimer only advances while messages remain, so the first line appears on the
            // 100th active tick and nothing more is sent after the seventh.
            if (messageIndex < TERROR_MESSAGES.length) {
                messageTimer++;
                if (messageTimer >= 100) {
                    String texto = TERROR_MESSAGES[messageIndex];
                    Component mensaje;

                    // The ERROR test comes first, so "ERROR: ORIGEN DESCONOCIDO" becomes a red
                    // warning sign, a red ERROR word with an extra format, and ": ORIGEN
                    // DESCONOCIDO" in red, because the "ERROR: " prefix is stripped from the tail.
                    if (texto.contains("ERROR")) {
                        mensaje = Component.m_237113_("⚠ ")
                                .m_130940_(ChatFormatting.RED)
                                .m_7220_(Component.m_237113_("ERROR").m_130944_(ChatFormatting.RED, ChatFormatting.OBFUSCATED))
                                .m_7220_(Component.m_237113_(": " + texto.replace("ERROR: ", "")).m_130940_(ChatFormatting.RED));
                    } else if (texto.startsWith(">")) {
                        // The icon and the text are separate components with opposite m_178524_
                        // flags, joined under an empty parent so each keeps its own style.
                        Component iconoGlitch = Component.m_237113_("▒ ")
                                .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW).m_178524_(true));
                        Component textoLimpio = Component.m_237113_(texto)
                                .m_130938_(style -> style.m_131140_(ChatFormatting.YELLOW).m_178524_(false).m_131155_(true));
                        mensaje = Component.m_237119_().m_7220_(iconoGlitch).m_7220_(textoLimpio);
                    } else {
                        mensaje = Component.m_237113_(texto).m_130940_(ChatFormatting.GRAY);
                    }

                    player.m_213846_(mensaje);
                    messageIndex++;
                    messageTimer = 0;
                }
            }

            // End of the active phase: both client effects go off, panicCountdown returns to -1 so
            // the countdown section stays idle, and a stop packet ends the chase sound so its last
            // repeat does not keep playing.
            if (duration == 0) {
                isEffectActive = false;
                sendShaderPacket(player, false);
                sendRedPulsePacket(player, false);
                panicCountdown = -1;
                player.f_8906_.m_9829_(new ClientboundStopSoundPacket(ModSounds.THEENTITYCHASE.getId(), SoundSource.AMBIENT));
            }
        }

        // --- LÓGICA DE CORRUPCIÓN DE MUNDO ---
        if (shaderTicks > 0) {
            shaderTicks--;

            if (shaderTicks % 4 == 0) {
                WorldCorruptor.applyAgressiveCorrupt(player, 15, 3);
            }

            if (shaderTicks == 0) {
                sendShaderPacket(player, false);
                messageIndex = 0;
            }
        }


        // --- LÓGICA DE DEFOLIACIÓN ---

        if (defoliationDelay > 0) {
            defoliationDelay--;
            // Fires once: decay turns on and the delay goes to -1 so this section stays idle until
            // the next start.
            if (defoliationDelay == 0) {
                isDefoliationActive = true;
                defoliationDelay = -1;
                player.m_213846_(Component.m_237113_("...").m_130944_(ChatFormatting.RED, ChatFormatting.ITALIC));
            }
        }

        // Runs for up to 1200 ticks; startPanicEvent clears isDefoliationActive and so cuts a
        // running decay short.
        if (isDefoliationActive && defoliationTimer > 0) {
            defoliationTimer--;
            TreeDefoliator.applyLeafDecay(player, 50, 600); // rango 50 y cantidad de hojitas 600
            if (defoliationTimer == 0) {
                isDefoliationActive = false;
            }
        }
    }

    /**
     * Both senders target only this player through ModMessages; the boolean tells the client
     * whether to turn the effect on or off.
     */
    private static void sendShaderPacket(ServerPlayer player, boolean active) {
        ModMessages.sendToClient(new ModMessages.NotchShaderPacket(active), player);
    }

    private static void sendRedPulsePacket(ServerPlayer player, boolean active) {
        ModMessages.sendToClient(new ModMessages.RedPulsePacket(active), player);
    }
}
