// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; sending prints the packet.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.HostLog;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void m_9829_(Packet<?> packet) { // send
        HostLog.say("packet to " + player.getName() + ": " + packet);
    }
}
