// Stand-in for Minecraft's LayerDefinition: a mesh plus its texture size, baked into a ModelPart tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;
    private final int texWidth, texHeight;

    private LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
        this.mesh = mesh; this.texWidth = texWidth; this.texHeight = texHeight;
    }

    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    /** Stand-in: a fresh ModelPart tree for this layer (UVs are not drawn, so the texture size is unused). */
    public ModelPart bakeRoot() { return mesh.m_171576_().bake(); }
}
