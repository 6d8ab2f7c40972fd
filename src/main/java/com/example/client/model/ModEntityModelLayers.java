package com.example.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Registro de capas de modelo para las entidades del mod.
 *
 * <p>Esta clase define las ubicaciones de las capas de modelo (ModelLayerLocation)
 * necesarias para que el motor de renderizado de Minecraft pueda cargar
 * correctamente los modelos de las entidades personalizadas.</p>
 *
 * <p>Por ahora, solo se registra el modelo del <b>Stalker</b>.</p>
 *
 * <h3>Importante:</h3>
 * <ul>
 *   <li>Estas capas deben registrarse durante la inicialización del cliente.</li>
 * </ul>
 *
 */
public class ModEntityModelLayers {

    /**
     * Modelo principal del Stalker.
     * <p>Referencia la capa base <b>"stalker"</b> y el sublayer <b>"main"</b>.</p>
     */
    public static final ModelLayerLocation STALKER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("stalker", "stalker"), "main");
}
