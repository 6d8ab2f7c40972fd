// Stand-in for Minecraft's GoalSelector: runs its goals in priority order, each tick that canUse holds.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {}

    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /**
     * Ticks every usable goal. Minecraft keeps goals that share flags from running together.
     */
    public void tick() {
        for (Entry e : List.copyOf(goals)) {
            if (e.goal().m_8036_()) e.goal().m_8037_();
        }
    }
}
