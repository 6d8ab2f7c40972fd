// Stand-in for Minecraft's GameRenderer: the current post effect (load, current, shut down), printed when it changes.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.HostLog;

public class GameRenderer {
    private PostChain effect;

    /**
     * Reads no shader file, unlike Minecraft's loadEffect.
     */
    public void m_109128_(ResourceLocation id) { // loadEffect
        effect = new PostChain(id);
        HostLog.say("client post effect loaded " + id);
    }

    public PostChain m_109149_() { return effect; } // currentEffect

    public void m_109086_() { // shutdownEffect
        if (effect != null) HostLog.say("client post effect removed " + effect.id());
        effect = null;
    }
}
