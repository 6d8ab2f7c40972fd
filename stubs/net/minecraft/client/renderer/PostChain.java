// Stand-in for Minecraft's PostChain: a loaded post-processing effect, known by its id.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record PostChain(ResourceLocation id) {}
