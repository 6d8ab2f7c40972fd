package com.example.client.renderer;

import com.example.client.model.StalkerAnimationModel;
import com.example.main.entity.StalkerAnimationEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the animated stalker with GeckoLib: geometry, texture and the looping "idle" animation all
 * come from StalkerAnimationModel.
 */
public class StalkerAnimationRenderer extends GeoEntityRenderer<StalkerAnimationEntity> {

    /**
     * Each renderer gets its own StalkerAnimationModel. LoadTest expects this class to render the
     * "stalker" entity type.
     */
    public StalkerAnimationRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerAnimationModel());
    }
}
