package com.example.client.renderer;

import com.example.client.model.StalkerWindowAnimationModel;
import com.example.main.entity.StalkerWindowAnimationEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the stalker at the window with GeckoLib, using StalkerWindowAnimationModel (stalker2
 * texture, looping "window" animation).
 */
public class StalkerWindowAnimationRenderer extends GeoEntityRenderer<StalkerWindowAnimationEntity> {

    /**
     * Each renderer gets its own StalkerWindowAnimationModel. LoadTest expects this class to
     * render the "stalker2" entity type.
     */
    public StalkerWindowAnimationRenderer(EntityRendererProvider.Context context) {
        super(context, new StalkerWindowAnimationModel());
    }
}
