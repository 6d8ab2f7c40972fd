/*
 * Exposes GameRenderer's loadEffect through an interface cast, letting callers load a shader
 * effect by resource id.
 */
package com.example.main.mixin;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameRenderer.class)
public interface GameRendererAccessor {

    @Invoker("loadEffect")
    void invokeLoadEffect(ResourceLocation id);
}
