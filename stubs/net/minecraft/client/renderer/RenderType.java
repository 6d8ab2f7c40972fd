// Stand-in for Minecraft's RenderType: what a buffer draws with (an entity texture or a block's model).
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public final class RenderType {
    private final ResourceLocation texture;
    private final String block;

    private RenderType(ResourceLocation texture, String block) { this.texture = texture; this.block = block; }

    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType(Objects.requireNonNull(texture, "entityCutout texture"), null);
    }

    /** Stand-in: the render type the block renderer draws a block state with. */
    public static RenderType block(BlockState state) { return new RenderType(null, String.valueOf(state)); }

    /** Stand-in: the texture, or null for a block. */
    public ResourceLocation texture() { return texture; }

    @Override
    public String toString() { return texture != null ? "texture " + texture : "block " + block; }
}
