// Stand-in for the Minecraft client: level, player, renderers and the client tick with Forge's tick events.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.HostLog;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private ServerPlayer serverPlayer;
    private boolean skyTinted;

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance

    public BlockRenderDispatcher m_91289_() { return blockRenderer; } // getBlockRenderer

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    /** Joins the integrated server as that player: a client level and a local copy of the player. */
    public void joinWorld(ServerPlayer player) {
        serverPlayer = player;
        f_91073_ = new ClientLevel(0L);
        f_91074_ = new LocalPlayer(f_91073_, player.getName());
        sync();
    }

    /**
     * Copies time, position and yaw straight from the server player, whereas Minecraft's client
     * gets these through network packets.
     */
    private void sync() {
        f_91073_.setDayTime(serverPlayer.m_9236_().getDayTime());
        f_91074_.m_7678_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), serverPlayer.m_146908_(), serverPlayer.getXRot());
        entityRenderDispatcher.f_114358_.setYRot(serverPlayer.m_146908_());
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (f_91073_ != null) drawSky();
    }

    /** What a frame would show of the sky: printed when it turns tinted or back. */
    private void drawSky() {
        Vec3 sky = f_91073_.getSkyColor(new Vec3(f_91074_.m_20185_(), f_91074_.m_20188_(), f_91074_.m_20189_()), 1.0F);
        boolean tinted = !sky.toString().equals(f_91073_.baseSkyColor().toString());
        if (tinted != skyTinted) HostLog.say("client sky " + (tinted ? "tinted red " : "colour back to ") + sky);
        skyTinted = tinted;
    }
}
