/*
 * Tints the client sky red while a red pulse is active, by rewriting the result of
 * ClientLevel.getSkyColor after it returns.
 */
package com.example.main.mixin;

import com.example.client.ClientEffects;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public class MixinSkyColor {

    @Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true)
    private void onGetSkyColor(Vec3 cameraPos, float partialTick,
                               CallbackInfoReturnable<Vec3> cir) {
        float intensity = ClientEffects.getRedPulseIntensity();
        // Zero or negative intensity leaves the vanilla color untouched.
        if (intensity <= 0.0f) return;

        Vec3 original = cir.getReturnValue();
        if (original == null) return;

        // Red gains half the intensity, capped at 1, while green and blue shrink by 70% of it. For
        // example, intensity 0.5 applied to (0.4, 0.6, 0.8) gives (0.65, 0.39, 0.52).
        double r = Math.min(1.0, original.f_82479_ + intensity * 0.5f);
        double g = original.f_82480_ * (1.0f - intensity * 0.7f);
        double b = original.f_82481_ * (1.0f - intensity * 0.7f);

        cir.setReturnValue(new Vec3(r, g, b));
    }
}
