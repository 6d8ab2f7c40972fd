/*
 * GeckoLib model for the window variant. It points to the geo, texture and animation JSON files
 * under the "stalker" namespace, and on each animation pass turns the "body" bone so it follows
 * the entity's head yaw.
 */
package com.example.client.model;

import com.example.main.entity.StalkerWindowAnimationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class StalkerWindowAnimationModel extends GeoModel<StalkerWindowAnimationEntity> {

    @Override
    public ResourceLocation getModelResource(StalkerWindowAnimationEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("stalker", "geo/stalker.animation1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StalkerWindowAnimationEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("stalker", "textures/entity/stalker2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StalkerWindowAnimationEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("stalker", "animations/stalker.animation1.json");
    }

    /**
     * GeckoLib calls this during each animation pass, after the JSON animations are applied.
     */
    @Override
    public void setCustomAnimations(StalkerWindowAnimationEntity animatable, long instanceId,
                                    AnimationState<StalkerWindowAnimationEntity> animationState) {
        CoreGeoBone body = this.getAnimationProcessor().getBone("body");

        // If the geo file has no "body" bone, the method leaves the model unchanged.
        if (body != null) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

            // netHeadYaw is in degrees and setRotY takes radians, so 90 becomes about 1.571.
            body.setRotY(entityData.netHeadYaw() * ((float)Math.PI / 180F));
        }
    }
}
