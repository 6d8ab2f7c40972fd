/*
 * Runs a 30-second hide countdown for each player on the server. startHideEvent stores fresh state
 * keyed by player UUID, and the tick handler advances every entry, shows the remaining seconds on
 * the action bar and plays a siren and a door sound while a block is overhead. At zero it kills
 * the player if nothing is above them. Entries leave the map when the countdown ends or when the
 * player is offline or dead, so a new event needs a new call.
 */
package com.example.main.networking;

import com.example.main.sound.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StalkerHideEventManager {

    private static final Map<UUID, HideData> activeEvents = new HashMap<>();

    public static void startHideEvent(ServerPlayer player, BlockPos stalkerPos) {
        // A second call for the same player replaces the entry and restarts the countdown at 30
        // seconds; the stalker position is not stored.
        activeEvents.put(player.m_20148_(), new HideData(30, 0, 0, 0));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only in the START phase makes the countdown advance once per server tick.
        if (event.phase == TickEvent.Phase.END) return;
        if (activeEvents.isEmpty()) return;

        MinecraftServer server = event.getServer();
        if (server == null) return;

        // HideData is changed in place on the map's values, and returning true removes the entry,
        // which ends that player's event.
        activeEvents.entrySet().removeIf(entry -> {
            UUID playerId = entry.getKey();
            HideData data = entry.getValue();
            ServerPlayer player = server.m_6846_().m_11259_(playerId);

            if (player == null || !player.m_6084_()) return true;

            data.subTick++;
            // Twenty ticks make one second, so secondsLeft goes from 30 to 0 after 600 ticks.
            if (data.subTick >= 20) {
                data.subTick = 0;
                data.secondsLeft--;
                
                // Lógica de sirena cada 10 segundos
                data.soundTimer++;
                // The counter starts with the countdown, so the siren fires with 20, 10 and 0
                // seconds left. The last one lands on the same tick that survival is judged.
                if (data.soundTimer >= 10) {
                    data.soundTimer = 0;
                    if (isPlayerUnderRoof(player)) {
                        player.m_6330_(ModSounds.SIRENNEAR.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                    }
                }
                
                // Lógica de sonido de puerta cada 12 segundos
                data.doorSoundTimer++;
                // On a 12-second cycle the door sound comes at 18 and 6 seconds left, played at
                // the first door found within 15 blocks in any direction.
                if (data.doorSoundTimer >= 12) {
                    data.doorSoundTimer = 0;
                    if (isPlayerUnderRoof(player)) {
                        BlockPos foundDoorPos = findNearbyDoor(player, 15); // Busca una puerta en un radio de 15 bloques
                        if (foundDoorPos != null) {
                            player.m_9236_().m_6263_(null, foundDoorPos.m_123341_(), foundDoorPos.m_123342_(), foundDoorPos.m_123343_(), 
                                ModSounds.PUERTA.get(), SoundSource.HOSTILE, 1.2F, 1.0F);
                        }
                    }
                }
            }

            // Sent every tick as an action-bar overlay, so the number refreshes as soon as a
            // second passes.
            player.m_240418_(Component.m_237113_("§cESCONDETE: " + data.secondsLeft + "s"), true);

            if (data.secondsLeft <= 0) {
                evaluateSurvival(player);
                return true;
            }
            return false;
        });
    }

    /**
     * Counts as covered when any of the 15 blocks straight above the player's block is not air,
     * whatever that block is. A ceiling 16 or more blocks up does not count.
     */
    private static boolean isPlayerUnderRoof(ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        for (int y = 1; y <= 15; y++) {
            BlockPos checkPos = playerPos.m_6630_(y);
            if (!serverLevel.m_8055_(checkPos).m_60795_()) {
                return true;
            }
        }
        return false;
    }
    
    private static BlockPos findNearbyDoor(ServerPlayer player, int radius) {
        BlockPos playerPos = player.m_20183_();
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        
        // Scans a cube 31 blocks per side, 29,791 positions, and stops at the first door in
        // iteration order.
        Iterable<BlockPos> checkPositions = BlockPos.m_121940_(
            playerPos.m_7918_(-radius, -radius, -radius), 
            playerPos.m_7918_(radius, radius, radius)
        );
        
        for (BlockPos pos : checkPositions) {
            BlockState state = serverLevel.m_8055_(pos);
            if (state.m_60734_() instanceof DoorBlock) {
                return pos.m_7949_(); // devolver una copia inmutable; el iterador reutiliza la misma posición
            }
        }
        return null;
    }

    private static void evaluateSurvival(ServerPlayer player) {
        ServerLevel serverLevel = (ServerLevel) player.m_9236_();
        if (!isPlayerUnderRoof(player)) {
            // Uncovered players take Float.MAX_VALUE damage and get the failure message in chat,
            // while covered players get a short action-bar note.
            player.m_6469_(serverLevel.m_269111_().m_287172_(), Float.MAX_VALUE);
            player.m_240418_(Component.m_237113_("§4No te escondiste a tiempo..."), false);
        } else {
            player.m_240418_(Component.m_237113_("§fEstás a salvo... por ahora."), true);
        }
    }

    /**
     * Mutable countdown state: subTick counts ticks within the current second, and the two timers
     * count whole seconds toward the siren and door cycles.
     */
    private static class HideData {
        int secondsLeft;
        int subTick;
        int soundTimer;
        int doorSoundTimer;

        public HideData(int secondsLeft, int subTick, int soundTimer, int doorSoundTimer) {
            this.secondsLeft = secondsLeft;
            this.subTick = subTick;
            this.soundTimer = soundTimer;
            this.doorSoundTimer = doorSoundTimer;
        }
    }
}
