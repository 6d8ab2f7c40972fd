/*
 * Spawns one randomly picked stalker type near each player of the overworld on a timer. With a
 * small extra chance it also spawns a tagged mitad stalker, which is aged on every call and
 * removed after a fixed lifetime. tick is the single entry point and counts its own calls in a
 * static counter shared by every call. It runs the mitad aging each time, and only every
 * TICK_INTERVAL calls does it roll for spawns. Both spawn paths pick a point on a circle around
 * the player at the player's block height. findSafeGround then scans that column with isSafeSpawn,
 * and the spawn is abandoned when no spot qualifies.
 */
package com.example.main.event;

import com.example.main.entity.StalkerEntity;
import com.example.main.init.ModEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class StalkerSpawner {

    /**
     * Number of tick calls between spawn rolls; the counter resets to 0 on the 2400th call.
     */
    private static final int TICK_INTERVAL = 2400;
    private static final int CHANCE_PERCENT = 80;
    private static final int AMOUNT = 1;
    private static final int MITAD_CHANCE_PERCENT = 5;

    /**
     * Distances in blocks from the player: the FAR pair is for the first chosen type, the CLOSE
     * pair for any later ones.
     */
    private static final int MIN_DIST_FAR = 20;
    private static final int MAX_DIST_FAR = 50;
    private static final int MIN_DIST_CLOSE = 5;
    private static final int MAX_DIST_CLOSE = 15;

    /**
     * Vertical reach of findSafeGround: up to 10 blocks below and 10 above the player's block
     * height, 21 positions in all.
     */
    private static final int SEARCH_RADIUS_Y = 10;
    private static final int MITAD_DIST = 40;
    private static final int MITAD_DESPAWN_TICKS = 2400;
    /**
     * The .get() calls run once, during class initialisation, so the list is fixed from then on.
     */
    private static final List<EntityType<?>> ALL_TYPES = List.of(
            ModEntities.STALKER.get(),
            ModEntities.STALKER_1.get(),
            ModEntities.STALKER_3.get(),
            ModEntities.STALKER_4.get(),
            ModEntities.SILENT.get()
    );
    /**
     * Static and unsaved, so one count is shared by all calls whatever level is passed, and it
     * restarts from zero whenever the class is loaded again.
     */
    private static int tickCounter = 0;

    public static void tick(MinecraftServer server, ServerLevel overworld) {
        tickCounter++;
        // Aging runs before the interval check, so a mitad stalker's lifetime counts calls to tick
        // rather than spawn cycles.
        updateSpawnedMitadStalkers(overworld);

        if (tickCounter < TICK_INTERVAL) return;
        tickCounter = 0;

        // One roll per cycle covers all players: when the value drawn with bound 100 is at least
        // CHANCE_PERCENT (80), nobody gets a spawn this cycle.
        if (overworld.f_46441_.m_188503_(100) >= CHANCE_PERCENT) return;
        for (ServerPlayer player : overworld.m_6907_()) {
            ServerLevel level = player.m_284548_();
            // A fresh shuffled copy per player makes the first AMOUNT entries a random pick
            // without repeats, and leaves ALL_TYPES untouched; shuffling the List.of list itself
            // would throw, because it is immutable.
            List<EntityType<?>> shuffled = new ArrayList<>(ALL_TYPES);
            Collections.shuffle(shuffled, new Random());
            List<EntityType<?>> chosen = shuffled.subList(0, Math.min(AMOUNT, shuffled.size()));
            for (int i = 0; i < chosen.size(); i++) {
                // The first chosen stalker spawns far away, any further ones close by
                boolean far = (i == 0);
                int minDist = far ? MIN_DIST_FAR : MIN_DIST_CLOSE;
                int maxDist = far ? MAX_DIST_FAR : MAX_DIST_CLOSE;
                String label = far ? "LEJOS" : "CERCA";

                spawnSpecific(level, player, chosen.get(i), minDist, maxDist, label);
            }
            // A separate per-player roll against MITAD_CHANCE_PERCENT (5), made after that
            // player's regular spawn attempt and independent of it.
            if (level.f_46441_.m_188503_(100) < MITAD_CHANCE_PERCENT) {
                spawnStalkerMitad(level, player);
            }
        }
    }

    // Ages the tagged mitad stalkers and removes them once their lifetime is over
    private static void updateSpawnedMitadStalkers(ServerLevel level) {
        // The box spans ±30000 horizontally and heights -64 to 320, so every tagged stalker in the
        // level within those bounds is visited, not only those near players.
        List<StalkerEntity> stalkers = level.m_6443_(
                StalkerEntity.class,
                new AABB(-30000, -64, -30000, 30000, 320, 30000),
                entity -> entity.getPersistentData().m_128441_("MitadStalker")
        );

        for (StalkerEntity stalker : stalkers) {
            CompoundTag tag = stalker.getPersistentData();
            // The count lives in the entity's persistent data rather than in this class. With
            // MITAD_DESPAWN_TICKS at 2400, a stored 2399 is bumped to 2400 and the stalker is
            // removed in the same call.
            int ticksAlive = tag.m_128451_("MitadStalkerTicks") + 1;
            tag.m_128405_("MitadStalkerTicks", ticksAlive);
            if (ticksAlive >= MITAD_DESPAWN_TICKS) {
                stalker.m_146870_();
            }
        }
    }

    /**
     * Places a mitad stalker exactly MITAD_DIST (40) blocks from the player in a random direction.
     * It tags the stalker so updateSpawnedMitadStalkers ages it, and returns silently when
     * findSafeGround finds nothing.
     */
    private static void spawnStalkerMitad(ServerLevel level, ServerPlayer player) {
        double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
        double targetX = player.m_20185_() + Math.cos(angle) * MITAD_DIST;
        double targetZ = player.m_20189_() + Math.sin(angle) * MITAD_DIST;
        float spawnYaw = (float)(level.f_46441_.m_188501_() * 360.0);
        int playerY = (int)Math.floor(player.m_20186_());
        // The int casts truncate toward zero, so for negative coordinates the column lands one
        // block nearer zero than flooring would give, e.g. targetX -12.3 becomes -12, not -13.
        BlockPos candidatePos = new BlockPos((int)targetX, playerY, (int)targetZ);
        BlockPos spawnPos = findSafeGround(level, candidatePos, SEARCH_RADIUS_Y);
        if (spawnPos == null) return;
        StalkerEntity stalker = new StalkerEntity(ModEntities.STALKER_MITAD.get(), level, "stalker_mitad");
        // Both tags are set before the entity is added, so the next aging pass already finds it,
        // starting from 0.
        stalker.getPersistentData().m_128379_("MitadStalker", true);
        stalker.getPersistentData().m_128405_("MitadStalkerTicks", 0);
        // Adding 0.5 centres the entity on the block; Y is the found block itself, with the solid
        // ground directly below it.
        stalker.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, spawnYaw, 0.0f);
        level.m_7967_(stalker);
        player.m_240418_(Component.m_237113_("§cAlgo te está observando..."), true);
    }

    private static void spawnSpecific(ServerLevel level, ServerPlayer player,
                                      EntityType<?> type, int minDist, int maxDist, String label) {
        // The bound maxDist - minDist + 1 makes both ends reachable: for the far case, 20 plus a
        // draw bounded by 31 gives 20 to 50 blocks.
        int distance = minDist + level.f_46441_.m_188503_(maxDist - minDist + 1);
        double angle = level.f_46441_.m_188500_() * 2 * Math.PI;
        double targetX = player.m_20185_() + Math.cos(angle) * distance;
        double targetZ = player.m_20189_() + Math.sin(angle) * distance;
        float spawnYaw = (float)(level.f_46441_.m_188501_() * 360.0);
        int playerY = (int)Math.floor(player.m_20186_());
        BlockPos candidatePos = new BlockPos((int)targetX, playerY, (int)targetZ);
        BlockPos spawnPos = findSafeGround(level, candidatePos, SEARCH_RADIUS_Y);
        if (spawnPos == null) return;
        Entity entity = type.m_20615_(level);
        // When the type yields no entity, nothing is spawned for it.
        if (entity == null) return;
        entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, spawnYaw, 0.0f);
        level.m_7967_(entity);
    }

    // Searches downwards from the origin first, then upwards
    private static BlockPos findSafeGround(ServerLevel level, BlockPos origin, int searchRadius) {
        // Starting at dy 0 tries the origin itself first; going down, the first safe spot wins
        // over any spot above the origin.
        for (int dy = 0; dy >= -searchRadius; dy--) {
            BlockPos check = origin.m_7918_(0, dy, 0);
            if (isSafeSpawn(level, check)) return check;
        }
        for (int dy = 1; dy <= searchRadius; dy++) {
            BlockPos check = origin.m_7918_(0, dy, 0);
            if (isSafeSpawn(level, check)) return check;
        }
        // A null result makes both spawn methods skip this spawn.
        return null;
    }

    /**
     * A position qualifies only when all of these hold: the block below passes the m_60804_ check;
     * the blocks at and above the position are air or fail that check; neither the position nor
     * the block below holds fluid; and the block below is none of the four excluded blocks.
     * Together this gives ground plus a two-block-tall space.
     */
    private static boolean isSafeSpawn(ServerLevel level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        BlockPos above = pos.m_7494_();
        BlockState stateBelow = level.m_8055_(below);
        BlockState stateCurrent = level.m_8055_(pos);
        BlockState stateAbove = level.m_8055_(above);
        FluidState fluidCurrent = level.m_6425_(pos);
        FluidState fluidBelow = level.m_6425_(below);
        boolean groundSolid = stateBelow.m_60804_(level, below);
        boolean currentEmpty = stateCurrent.m_60795_() || !stateCurrent.m_60804_(level, pos);
        boolean aboveEmpty = stateAbove.m_60795_() || !stateAbove.m_60804_(level, above);
        boolean noFluid = fluidCurrent.m_76178_() && fluidBelow.m_76178_();
        boolean groundNotFluid = stateBelow.m_60734_() != Blocks.f_49990_
                && stateBelow.m_60734_() != Blocks.f_49991_
                && stateBelow.m_60734_() != Blocks.f_50575_
                && stateBelow.m_60734_() != Blocks.f_50037_;
        return groundSolid && currentEmpty && aboveEmpty && noFluid && groundNotFluid;
    }
}
