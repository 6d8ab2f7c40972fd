// Stand-in for Minecraft's BlockRenderDispatcher: draws a block state as its unit cube.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public void m_110912_(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        // Light and overlay are ignored here.
        buffers.m_6299_(RenderType.block(state)).box(pose.pose(), 0, 0, 0, 1, 1, 1);
    }
}
