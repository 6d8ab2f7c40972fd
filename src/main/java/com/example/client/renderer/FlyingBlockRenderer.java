/*
 * Draws a flying block entity by offsetting to the block's visual centre, applying its rotation
 * blended between the previous and current tick values, offsetting back, and drawing the block
 * state through the game's block render dispatcher. Doors pivot one block up instead of half a
 * block, and their two halves are drawn separately one block apart so the whole door turns as one
 * two-block object. The rotation fields are written by the entity's tick, and this renderer only
 * reads them.
 */
package com.example.client.renderer;

import com.example.main.entity.FlyingBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class FlyingBlockRenderer extends EntityRenderer<FlyingBlockEntity> {

    public FlyingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(FlyingBlockEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        BlockState state = entity.getBlockState();
        // This single test drives the pivot offset, the matching back-offset and the two-half
        // draw, so all three stay in agreement for doors and for every other block.
        boolean isDoor = state.m_60734_() instanceof DoorBlock;

        // Centrar el bloque visualmente (doble alto para puertas)
        if (isDoor) {
            poseStack.m_85837_(0.0, 1.0, 0.0);
        } else {
            poseStack.m_85837_(0.0, 0.5, 0.0);
        }

        // Interpolar rotación
        float rotX = entity.prevRotationX + (entity.rotationX - entity.prevRotationX) * partialTicks;
        // Each axis blends the previous and current value by partialTicks: with prev 10, current
        // 30 and partialTicks 0.25 the angle is 10 + 20 × 0.25 = 15, which smooths the spin
        // between ticks.
        float rotY = entity.prevRotationY + (entity.rotationY - entity.prevRotationY) * partialTicks;
        float rotZ = entity.prevRotationZ + (entity.rotationZ - entity.prevRotationZ) * partialTicks;

        // The three rotations sit between the forward and backward offsets, so the block turns
        // about its middle (y 0.5, or y 1.0 between a door's halves) rather than about its corner.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotX)); // Pitch
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotY)); // Yaw
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotZ)); // Roll

        // Desplazar al origen del bloque para renderizar
        if (isDoor) {
            // This must mirror the earlier offset exactly; otherwise the rotation pivot no longer
            // cancels out and the drawn block drifts away from the entity.
            poseStack.m_85837_(0.0, -1.0, 0.0);
        } else {
            poseStack.m_85837_(0.0, -0.5, 0.0);
        }

        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();

        if (isDoor) {
            // Renderizar mitad inferior y superior por separado
            BlockState lowerDoor = state.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER);
            // Both halves come from the same state with only the LOWER or UPPER value changed, so
            // every other property of the door is shared by the two drawn halves.
            BlockState upperDoor = state.m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER);

            // Dibujar Mitad Inferior (Centrado en Y=0 local)
            blockRenderer.m_110912_(lowerDoor, poseStack, buffer, packedLight, OverlayTexture.f_118083_);

            // Dibujar Mitad Superior (1 bloque hacia arriba)
            poseStack.m_85836_();
            // The upper half's one-block lift sits in its own nested pair so it is undone before
            // the outer pair closes.
            poseStack.m_85837_(0.0, 1.0, 0.0);
            blockRenderer.m_110912_(upperDoor, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        } else {
            // Renderizar bloque normal centrado
            blockRenderer.m_110912_(state, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        }

        poseStack.m_85849_();
        // The base renderer runs after the outer pair is closed, so it sees the stack without any
        // of the block transforms above.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FlyingBlockEntity entity) {
        return null; // No requiere textura de entidad
    }
}
