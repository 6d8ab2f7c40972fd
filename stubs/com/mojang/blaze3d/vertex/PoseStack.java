// Stand-in for Minecraft's PoseStack: a stack of JOML model matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    /**
     * Model matrices only; the real PoseStack also keeps a normal matrix in each entry.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Matrix4f()); }

    public void m_85836_() { stack.push(new Matrix4f(stack.peek())); }

    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose");
        stack.pop();
    }

    public void m_85837_(double x, double y, double z) { pose().translate((float) x, (float) y, (float) z); }

    public void m_252880_(float x, float y, float z) { pose().translate(x, y, z); }

    public void m_85841_(float x, float y, float z) { pose().scale(x, y, z); }

    public void m_252781_(Quaternionf rotation) { pose().rotate(rotation); }

    /** Stand-in: the current matrix. */
    public Matrix4f pose() { return stack.peek(); }

}
