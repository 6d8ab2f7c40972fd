// Stand-in for Minecraft's VertexConsumer: receives vertex positions through a pose matrix.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** Stand-in: takes the model-space point transformed by pose. */
    void vertex(Matrix4f pose, float x, float y, float z);

    /** Stand-in: the 8 corners of the box (x0,y0,z0)-(x1,y1,z1), x changing fastest. */
    default void box(Matrix4f pose, float x0, float y0, float z0, float x1, float y1, float z1) {
        for (int i = 0; i < 8; i++) vertex(pose, (i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1);
    }
}
