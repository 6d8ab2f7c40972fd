// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.server.packs.resources.ResourceManager;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /** Stand-in: records each requested buffer and the world-space vertices drawn into it. */
    class BufferSource implements MultiBufferSource {
        private final List<RenderType> types = new ArrayList<>();
        private final List<List<Vector3f>> vertices = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            var tex = type.texture();
            // Minecraft draws a missing texture with its placeholder and logs a warning; this stub
            // throws instead, for any namespace but minecraft.
            if (tex != null && !"minecraft".equals(tex.getNamespace()) && !ResourceManager.exists(tex))
                throw new IllegalStateException("Missing texture: " + tex);
            // Each call starts a new vertex list, even for a repeated render type.
            List<Vector3f> list = new ArrayList<>();
            types.add(type);
            vertices.add(list);
            return (Matrix4f pose, float x, float y, float z) -> list.add(pose.transformPosition(new Vector3f(x, y, z)));
        }

        /** Stand-in: one line per buffer, e.g. "texture a:b.png, 8 vertices: (0.00,1.00,0.00) ...". */
        public List<String> describe() {
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < types.size(); i++)
                lines.add(types.get(i) + ", " + vertices.get(i).size() + " vertices:" + vertices.get(i).stream()
                        .map(v -> " (" + f(v.x) + "," + f(v.y) + "," + f(v.z) + ")").collect(Collectors.joining()));
            return lines;
        }

        private static String f(float v) { return String.format(Locale.ROOT, "%.2f", Math.round(v * 100) / 100.0 + 0.0); }
    }
}
