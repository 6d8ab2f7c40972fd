// Stand-in for Minecraft's LayerDefinition: a mesh, baked into a ModelPart tree.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
    private final MeshDefinition mesh;

    private LayerDefinition(MeshDefinition mesh) { this.mesh = mesh; }

    /** UVs are not drawn, so the texture size is not kept. */
    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) { return new LayerDefinition(mesh); }

    /** Stand-in: a fresh ModelPart tree for this layer. */
    public ModelPart bakeRoot() { return mesh.m_171576_().bake(); }
}
