/*
 * Gives each player who stands under a roof, with glass, pane, bar or fence blocks nearby, a
 * chance to have a stalker animation entity appear just outside a window block. tick drives
 * everything and advances a static counter. On every call it runs updateSpawnedWindowStalkers,
 * which ages the tagged entities, may knock their recorded window out as a flying block, and
 * removes them when the player is gone or 600 ticks pass. Only every TICK_INTERVAL calls does tick
 * try to spawn. The spawn stores the window position in the entity's persistent data, and clearing
 * that record is what limits the break to one try.
 */
package com.example.main.event;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import com.example.main.init.ModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class StalkerWindowSpawner {

    private static final int TICK_INTERVAL = 3600;
    /**
     * Half-width of the scan around the player: a 17 by 17 area, from one block below the feet to
     * two above.
     */
    private static final int CHECK_RADIUS = 8;
    private static int tickCounter = 0;

    public static void tick(ServerLevel level) {
        tickCounter++;
        updateSpawnedWindowStalkers(level);

        if (tickCounter < TICK_INTERVAL) return;
        tickCounter = 0;

        for (ServerPlayer player : level.m_6907_()) {
            if (!isPlayerInsideHouseWithWindows(level, player)) continue;

            // Skips players who already have a window stalker within 16 blocks of their bounding
            // box, so a second one is never stacked on the first.
            boolean alreadyHasStalkerNearby = !level.m_6443_(
                    StalkerWindowAnimationEntity.class,
                    player.m_20191_().m_82400_(16.0),
                    entity -> entity.getPersistentData().m_128441_("WindowStalker")
            ).isEmpty();

            if (alreadyHasStalkerNearby) continue;
            // Passes only when the drawn value is not above 0.1.
            if (level.f_46441_.m_188501_() > 0.1F) continue;

            trySpawnWindowStalker(level, player);
        }
    }

    private static void updateSpawnedWindowStalkers(ServerLevel level) {
        List<StalkerWindowAnimationEntity> stalkers = level.m_6443_(
                StalkerWindowAnimationEntity.class,
                new AABB(-30000, -64, -30000, 30000, 320, 30000),
                entity -> entity.getPersistentData().m_128441_("WindowStalker")
        );

        for (StalkerWindowAnimationEntity stalker : stalkers) {
            CompoundTag tag = stalker.getPersistentData();
            int ticksAlive = tag.m_128451_("WindowStalkerTicks") + 1;
            tag.m_128405_("WindowStalkerTicks", ticksAlive);

            // After a short delay the stalker may break the window it looks through, once
            if (ticksAlive > 40 && tag.m_128441_("WindowX")) {
                // Rolled on every call after tick 40, so the break comes at a random moment.
                // WindowX is removed below even when the block is no longer a window, so a changed
                // block cancels the break instead of retrying it.
                if (level.f_46441_.m_188501_() < 0.02F) {
                    BlockPos windowPos = new BlockPos(tag.m_128451_("WindowX"), tag.m_128451_("WindowY"), tag.m_128451_("WindowZ"));
                    BlockState windowState = level.m_8055_(windowPos);

                    if (isWindowOrFence(windowState)) {
                        // The sound comes from the window's own sound type: volume is m_56773_
                        // plus one, halved (1.0 stays 1.0), and pitch is m_56774_ scaled by 0.8.
                        SoundType soundType = windowState.m_60827_();
                        level.m_5594_(null, windowPos,
                                soundType.m_56775_(),
                                SoundSource.BLOCKS,
                                (soundType.m_56773_() + 1.0F) / 2.0F,
                                soundType.m_56774_() * 0.8F);

                        // windowState was read before removal, so the flying block still carries
                        // the original window state.
                        level.m_7471_(windowPos, false);

                        FlyingBlockEntity flyingBlock = new FlyingBlockEntity(
                                ModEntities.FLYING_BLOCK.get(), level);
                        flyingBlock.setBlockState(windowState);
                        flyingBlock.m_6034_(
                                windowPos.m_123341_() + 0.5,
                                windowPos.m_123342_() + 0.5,
                                windowPos.m_123343_() + 0.5
                        );

                        // At spawn the stalker's yaw is the player's yaw plus 180. Adding 90
                        // degrees and taking cos/sin gives a horizontal push of 0.8 along that
                        // heading, e.g. yaw 0 gives about (0, 0.8).
                        float yRot = stalker.m_146908_();
                        double rad = Math.toRadians(yRot + 90.0f);
                        double pushX = Math.cos(rad) * 0.8;
                        double pushZ = Math.sin(rad) * 0.8;
                        flyingBlock.m_20334_(pushX, 0.25, pushZ);
                        level.m_7967_(flyingBlock);
                    }
                    tag.m_128473_("WindowX");
                }
            }

            // Stays only while a nearby player is still inside a house and its lifetime isn't over
            Player nearestPlayer = level.m_45930_(stalker, 13.0);
            // The stalker is kept only while all three hold; when no player is within 13 blocks,
            // that player is outdoors, or ticksAlive reaches 600, it is removed in this same call.
            if (nearestPlayer instanceof ServerPlayer sp
                    && isPlayerInsideHouseWithWindows(level, sp)
                    && ticksAlive < 600) {
                continue;
            }

            stalker.m_146870_();
        }
    }

    /**
     * Matches either by block class or by the block's m_7705_ string containing "glass" or "pane".
     */
    private static boolean isWindowOrFence(BlockState state) {
        return state.m_60734_() instanceof IronBarsBlock
                || state.m_60734_() instanceof StainedGlassPaneBlock
                || state.m_60734_() instanceof FenceBlock
                || state.m_60734_() instanceof FenceGateBlock
                || state.m_60734_() instanceof GlassBlock
                || state.m_60734_() instanceof StainedGlassBlock
                || state.m_60734_().m_7705_().contains("glass")
                || state.m_60734_().m_7705_().contains("pane");
    }

    /**
     * Counts as indoors when any block 2 to 5 above the feet fails m_46859_. The player must also
     * have a window or fence block somewhere among the 17 x 17 x 4 = 1156 positions around them;
     * that scan stops at the first hit.
     */
    private static boolean isPlayerInsideHouseWithWindows(ServerLevel level, ServerPlayer player) {
        BlockPos pos = player.m_20183_();
        boolean hasRoof = false;
        for (int i = 2; i <= 5; i++) {
            if (!level.m_46859_(pos.m_6630_(i))) { hasRoof = true; break; }
        }
        if (!hasRoof) return false;
        boolean hasWindowOrFence = false;
        for (BlockPos checkPos : BlockPos.m_121940_(
                pos.m_7918_(-CHECK_RADIUS, -1, -CHECK_RADIUS),
                pos.m_7918_(CHECK_RADIUS, +2, CHECK_RADIUS))) {
            if (isWindowOrFence(level.m_8055_(checkPos))) { hasWindowOrFence = true; break; }
        }
        return hasWindowOrFence;
    }

    /**
     * Scans a 9 by 9 area, two blocks tall from the feet, and spawns at the first window block
     * whose outside neighbour has open sky for three blocks and room to stand; at most one stalker
     * is spawned per call.
     */
    private static void trySpawnWindowStalker(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-4, 0, -4),
                playerPos.m_7918_(4, 1, 4))) {
            if (!isWindowOrFence(level.m_8055_(pos))) continue;

            // The same player direction is used for every candidate, so only windows whose
            // neighbour that way is open can qualify.
            Direction dirToWindow = player.m_6350_();
            BlockPos outsidePos = pos.m_121945_(dirToWindow);
            boolean hasRoofOutside = false;
            for (int i = 1; i <= 3; i++) {
                if (!level.m_46859_(outsidePos.m_6630_(i))) { hasRoofOutside = true; break; }
            }
            if (hasRoofOutside) continue;
            // Skips only when both the outside block and the one above it fail m_46859_; one of
            // them passing is enough.
            if (!level.m_46859_(outsidePos) && !level.m_46859_(outsidePos.m_7494_())) continue;

            StalkerWindowAnimationEntity stalker = new StalkerWindowAnimationEntity(
                    ModEntities.STALKER_2.get(), level
            );
            stalker.getPersistentData().m_128379_("WindowStalker", true);
            stalker.getPersistentData().m_128405_("WindowStalkerTicks", 0);
            stalker.getPersistentData().m_128405_("WindowX", pos.m_123341_());
            stalker.getPersistentData().m_128405_("WindowY", pos.m_123342_());
            stalker.getPersistentData().m_128405_("WindowZ", pos.m_123343_());
            stalker.m_20242_(true);
            // The stalker sits one block below the window's Y, centred in the outside column and
            // turned 180 degrees from the player's yaw; the break push in
            // updateSpawnedWindowStalkers is derived from this yaw.
            stalker.m_7678_(
                    outsidePos.m_123341_() + 0.5,
                    pos.m_123342_() - 1.0,
                    outsidePos.m_123343_() + 0.5,
                    player.m_146908_() + 180.0f,
                    0.0f
            );
            level.m_7967_(stalker);
            break;
        }
    }
}
