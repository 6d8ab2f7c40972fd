// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(long seed) { random = new Random(seed); }

    public static RandomSource create(long seed) { return new RandomSource(seed); }

    public int m_188503_(int bound) { return random.nextInt(bound); } // nextInt
    public float m_188501_() { return random.nextFloat(); } // nextFloat
    public double m_188500_() { return random.nextDouble(); } // nextDouble
    public long nextLong() { return random.nextLong(); }
}
