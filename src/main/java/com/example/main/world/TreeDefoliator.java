/*
 * Samples random positions in a box around the player, collects those whose block is in one block
 * tag, shuffles them and overwrites each with one fixed block state, sometimes playing a sound at
 * that spot. RandomAtmosphereManager calls it once per tick while leaf decay runs.
 */
package com.example.main.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;

public class TreeDefoliator {

    public static void applyLeafDecay(ServerPlayer player, int radius, int intensity) {
        ServerLevel world = player.m_284548_();
        BlockPos playerPos = player.m_20183_();
        RandomSource random = player.m_217043_();

        List<BlockPos> leavesPositions = new ArrayList<>();

        for (int i = 0; i < intensity; i++) {
            // Offsets span -radius..radius on X and Z and -15..15 on Y; with radius 50 the box is
            // 101 × 31 × 101 blocks, and the intensity samples are independent, so the same
            // position can be collected twice.
            int offsetX = random.m_188503_(radius * 2 + 1) - radius;
            int offsetY = random.m_188503_(31) - 15;
            int offsetZ = random.m_188503_(radius * 2 + 1) - radius;

            BlockPos checkPos = playerPos.m_7918_(offsetX, offsetY, offsetZ);

            if (world.m_8055_(checkPos).m_204336_(BlockTags.f_13035_)) {
                leavesPositions.add(checkPos);
            }
        }

        // No sample hit the tag, so there is nothing to shuffle or replace.
        if (leavesPositions.isEmpty()) return;

        Collections.shuffle(leavesPositions);

        int destroyedThisTick = 0;
        for (BlockPos targetPos : leavesPositions) {

            world.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 18);

            destroyedThisTick++;

            // A 1-in-25 draw per replaced block plays a sound at volume 0.5, with pitch 0.6 plus
            // 0.3 times a random value.
            if (random.m_188503_(25) == 0) {
                world.m_5594_(
                        null,
                        targetPos,
                        SoundEvents.f_144073_,
                        SoundSource.BLOCKS,
                        0.5F,
                        0.6F + random.m_188501_() * 0.3F
                );
            }

            if (destroyedThisTick >= intensity) {
                break;
            }
        }
    }
}
