// Stand-in for Minecraft's EntityRenderDispatcher: owns the camera and one renderer per entity type.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.Camera;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.*;

public class EntityRenderDispatcher {
    public final Camera f_114358_ = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    /** Stand-in: builds each renderer once; layers are baked when a renderer asks. */
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers,
                                Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) {
        Map<ModelLayerLocation, LayerDefinition> defs = new HashMap<>();
        layers.forEach((loc, sup) -> defs.put(loc, sup.get()));
        var context = new EntityRendererProvider.Context(this, defs);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    /** Stand-in: the renderer for the entity's type, or null. */
    public EntityRenderer<?> getRenderer(Entity entity) { return renderers.get(entity.getType()); }

    /** Stand-in: draws the entity, the pose first moved to its world position. */
    @SuppressWarnings("unchecked")
    public void render(Entity entity, PoseStack pose, MultiBufferSource buffers) {
        var renderer = (EntityRenderer<Entity>) getRenderer(entity);
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        pose.m_85836_();
        pose.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        // Light and partial tick are fixed here; Minecraft passes the frame's values.
        renderer.m_7392_(entity, entity.m_146908_(), 1.0f, pose, buffers, 15728880);
        pose.m_85849_();
    }
}
