// Stand-in for Minecraft's EntityRendererProvider: makes a renderer from a context.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Minecraft's Context also gives the item and block renderers, model set, resource manager and
     * font; this one gives only baked layers and the dispatcher.
     */
    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public Context(EntityRenderDispatcher dispatcher, Map<ModelLayerLocation, LayerDefinition> layers) {
            this.dispatcher = dispatcher;
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            LayerDefinition def = layers.get(layer);
            if (def == null) throw new IllegalArgumentException("No model registered for layer " + layer);
            return def.bakeRoot();
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }
    }
}
