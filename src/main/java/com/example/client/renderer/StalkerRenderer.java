/*
 * Renders a stalker entity with a texture chosen by its character name and a model built from the
 * STALKER layer. Each frame lifts and scales the model, applies a name-dependent event animation
 * (a sliding entry or a vertical squash), then a name-dependent facing (toward the local player, a
 * side-to-side wobble, or an angle read from f_114476_.f_114358_), and finally turns it 180
 * degrees about the pitch axis before drawing. Every transform sits inside one m_85836_/m_85849_
 * pair, and the order matters because each step acts in the space left by the steps before it.
 */
package com.example.client.renderer;

import com.example.client.model.ModEntityModelLayers;
import com.example.client.model.StalkerModel;
import com.example.main.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class StalkerRenderer extends MobRenderer<StalkerEntity, StalkerModel> {

    public StalkerRenderer(EntityRendererProvider.Context manager) {
        super(manager, new StalkerModel(manager.m_174023_(ModEntityModelLayers.STALKER)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        // The path is built straight from the character name: "shadow" gives
        // stalker:textures/entity/shadow.png, so each name in use needs a matching png.
        return ResourceLocation.fromNamespaceAndPath("stalker", "textures/entity/" + entity.getCharacterName() + ".png");
    }

    @Override
    public void m_7392_(StalkerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // The lift comes before the 1.5 scale, so it is in unscaled units, while every later
        // offset (slide, squash, wobble) is multiplied by 1.5.
        poseStack.m_252880_(0.0f, 0.3f, 0.0f);
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);

        applyEventAnimation(poseStack, entity, partialTicks);
        applyRotationLogic(poseStack, entity, partialTicks);

        // The half-turn is applied last, inside the frame already rotated by the facing logic.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(180.0f));

        // The render type is made from the same name-based texture, and the model is drawn with
        // all four colour factors at 1.0, leaving the texture colours unchanged.
        VertexConsumer vc = bufferSource.m_6299_(RenderType.m_110452_(this.m_5478_(entity)));
        this.f_115290_.m_7695_(poseStack, vc, packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);

        poseStack.m_85849_();
    }

    private void applyRotationLogic(PoseStack poseStack, StalkerEntity entity, float partialTicks) {
        String name = entity.getCharacterName();

        // Names are tested in this order: "acecho" and the names in isOtherStalkerType face the
        // player, "move" wobbles, and any other name, including an unknown one, gets the fixed
        // angle.
        if ("acecho".equals(name) || isOtherStalkerType(name)) {
            rotateToPlayer(poseStack, entity);
        } else if ("move".equals(name)) {
            applyMoveLogic(poseStack, entity, partialTicks);
        } else {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(-f_114476_.f_114358_.m_90590_()));
        }
    }

    private void applyEventAnimation(PoseStack poseStack, StalkerEntity entity, float partialTicks) {
        String name = entity.getCharacterName();

        // Event animation and facing are picked separately, so "acecho" both slides and faces the
        // player, and "silent_hablando" both squashes and faces the player.
        if ("acecho".equals(name) || "stalker_window".equals(name) || "silent_move".equals(name)) {
            applySlidingAnimation(poseStack, entity, partialTicks);
        } else if ("silent_hablando".equals(name)) {
            applyGelatinaAnimation(poseStack, entity, partialTicks);
        }
    }

    private void applySlidingAnimation(PoseStack poseStack, StalkerEntity entity, float partialTicks) {
        String name = entity.getCharacterName();
        float tiempoAnim = 10.0f;
        // Time is capped at 10 ticks and eased as 1 - (1 - t/10)^3: at tick 5 this is 1 - 0.125 =
        // 0.875, and from tick 10 on it stays 1, so the slide finishes and holds.
        float time = Math.min(entity.f_19797_ + partialTicks, tiempoAnim);
        float smoothMove = (float) (1.0 - Math.pow(1.0f - (time / tiempoAnim), 3));

        // The angle is in degrees; its cosine and sine give a horizontal direction, and the
        // sideways offset is laid along it.
        float yawRad = (float) Math.toRadians(f_114476_.f_114358_.m_90590_());
        float rightX = (float) Math.cos(yawRad);
        float rightZ = (float) Math.sin(yawRad);

        float alturaY = "silent_move".equals(name) ? -0.7f : -0.5f;
        // The sideways offset runs from -0.55 at the start to -0.05 once the ease reaches 1, while
        // the height stays fixed at -0.7 or -0.5.
        float desplazamientoActual = -0.55f + (smoothMove * 0.5f);

        poseStack.m_252880_(rightX * desplazamientoActual, alturaY, rightZ * desplazamientoActual);
    }

    /**
     * Vertical squash-and-stretch during the first half of each 200-tick cycle.
     */
    private void applyGelatinaAnimation(PoseStack poseStack, StalkerEntity entity, float partialTicks) {
        float totalTicks = entity.f_19797_ + partialTicks;
        float tiempoPausa = 200.0f;
        float tiempoAnim = 100.0f;

        // The remainder of 200 splits each cycle: ticks 0 to 99 animate, ticks 100 to 199 leave
        // the model unchanged.
        float subiendo = totalTicks % tiempoPausa;

        if (subiendo < tiempoAnim) {
            // Escalado orgánico para que parezca que respira
            float scaleFactor = 1.0f + (Mth.m_14031_(totalTicks * 0.8f) * 0.02f);
            // If m_14031_ returns 0.5, scaleFactor is 1.01 and yOffset is -0.005; the offset moves
            // the model down by half of whatever it gained, scaled along with the stretch because
            // it comes after it.
            float yOffset = -(scaleFactor - 1.0f) * 0.5f;
            poseStack.m_85841_(1.0f, scaleFactor, 1.0f);
            poseStack.m_252880_(0.0f, yOffset, 0.0f);
        }
    }

    private void applyMoveLogic(PoseStack poseStack, StalkerEntity entity, float partialTicks) {
        float time = entity.f_19797_ + partialTicks;
        // Movimiento de lado a lado
        poseStack.m_252880_(Mth.m_14031_(time * 0.8f) * 0.25f, Mth.m_14089_(time * 0.4f) * 0.05f, 0.0f);
        // Offset and roll come before rotateToPlayer, so the wobble is applied first and the
        // facing turn after it.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14031_(time * 0.5f) * 15.0f));
        rotateToPlayer(poseStack, entity);
    }

    private void rotateToPlayer(PoseStack poseStack, StalkerEntity entity) {
        Player localPlayer = Minecraft.m_91087_().f_91074_;
        // With no local player nothing is rotated, and the model keeps whatever facing the earlier
        // steps left.
        if (localPlayer != null) {
            double dx = localPlayer.m_20185_() - entity.m_20185_();
            double dz = localPlayer.m_20189_() - entity.m_20189_();
            // 180/π converts radians to degrees. The -90 here and the 180- below line the
            // model's front up with the direction to the player.
            float angleToPlayer = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - angleToPlayer));
        }
    }

    private boolean isOtherStalkerType(String name) {
        // "silent_hablando" is in this list, which gives it the player-facing branch as well as
        // its squash animation.
        return "silent_hand".equals(name) || "shadow".equals(name) ||
                "cabeza".equals(name) || "hand_izquierda".equals(name) ||
                "hand_derecha".equals(name) || "silent_hablando".equals(name);
    }
}
