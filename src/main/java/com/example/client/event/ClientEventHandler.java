package com.example.client.event;

import com.example.client.ClientEffects;

import net.minecraft.client.Minecraft;

/**
 * Per-tick client updates go through here; it must be called every client tick for the red pulse
 * to advance and expire.
 */
public class ClientEventHandler {

    /**
     * Called every client tick.
     *
     * Use this method to update any temporary visual effects.
     */
    public static void onClientTick(Minecraft client) {
        // Actualiza efectos de pulso rojo
        ClientEffects.clientTick();

        // Actualiza shaders de la atmósfera
        AtmosphereShaderManager.tick(client);
    }
}
