// Stand-in for Minecraft's integrated server: one overworld, the player list, and the server tick with Forge's tick events.
package net.minecraft.server;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.HostLog;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private boolean stopped;
    private int tickCount;

    /** Starts the server: the overworld from the seed, then Forge's RegisterCommandsEvent. */
    public MinecraftServer(long seed) {
        overworld = new ServerLevel(this, seed);
        HostLog.tick = 0;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent());
    }

    public ServerLevel m_129783_() { return overworld; } // overworld
    /**
     * Nether and end keys give null here; Minecraft's server has those levels too.
     */
    public ServerLevel m_129880_(ResourceKey<Level> key) { return Level.f_46428_.equals(key) ? overworld : null; } // getLevel
    public boolean m_129918_() { return stopped; } // isStopped
    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public int getTickCount() { return tickCount; }

    public void stop() { stopped = true; }

    public void tickServer() {
        HostLog.tick = ++tickCount;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
