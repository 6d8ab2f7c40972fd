package com.example.client.model;

import com.example.main.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Modelo principal del Stalker.
 *
 * <p>El modelo consta únicamente de una parte llamada <code>bb_main</code>,
 * que contiene un plano de 48x48 píxeles.</p>
 *
 * <p>Este modelo se registra mediante {@link ModEntityModelLayers#STALKER}.</p>
 */
public class StalkerModel extends HierarchicalModel<StalkerEntity> {
    /**
     * root is returned as the hierarchy root and bb_main is the only part rendered.
     */
    private final ModelPart root;
    private final ModelPart bb_main;

    /**
     * Crea una nueva instancia del modelo del Stalker.
     *
     * @param root La raíz del conjunto de piezas del modelo.
     */
    public StalkerModel(ModelPart root) {
        this.root = root;
        // The name must match the part name created in getTexturedModelData, or the lookup fails.
        this.bb_main = root.m_171324_("bb_main");
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * Genera la definición de capa del modelo (layer definition).
     *
     * <p>Define el plano principal utilizado para renderizar el modelo, con una
     * textura de 49x49 píxeles.</p>
     *
     * @return Definición completa de capa para el modelo del Stalker.
     */
    public static LayerDefinition getTexturedModelData() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The box is a flat 48×48 plane with zero depth. With the pivot at y 24, its top edge sits
        // at -46 and its bottom at 2 in model space.
        partdefinition.m_171599_(
                "bb_main",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-21.0F, -70.0F, 0.0F, 48.0F, 48.0F, 0.0F),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F)
        );

        // The texture size of 49×49 must be at least 48×48 to cover the plane's UV starting at
        // 0,0.
        return LayerDefinition.m_171565_(meshdefinition, 49, 49);
    }

    /**
     * Método vacío para mantener compatibilidad con el sistema de animaciones
     * de Minecraft. No se utiliza en esta implementación.
     */
    @Override
    public void m_6973_(StalkerEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // No hay animación activa en este modelo.
    }

    /**
     * Renderiza el modelo del Stalker.
     *
     * @param poseStack   Matriz de transformación.
     * @param buffer      Buffer de vértices.
     * @param packedLight Información de iluminación.
     * @param packedOverlay Overlay de color.
     * @param red Componente rojo.
     * @param green Componente verde.
     * @param blue Componente azul.
     * @param alpha Canal alfa.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                        int packedOverlay, float red, float green, float blue, float alpha) {
        // Only bb_main is drawn, with the tint and light values passed through unchanged.
        bb_main.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
