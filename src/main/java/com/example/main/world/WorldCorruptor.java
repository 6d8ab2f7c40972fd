/*
 * Replaces blocks roughly along a player's view direction. Each attempt picks a point at a random
 * distance along the look vector, jittered on each axis; if the block there passes
 * isValidSolidBlock it becomes one of three fixed states, and a listed plant block on top of it is
 * cleared. If the point holds such a plant instead, only the plant is removed.
 */
package com.example.main.world;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class WorldCorruptor {

    public static void applyAgressiveCorrupt(ServerPlayer player, int range, int intensity) {
        Level world = player.m_9236_();
        Vec3 lookVec = player.m_20154_();

        for (int i = 0; i < intensity; i++) {
            // distance is range scaled by a random value, so a draw of 0.5 with range 20 puts the
            // point 10 blocks out along the look vector; spread then shifts each axis by (random -
            // 0.5) × 4.
            double distance = player.m_217043_().m_188500_() * range;
            double spread = 4.0;

            // The (int) cast truncates toward zero, so negative coordinates round up: x = -3.7
            // becomes -3, not the -4 block that contains the point.
            int targetX = (int) (player.m_20185_() + (lookVec.f_82479_ * distance) + ((player.m_217043_().m_188500_() - 0.5) * spread));
            int targetY = (int) (player.m_20188_() + (lookVec.f_82480_ * distance) + ((player.m_217043_().m_188500_() - 0.5) * spread));
            int targetZ = (int) (player.m_20189_() + (lookVec.f_82481_ * distance) + ((player.m_217043_().m_188500_() - 0.5) * spread));

            BlockPos targetPos = new BlockPos(targetX, targetY, targetZ);
            BlockState currentState = world.m_8055_(targetPos);

            if (isValidSolidBlock(world, targetPos, currentState)) {
                world.m_7731_(targetPos, getRandomCorruptBlock(player), 18);

                BlockPos abovePos = targetPos.m_7494_();
                BlockState aboveState = world.m_8055_(abovePos);

                // Clears vegetation standing on the replaced block, since it may no longer be able
                // to rest there.
                // Flag 2 keeps shape updates, so a tall plant's other half goes too.
                if (isVegetation(aboveState)) {
                    world.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 2);
                }

            } else if (isVegetation(currentState)) {
                world.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 2);
            }
        }
    }

    /**
     * Matches exactly eleven block types; any other block, plant-like or not, is left alone by
     * both clearing steps.
     */
    private static boolean isVegetation(BlockState state) {
        return state.m_60713_(Blocks.f_50034_) || state.m_60713_(Blocks.f_50359_) ||
                state.m_60713_(Blocks.f_50035_) || state.m_60713_(Blocks.f_50360_) ||
                state.m_60713_(Blocks.f_50111_) || state.m_60713_(Blocks.f_50112_) ||
                state.m_60713_(Blocks.f_50115_) || state.m_60713_(Blocks.f_50120_) ||
                state.m_60713_(Blocks.f_50121_) || state.m_60713_(Blocks.f_50070_) ||
                state.m_60713_(Blocks.f_50036_);
    }

    /**
     * Rejects by the state alone first, then needs an open neighbour from hasAirExposure, and
     * finally one of two shape checks on the state at that position; the cheap state tests run
     * before the five neighbour lookups.
     */
    private static boolean isValidSolidBlock(Level world, BlockPos pos, BlockState state) {
        if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || !state.m_60819_().m_76178_()) return false;
        return hasAirExposure(world, pos) && (state.m_60815_() || state.m_60804_(world, pos));
    }

    /**
     * Checks the block above and four other neighbours, joined by ||, so one open side is enough.
     */
    private static boolean hasAirExposure(Level world, BlockPos pos) {
        return world.m_46859_(pos.m_7494_()) || world.m_46859_(pos.m_122012_()) ||
                world.m_46859_(pos.m_122019_()) || world.m_46859_(pos.m_122029_()) ||
                world.m_46859_(pos.m_122024_());
    }

    /**
     * Draws 0, 1 or 2; the value 2 falls to the default branch, giving three possible replacement
     * states.
     */
    private static BlockState getRandomCorruptBlock(ServerPlayer player) {
        int rand = player.m_217043_().m_188503_(3);
        return switch (rand) {
            case 0 -> Blocks.f_50652_.m_49966_();
            case 1 -> Blocks.f_50493_.m_49966_();
            default -> Blocks.f_152549_.m_49966_();
        };
    }
}
