/*
 * Sends the notch shader and red pulse packets from the server side to the player of a seed-2
 * world and reads the single client instance after client ticks. The game renderer's post effect
 * must be the notch shader after the on packet and null after the off packet. The red pulse
 * intensity must be above zero after five ticks.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.ClientEffects;
import com.example.main.networking.ModMessages;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;
import run.Example;

/** The mod's packets reach the client, which switches the shader and the red pulse. */
class ModMessagesTest {
    @Test
    void shaderAndRedPulsePacketsReachTheClient() {
        ModLoader.load();
        MinecraftServer server = Example.buildWorld(2L);
        ServerPlayer player = server.m_129783_().m_6907_().get(0);
        Minecraft client = Minecraft.m_91087_();

        ModMessages.sendToClient(new ModMessages.NotchShaderPacket(true), player);
        client.tick();
        assertEquals("minecraft:shaders/post/notch.json", client.f_91063_.m_109149_().id().toString());
        ModMessages.sendToClient(new ModMessages.NotchShaderPacket(false), player);
        client.tick();
        assertNull(client.f_91063_.m_109149_());

        ModMessages.sendToClient(new ModMessages.RedPulsePacket(true), player);
        for (int i = 0; i < 5; i++) client.tick();
        assertTrue(ClientEffects.getRedPulseIntensity() > 0.0f);
        ModMessages.sendToClient(new ModMessages.RedPulsePacket(false), player);
        // No client tick runs between the off packet and this check, so the intensity must already
        // be exactly zero here rather than fading out over later ticks.
        assertEquals(0.0f, ClientEffects.getRedPulseIntensity());
    }
}
