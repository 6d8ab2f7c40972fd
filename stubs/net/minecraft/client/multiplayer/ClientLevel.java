// Stand-in for Minecraft's ClientLevel: the client's view of the world; its sky colour runs the mod's mixin injectors.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.MixinInjectors;

public class ClientLevel extends Level {
    public ClientLevel(long seed) { super(true, seed); }

    /** Blue by day, dark at night, then whatever RETURN injectors make of it. */
    public Vec3 getSkyColor(Vec3 cameraPos, float partialTick) {
        return MixinInjectors.applyReturn(ClientLevel.class, this, "getSkyColor", baseSkyColor(), cameraPos, partialTick);
    }

    /**
     * Ignores biome and weather, unlike Minecraft's sky colour.
     */
    public Vec3 baseSkyColor() {
        double angle = (dayTime % 24000 - 6000) / 24000.0 * 2 * Math.PI;
        double light = Math.max(0.0, Math.min(1.0, Math.cos(angle) * 2.0 + 0.5));
        return new Vec3(0.47 * light, 0.65 * light, 1.0 * light);
    }
}
