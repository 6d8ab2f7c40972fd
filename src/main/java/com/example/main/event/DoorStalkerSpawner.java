package com.example.main.event;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;
import com.example.main.sound.ModSounds;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;

/**
 * Spawning runs on a shared counter for the whole level, while live door stalkers are updated
 * every tick.
 */
public class DoorStalkerSpawner {

    // 3600 ticks = 3 minutos
    private static final int TICK_INTERVAL = 3600;
    private static final int CHECK_RADIUS = 20;

    /**
     * Static, so it is not saved and restarts at 0 with the server.
     */
    private static int tickCounter = 0;

    /**
     * Se llama en cada tick del servidor.
     */
    public static void tick(ServerLevel overworld) {
        tickCounter++;

        // La revisión de los stalkers activos corre CADA TICK.
        updateSpawnedStalkers(overworld);

        // Toda la lógica de spawneo de abajo solo se ejecutará cada 3 minutos.
        if (tickCounter < TICK_INTERVAL) {
            return;
        }

        // Reset to 0 so the next spawn check comes after another 3600 ticks.
        tickCounter = 0;

        List<ServerPlayer> players = overworld.m_6907_();

        for (ServerPlayer player : players) {
            // Only players with a block above them get a door event; each one then has an
            // independent 20% roll.
            if (!isPlayerInsideHouse(overworld, player)) continue;

            // Probabilidad de 20%
            if (overworld.f_46441_.m_188501_() > 0.2f) continue;

            trySpawnAndOpenDoor(overworld, player);
        }
    }


    /**
     * Revisa a todos los stalkers activos en el mundo.
     */
    private static void updateSpawnedStalkers(ServerLevel level) {
        // Busca TODOS los stalkers en el mundo con esta etiqueta
        List<StalkerEntity> stalkers = level.m_6443_(StalkerEntity.class,
                new AABB(-30000, -64, -30000, 30000, 320, 30000),
                s -> s.getPersistentData().m_128441_("DoorStalker"));

        for (StalkerEntity stalker : stalkers) {

            // 1. Contador de ticks de vida del stalker
            CompoundTag tag = stalker.getPersistentData();
            // A missing tag reads as 0, so the first update stores 1.
            int ticksAlive = tag.m_128451_("DoorStalkerTicks") + 1;
            tag.m_128405_("DoorStalkerTicks", ticksAlive);

            // 2. Después de 40 ticks (2 segundos), 2% de probabilidad por tick de arrancar la puerta
            if (ticksAlive > 40 && tag.m_128441_("DoorX") && level.f_46441_.m_188501_() < 0.02f) {

                // The door coordinates are read only while "DoorX" exists; removing it below stops
                // the door being torn out twice.
                BlockPos doorPos = new BlockPos(
                        tag.m_128451_("DoorX"),
                        tag.m_128451_("DoorY"),
                        tag.m_128451_("DoorZ")
                );

                BlockState doorState = level.m_8055_(doorPos);

                // The door may have been broken or replaced since spawning; then only the tag is
                // cleared.
                if (doorState.m_60734_() instanceof DoorBlock) {
                    // --- EFECTO DE SONIDO ---
                    SoundType soundType = doorState.m_60827_();
                    level.m_5594_(null, doorPos, soundType.m_56775_(), SoundSource.BLOCKS,
                            (soundType.m_56773_() + 1.0f) / 2.0f,
                            soundType.m_56774_() * 0.8f);

                    // The lower half is removed first; the upper half is checked separately in
                    // case it is still there.
                    level.m_7471_(doorPos, false);
                    BlockPos upperPos = doorPos.m_7494_();
                    if (level.m_8055_(upperPos).m_60734_() instanceof DoorBlock) {
                        level.m_7471_(upperPos, false);
                    }

                    // Spawnear FlyingBlock
                    FlyingBlockEntity flyingBlock = new FlyingBlockEntity(ModEntities.FLYING_BLOCK.get(), level);
                    flyingBlock.setBlockState(doorState);
                    flyingBlock.m_6034_(doorPos.m_123341_() + 0.5, doorPos.m_123342_() + 0.5, doorPos.m_123343_() + 0.5);
                    float yRot = stalker.m_146908_();
                    // Adding 90 degrees to the yaw makes the push vector point along the stalker's
                    // facing direction. For example, yaw 0 gives rad = pi/2, so the push is (0,
                    // 0.3, 0.7), toward +Z.
                    double rad = Math.toRadians(yRot + 90);

                    double pushX = Math.cos(rad) * 0.7;
                    double pushZ = Math.sin(rad) * 0.7;
                    flyingBlock.m_20334_(pushX, 0.3, pushZ);
                    level.m_7967_(flyingBlock);
                }

                // Limpiar la etiqueta para que no se repita
                tag.m_128473_("DoorX");
            }

            // 3. Persecución y ataque
            Player nearestPlayer = level.m_45930_(stalker, 20.0);
            // With no player within 20 blocks, or with the player outside, the stalker is removed
            // right away, whatever its age.
            if (nearestPlayer != null && nearestPlayer instanceof ServerPlayer sp) {
                if (isPlayerInsideHouse(level, sp)) {
                    double distanceSq = stalker.m_20280_(nearestPlayer);
                    if (distanceSq <= 4.0) { // Atrapa al jugador
                        // Float.MAX_VALUE damage is meant to kill the player in one hit; the
                        // stalker then leaves.
                        nearestPlayer.m_6469_(level.m_269111_().m_269264_(), Float.MAX_VALUE);
                        stalker.m_146870_();
                    }
                    // Desaparece tras 500 ticks (25 segundos) de vida
                    else if (ticksAlive >= 500) {
                        stalker.m_146870_();
                    }
                } else {
                    stalker.m_146870_(); // El jugador no está dentro
                }
            } else {
                stalker.m_146870_(); // Jugador no encontrado o desconectado
            }
        }
    }


    /**
     * Comprueba si hay techo sobre el jugador.
     */
    private static boolean isPlayerInsideHouse(ServerLevel level, ServerPlayer player) {
        // Looks 2 to 5 blocks above the player's block position; any non-air block there counts as
        // a roof.
        BlockPos pos = player.m_20183_();
        for (int i = 2; i <= 5; i++) {
            if (!level.m_46859_(pos.m_6630_(i))) {
                return true; // hay techo
            }
        }
        return false;
    }

    /**
     * Busca una puerta cerca del jugador, la abre y spawnea una entidad afuera.
     */
    private static void trySpawnAndOpenDoor(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();

        // The box is 41x6x41 blocks around the player, scanned in iteration order; the first
        // suitable door wins.
        Iterable<BlockPos> area = BlockPos.m_121940_(
                playerPos.m_7918_(-CHECK_RADIUS, -2, -CHECK_RADIUS),
                playerPos.m_7918_(CHECK_RADIUS, 3, CHECK_RADIUS)
        );

        for (BlockPos pos : area) {
            BlockState state = level.m_8055_(pos);
            if (!(state.m_60734_() instanceof DoorBlock)) continue;
            if (!state.m_61138_(DoorBlock.f_52730_)) continue;
            // Only the lower half is used, so each double door is handled once and its upper half
            // is pos above.
            if (state.m_61143_(DoorBlock.f_52730_) != DoubleBlockHalf.LOWER) continue;

            Direction facing = state.m_61143_(DoorBlock.f_52726_);
            BlockPos outsidePos = pos.m_121945_(facing);

            // The block in front of the door must be air, with a sturdy block under it, so the
            // entity has somewhere to stand.
            if (!level.m_46859_(outsidePos)) continue;
            BlockState floor = level.m_8055_(outsidePos.m_7495_());
            if (!floor.m_60804_(level, outsidePos.m_7495_())) continue;
            // updateSpawnedStalkers keeps the entity only while a player is within 20 blocks of it,
            // so a door whose spawn spots (1 or 3 blocks out) lie that far away is skipped.
            BlockPos farPos = outsidePos.m_5484_(facing, 2);
            if (player.m_20275_(outsidePos.m_123341_() + 0.5, outsidePos.m_123342_(), outsidePos.m_123343_() + 0.5) >= CHECK_RADIUS * CHECK_RADIUS) continue;
            if (player.m_20275_(farPos.m_123341_() + 0.5, farPos.m_123342_(), farPos.m_123343_() + 0.5) >= CHECK_RADIUS * CHECK_RADIUS) continue;

            BlockState openState = state.m_61124_(DoorBlock.f_52727_, true);
            // Flag 3 updates neighbours and sends the change to clients.
            level.m_7731_(pos, openState, 3);
            BlockPos upperPos = pos.m_7494_();
            BlockState upperState = level.m_8055_(upperPos);
            if (upperState.m_60734_() instanceof DoorBlock) {
                level.m_7731_(upperPos, upperState.m_61124_(DoorBlock.f_52727_, true), 3);
            }

            // EFECTO 1: Sonido de puerta
            level.m_5594_(null,
                    pos,
                    SoundEvents.f_12627_,
                    SoundSource.BLOCKS,
                    1.0F,
                    level.f_46441_.m_188501_() * 0.1F + 0.9F
            );

            // EFECTO 2: Sonido personalizado
            level.m_5594_(null,
                    pos,
                    ModSounds.LAVENDER.get(),
                    SoundSource.AMBIENT,
                    1.0F,
                    1.0F);

            // rolls para qué entidad spawnea
            int roll = level.f_46441_.m_188503_(3); // 0, 1 o 2

            EntityType<StalkerEntity> type;
            String name;
            BlockPos finalSpawnPos;

            switch (roll) {
                case 0:
                    type = ModEntities.HAND.get();
                    name = "hand";
                    finalSpawnPos = outsidePos;
                    break;

                case 1:
                    type = ModEntities.HEAD.get();
                    name = "head";
                    finalSpawnPos = outsidePos;
                    break;

                default:
                    type = ModEntities.STALKER_ACECHANDO.get();
                    name = "stalker_acechando";
                    // The stalker variant appears two blocks beyond the doorway spot, pointing
                    // away from the door.
                    finalSpawnPos = farPos;
                    break;
            }

            StalkerEntity entity = new StalkerEntity(type, level, name);

            entity.getPersistentData().m_128379_("DoorStalker", true);
            entity.getPersistentData().m_128405_("DoorStalkerTicks", 0);

            // Guardamos la posición de la puerta para que 'updateSpawnedStalkers' pueda encontrarla
            entity.getPersistentData().m_128405_("DoorX", pos.m_123341_());
            entity.getPersistentData().m_128405_("DoorY", pos.m_123342_());
            entity.getPersistentData().m_128405_("DoorZ", pos.m_123343_());

            // Calcular dirección hacia la puerta
            double dX = (pos.m_123341_() + 0.5) - (finalSpawnPos.m_123341_() + 0.5);
            double dZ = (pos.m_123343_() + 0.5) - (finalSpawnPos.m_123343_() + 0.5);

            // Calcular el ángulo Yaw
            float yaw = (float)(Math.atan2(dZ, dX) * (180F / Math.PI)) - 90.0F;

            // Teletransportar la entidad con la rotación
            entity.m_7678_(
                    finalSpawnPos.m_123341_() + 0.5,
                    finalSpawnPos.m_123342_(),
                    finalSpawnPos.m_123343_() + 0.5,
                    yaw,
                    0.0F
            );

            level.m_7967_(entity);
            // Stops after the first door so each player gets at most one entity per trigger.
            return; // Solo una puerta por jugador
        }
    }
}
