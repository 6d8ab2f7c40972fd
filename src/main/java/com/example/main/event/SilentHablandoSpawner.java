/*
 * Each server tick, updates every stalker tagged SilentHablandoStalker: its age goes up by one, it
 * kills the nearest player who comes within 2 blocks, and it is discarded either on that catch or
 * at 500 ticks. On a separate cooldown, looks for a door near each living player. For the first
 * player with one, it breaks a gap beside the door and spawns one silent_hablando there. The tag
 * and the SilentTicks counter written at spawn time are what let the per-tick update find and age
 * the entity.
 */
package com.example.main.event;

import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stalker")
public class SilentHablandoSpawner {

    /**
     * The first spawn check runs on tick 6801. After the reset to 4800, the 4800 decrements plus
     * the tick that runs the check give 4801 ticks between later checks.
     */
    private static int checkCooldown = 6800;
    private static final int CHECK_RADIUS = 20;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Both the update pass and the spawn pass work only on this one level, and nothing runs
        // when it is null.
        ServerLevel world = event.getServer().m_129783_();
        if (world == null) return;

        // La revisión de los stalkers activos corre CADA TICK.
        updateSpawnedSilentHablandos(world);

        // La lógica de "Spawneo" (la de abajo) solo se ejecuta cada 4800 ticks (4 minutos).
        if (checkCooldown > 0) {
            checkCooldown--;
            return;
        }
        checkCooldown = 4800;

        // The loop stops after the first spawn, so each check spawns at most one entity, and
        // players earlier in the list are tried first.
        for (ServerPlayer player : world.m_6907_()) {
            if (!player.m_6084_()) continue;
            BlockPos playerPos = player.m_20183_();

            // The door search reaches 16 blocks horizontally and 4 blocks up or down from the
            // player's block.
            BlockPos targetPos = findNearbyDoor(world, playerPos, 16);
            if (targetPos != null) {

                spawnSilentHablandoAt(world, targetPos);

                break;
            }
        }
    }

    /**
     * Revisa a todos los stalkers activos en el mundo.
     */
    private static void updateSpawnedSilentHablandos(ServerLevel level) {
        // Busca TODOS los StalkerEntity en el mundo con esta etiqueta
        List<StalkerEntity> stalkers = level.m_6443_(StalkerEntity.class,
                new AABB(-30000, -64, -30000, 30000, 320, 30000),
                s -> s.getPersistentData().m_128441_("SilentHablandoStalker"));

        // Entities are only found inside the query box: ±30000 on x and z, and -64 to 320 on y.
        for (StalkerEntity stalker : stalkers) {

            // 1. Contador de ticks de vida del stalker
            CompoundTag tag = stalker.getPersistentData();
            // A missing counter reads as 0, so the first update stores 1.
            int ticksAlive = tag.m_128451_("SilentTicks") + 1;
            tag.m_128405_("SilentTicks", ticksAlive);

            // 2. Persecución y ataque: busca al jugador más cercano en 20 bloques.
            Player nearestPlayer = level.m_45930_(stalker, 20.0);

            if (nearestPlayer != null && nearestPlayer instanceof ServerPlayer sp) {

                double distanceSq = stalker.m_20280_(nearestPlayer);

                // A squared distance of at most 4.0 means the stalker is within 2 blocks of the
                // player.
                if (distanceSq <= 4.0) { // Atrapa al jugador
                    sp.m_6469_(level.m_269111_().m_269264_(), Float.MAX_VALUE);
                    stalker.m_146870_();
                }
                // Desaparece tras 500 ticks (25 segundos) de vida
                else if (ticksAlive >= 500) {
                    stalker.m_146870_();
                }

            } else if (ticksAlive >= 500) {
                stalker.m_146870_(); // Sin jugador cerca y tiempo agotado
            }
        }
    }


    /**
     * Encuentra cualquier puerta cerca del jugador.
     */
    private static BlockPos findNearbyDoor(ServerLevel world, BlockPos center, int radius) {
        Iterable<BlockPos> positions = BlockPos.m_121940_(
                center.m_7918_(-radius, -4, -radius),
                center.m_7918_(radius, 4, radius)
        );
        // Returns the first door in scan order, not the nearest one, and it may be either half of
        // a two-block door.
        for (BlockPos pos : positions) {
            BlockState state = world.m_8055_(pos);
            Block block = state.m_60734_();
            if (block instanceof DoorBlock) {
                return pos.m_7949_();
            }
        }
        return null;
    }

    // Rompe el bloque soltando sus drops, salvo aire o bloques irrompibles
    private static void breakBlockAt(ServerLevel world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        if (!state.m_60795_() && state.m_60800_(world, pos.m_7949_()) >= 0) {
            BlockEntity blockEntity = world.m_7702_(pos);
            Block.m_49892_(state, world, pos, blockEntity);
            world.m_46961_(pos, false);
        }
    }

    // Abre un hueco junto a la puerta y spawnea la entidad en él
    private static void spawnSilentHablandoAt(ServerLevel world, BlockPos targetPos) {
        BlockState targetState = world.m_8055_(targetPos);
        // Falls back to NORTH when the block at targetPos has no facing property.
        Direction facing = targetState.m_61138_(DoorBlock.f_52726_)
                ? targetState.m_61143_(DoorBlock.f_52726_)
                : Direction.NORTH;
        Direction leftDir = facing.m_122428_();

        // The gap starts in the door's own column and runs along leftDir: offsets 0–2 at the
        // door's height, 0–3 one block up and 0–1 two blocks up. The door block itself is among
        // the blocks broken.
        for (int i = 0; i < 3; i++) {
            breakBlockAt(world, targetPos.m_5484_(leftDir, i));
        }
        BlockPos row2Start = targetPos.m_6630_(1);
        for (int i = 0; i < 4; i++) {
            breakBlockAt(world, row2Start.m_5484_(leftDir, i));
        }
        BlockPos row3Start = targetPos.m_6630_(2);
        for (int i = 0; i < 2; i++) {
            breakBlockAt(world, row3Start.m_5484_(leftDir, i));
        }

        StalkerEntity entity = new StalkerEntity(
                ModEntities.SILENT_HABLANDO.get(),
                world,
                "silent_hablando"
        );

        if (entity != null) {
            entity.getPersistentData().m_128379_("SilentHablandoStalker", true);
            entity.getPersistentData().m_128405_("SilentTicks", 0);

            // Places the entity one block along leftDir, centred in that column, inside the bottom
            // row of the gap. For example, a door at (10,64,5) with leftDir pointing toward -x
            // gives (9.5,64,5.5).
            double spawnX = targetPos.m_123341_() + leftDir.m_122429_() + 0.5;
            double spawnY = targetPos.m_123342_();
            double spawnZ = targetPos.m_123343_() + leftDir.m_122431_() + 0.5;
            entity.m_6034_(spawnX, spawnY, spawnZ);
            // The spawn is finalized with the difficulty at the door's position and the EVENT
            // spawn type, before the entity is added to the world.
            entity.m_6518_(world, world.m_6436_(targetPos), MobSpawnType.EVENT, null, null);
            world.m_7967_(entity);
        }
    }
}
