// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() { return x; } // getX
    public int m_123342_() { return y; } // getY
    public int m_123343_() { return z; } // getZ

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); } // offset
    public BlockPos m_5484_(Direction d, int n) { // relative
        return m_7918_(d.m_122429_() * n, d.getStepY() * n, d.m_122431_() * n);
    }
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); } // relative
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); } // above
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); } // above
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); } // below
    public BlockPos m_122012_() { return m_7918_(0, 0, -1); } // north
    public BlockPos m_122019_() { return m_7918_(0, 0, 1); } // south
    public BlockPos m_122024_() { return m_7918_(-1, 0, 0); } // west
    public BlockPos m_122029_() { return m_7918_(1, 0, 0); } // east
    public BlockPos m_7949_() { return this; } // immutable

    /** Every position in the box, x fastest, then y, then z. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // betweenClosed
        // Minecraft yields one mutable position changed in place, so callers must copy it to keep
        // it; this stub builds a list of separate positions.
        List<BlockPos> all = new ArrayList<>();
        for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) all.add(new BlockPos(x, y, z));
        return all;
    }

    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }

    @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
    @Override public int hashCode() { return Long.hashCode(asLong()); }
    /**
     * Minecraft prints a position as BlockPos{x=1, y=2, z=3}, not (1, 2, 3).
     */
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
