package com.example.main.event;

import com.example.main.sound.ModSounds;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds static state shared by all players and worlds, keyed by player UUID; entries are removed
 * when a delay fires or the player disconnects.
 */
public class AmbientSounds {

    /**
     * Each value counts down one per tick; a repeated schedule call overwrites the pending delay
     * instead of adding a second one.
     */
    private static final HashMap<UUID, Integer> scheduledDelays = new HashMap<>();

    /**
     * Este método permite activar el susto único desde otras clases.
     */
    public static void setScheduledSound(ServerPlayer player) {
        // Programa el susto para que ocurra en 6 segundos (120 ticks)
        scheduledDelays.put(player.m_20148_(), 120);
    }

    /**
     * Este 'tick' maneja todos los sonidos de terror.
     */
    public static void tick(ServerPlayer player) {
        UUID playerUUID = player.m_20148_();

        // --- 1. MANEJADOR DE TEMPORIZADORES ---
        if (scheduledDelays.containsKey(playerUUID)) {
            int ticksLeft = scheduledDelays.get(playerUUID);

            // The sound fires on the tick after the counter reaches 0, so a delay of 120 plays on
            // the 121st tick call.
            if (ticksLeft > 0) {
                scheduledDelays.put(playerUUID, ticksLeft - 1);
            } else {
                playRandomAmbient(player); // Reproduce un sonido aleatorio de la lista
                // Removing after playing makes the scheduled scare fire once; a new one needs
                // another setScheduledSound call.
                scheduledDelays.remove(playerUUID);
            }
        }

        // --- 2. DISPARADOR AMBIENTAL ---
        // Tienes una probabilidad muy baja (aprox. 1 en 5000 por tick) de reproducir un susto.
        if (player.m_217043_().m_188503_(5000) == 1) {
            // This roll is separate from the timer, so a player can hear two sounds in the same
            // tick.
            playRandomAmbient(player);
        }
    }

    /**
     * Selecciona y reproduce una canción aleatoria de la lista de terror.
     */
    private static void playRandomAmbient(ServerPlayer player) {
        ServerLevel level = player.m_284548_();

        // The playlist is rebuilt on every call; the random index is always within its length.
        RegistryObject<SoundEvent>[] horrorPlaylist = new RegistryObject[]{
                ModSounds.THE_SLIP,
                ModSounds.THE_SPHERE,
                ModSounds.WASONCE_DISAPPEAR,
                ModSounds.PASOS_BOTAS
        };

        // Elige uno de los sonidos de tu lista al azar
        int randomIndex = level.f_46441_.m_188503_(horrorPlaylist.length);
        SoundEvent chosenTrack = horrorPlaylist[randomIndex].get();

        // Reproduce el sonido directamente donde está el jugador
        level.m_6263_(
                null, // Sin jugador que lo cause
                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                chosenTrack, // El sonido aleatorio que elegimos
                SoundSource.AMBIENT,
                0.6f, // Volumen
                1.0f  // Tono
        );
    }

    /**
     * Limpia los temporizadores si un jugador se desconecta.
     */
    public static void onPlayerDisconnect(ServerPlayer player) {
        // Without this cleanup a pending delay would stay in the map after the player leaves.
        scheduledDelays.remove(player.m_20148_());
    }
}
