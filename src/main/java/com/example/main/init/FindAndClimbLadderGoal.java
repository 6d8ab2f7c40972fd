package com.example.main.init;

import com.example.main.entity.StalkerEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.LadderBlock;

/**
 * Steers the stalker toward any ladder in a small box around it while its target is more than a
 * step above it, and otherwise falls back to chasing its target.
 */
public class FindAndClimbLadderGoal extends Goal {
    private final StalkerEntity stalker;

    public FindAndClimbLadderGoal(StalkerEntity stalker) {
        this.stalker = stalker;
    }

    @Override
    public boolean m_8036_() { // canUse
        return stalker.m_5448_() != null;
    }

    @Override
    public void m_8037_() { // tick
        BlockPos stalkerPos = stalker.m_20183_();
        // A ladder only helps to reach a target higher than the stalker can step up (1 block).
        boolean targetAbove = stalker.m_5448_().m_20186_() > stalker.m_20186_() + 1.0;
        // Scans a 5 by 6 by 5 box: two blocks out sideways, one below and four above. The first
        // ladder the iterator reaches wins.
        for (BlockPos pos : BlockPos.m_121940_(stalkerPos.m_7918_(-2, -1, -2), stalkerPos.m_7918_(2, 4, 2))) { // betweenClosed
            if (targetAbove && stalker.m_9236_().m_8055_(pos).m_60734_() instanceof LadderBlock) {
                stalker.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 0.8); // moveTo
                return;
            }
        }
        // With no ladder nearby, or no need for one, path straight at the target at the same speed.
        stalker.m_21573_().m_5624_(stalker.m_5448_(), 0.8); // moveTo target
    }
}
