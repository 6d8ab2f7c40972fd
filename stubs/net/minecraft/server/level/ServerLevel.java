// Stand-in for Minecraft's ServerLevel: ticks its entities and players, firing Forge's player tick events.
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> m_6907_() { // players
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(ServerPlayer.class::cast).toList();
    }

    public Entity m_8791_(UUID id) { // getEntity
        return entities.stream().filter(e -> e.m_20148_().equals(id) && !e.isRemoved()).findFirst().orElse(null);
    }

    public void addNewPlayer(ServerPlayer player) { entities.add(player); }

    public void removePlayer(ServerPlayer player) { entities.remove(player); }

    /**
     * Only day time and entities advance here; Minecraft's ServerLevel also ticks weather,
     * scheduled block ticks, chunks and more.
     */
    public void tick() {
        dayTime++;
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            e.f_19797_++;
            if (e instanceof ServerPlayer p) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                p.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            } else {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
