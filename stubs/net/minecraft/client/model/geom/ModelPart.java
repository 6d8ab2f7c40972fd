// Stand-in for Minecraft's ModelPart: a posed part with boxes (in pixels) and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.Quaternionf;

public final class ModelPart {
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}

    public float x, y, z, xRot, yRot, zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        x = pose.x(); y = pose.y(); z = pose.z();
        xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * No visible flag is checked here, unlike Minecraft's ModelPart, which skips a part and its
     * children when visible is false.
     */
    public void m_104306_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (cubes.isEmpty() && children.isEmpty()) return;
        pose.m_85836_();
        pose.m_252880_(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) pose.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (Cube c : cubes) buffer.box(pose.pose(), c.minX / 16f, c.minY / 16f, c.minZ / 16f, c.maxX / 16f, c.maxY / 16f, c.maxZ / 16f);
        for (ModelPart child : children.values()) child.m_104306_(pose, buffer, light, overlay, r, g, b, a);
        pose.m_85849_();
    }
}
