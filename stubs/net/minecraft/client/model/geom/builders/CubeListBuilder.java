// Stand-in for Minecraft's CubeListBuilder: collects boxes (pixels) with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    public record Box(float x, float y, float z, float w, float h, float d) {}

    private final List<Box> boxes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { return this; } // texOffs: UVs are not drawn

    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        boxes.add(new Box(x, y, z, w, h, d));
        return this;
    }

    /** Stand-in: the boxes added so far. */
    public List<Box> boxes() { return boxes; }
}
