package com.example.client.model;

import com.example.main.entity.StalkerAnimationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Modelo GeckoLib para la entidad animada del Stalker.
 *
 * <p>Esta clase define los archivos de modelo, textura y animaciones que Geo
 * utilizará para renderizar la entidad.</p>
 *
 */
public class StalkerAnimationModel extends GeoModel<StalkerAnimationEntity> {

    /**
     * Devuelve la ruta del modelo geométrico JSON del Stalker.
     * <p>Ubicado en <code>geo/stalker.animation.geo.json</code>.</p>
     */
    @Override
    public ResourceLocation getModelResource(StalkerAnimationEntity animatable) {
        // These three paths must exist under the stalker namespace; a wrong path fails when the
        // model loads, not at compile time.
        return ResourceLocation.fromNamespaceAndPath("stalker", "geo/stalker.animation.geo.json");
    }

    /**
     * Devuelve la textura utilizada para la entidad del Stalker.
     * <p>Ubicada en <code>textures/entity/stalker.png</code>.</p>
     */
    @Override
    public ResourceLocation getTextureResource(StalkerAnimationEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("stalker", "textures/entity/stalker.png");
    }

    /**
     * Devuelve el archivo de animaciones JSON para el Stalker.
     * <p>Ubicado en <code>animations/stalker.animation.json</code>.</p>
     */
    @Override
    public ResourceLocation getAnimationResource(StalkerAnimationEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("stalker", "animations/stalker.animation.json");
    }

    /**
     * Only the root bone is turned. Yaw is converted from degrees to radians, so a netHeadYaw of
     * 90 gives about 1.571.
     */
    @Override
    public void setCustomAnimations(StalkerAnimationEntity animatable, long instanceId, AnimationState<StalkerAnimationEntity> animationState) {
        // Obtenemos el bone de rotación, en este caso "root"
        CoreGeoBone root = this.getAnimationProcessor().getBone("root");

        // Si el bone no es null, lo rotamos hacia donde mira la entidad
        if (root != null) {
            // Obtenemos los datos de rotación de la cabeza de la entidad
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // Aplicamos la rotación al eje Y (giro horizontal)
            root.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));

        }
    }
}
