package com.example.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * Gestiona la aplicación de shaders de postprocesado (atmósfera) en el cliente.
 * Se invoca en cada tick del cliente (solo cliente).
 *
 * <p>Tipos de shader: 0 = ninguno, 1 = notch, 2 = bits, 3 = desaturate.</p>
 */
public class AtmosphereShaderManager {

    // Tipo de shader actualmente seleccionado (en el lado del cliente)
    private static int currentType = 0;

    // Tipo de shader realmente cargado en el juego, para evitar recargar si no hay cambios.
    private static int loadedType = 0;

    private static final ResourceLocation NOTCH =
            ResourceLocation.m_135820_("minecraft:shaders/post/notch.json");
    private static final ResourceLocation BITS =
            ResourceLocation.m_135820_("minecraft:shaders/post/bits.json");
    private static final ResourceLocation DESATURATE =
            ResourceLocation.m_135820_("minecraft:shaders/post/desaturate.json");

    /**
     * Cambia el shader que se aplicará.
     * @param type El tipo de shader a usar (0 = ninguno, 1 = notch, 2 = bits, 3 = desaturate)
     */
    public static void setShader(int type) {
        currentType = type;
    }

    /**
     * Método que se llama cada tick del cliente para aplicar o quitar el shader.
     */
    public static void tick(Minecraft client) {
        // Sin jugador no hay nada que aplicar
        if (client.f_91074_ == null) return;

        // Si se espera un shader pero no hay ninguno cargado, forzar que se vuelva a cargar
        if (currentType != 0 && client.f_91063_.m_109149_() == null) {
            // -1 never equals any valid type, so the check below forces the shader to load again
            // on this tick.
            loadedType = -1;
        }

        // Si el shader necesario (currentType) no es el cargado (loadedType), se actualiza
        if (currentType == loadedType) return;

        // Si currentType es ninguno, pero el loadedType no lo es, se quita el shader
        if (currentType == 0) {
            // Reached only when a shader was loaded and the requested type is now 0.
            client.f_91063_.m_109086_();
            loadedType = 0;
            return;
        }

        ResourceLocation shader = null;
        // Types outside 1 to 3 leave shader null and loadedType unchanged, so this path is retried
        // on every tick.
        switch (currentType) {
            case 1 -> shader = NOTCH;      // Sombras oscuras y colores brillantes
            case 2 -> shader = BITS;       // Efecto retro de baja resolución
            case 3 -> shader = DESATURATE; // Escala de grises
        }

        if (shader != null) {
            client.f_91063_.m_109128_(shader);
            loadedType = currentType;
        }
    }
}
