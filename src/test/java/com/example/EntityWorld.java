package com.example;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.HostLog;
import net.minecraftforge.registries.ForgeRegistries;
import run.Example;

/** The example world of a seed, started and ticked as Example.main does, with what it printed. */
final class EntityWorld {
    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer steve;

    EntityWorld() { this(1L); }

    EntityWorld(long seed) {
        // Same order as Example.main: the mod is loaded before the world is built.
        ModLoader.load();
        server = Example.buildWorld(seed);
        level = server.m_129783_();
        // Steve is the only player placed, so he is the first in the list.
        steve = level.m_6907_().get(0);
        // The log is cleared after building, so tests see only lines from the ticks they run.
        HostLog.LINES.clear();
    }

    void run(int ticks) {
        for (int t = 0; t < ticks; t++) { server.tickServer(); Minecraft.m_91087_().tick(); }
    }

    /** Runs the game up to the given server tick. */
    EntityWorld to(int tick) {
        // A tick already passed gives a count of zero or less, so nothing runs.
        run(tick - server.getTickCount());
        return this;
    }

    BlockState at(int x, int y, int z) { return level.m_8055_(new BlockPos(x, y, z)); }

    /** Live entities of a class, with a persistent-data key if one is given. */
    <T extends Entity> List<T> all(Class<T> c, String key) {
        // Only entities inside x and z from -999 to 999 and y from -64 to 320 are found.
        return level.m_6443_(c, new AABB(-999, -64, -999, 999, 320, 999), e -> key == null || e.getPersistentData().m_128441_(key));
    }

    /** Creates a mod entity by its id, places it and adds it as the mod's spawners do. */
    @SuppressWarnings("unchecked")
    <T extends Entity> T spawn(String id, double x, double y, double z) {
        // Ids are looked up in the "stalker" namespace.
        Entity e = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("stalker", id)).m_20615_(level);
        e.m_7678_(x, y, z, 0, 0);
        level.m_7967_(e);
        return (T) e;
    }

    static boolean saw(String line) { return HostLog.LINES.contains(line); }

    static List<Integer> ticksOf(String text) {
        // Every log line must start with "[tick N]". The tick is parsed from character 6 up to the
        // ']'.
        return HostLog.LINES.stream().filter(l -> l.contains(text)).map(l -> Integer.parseInt(l.substring(6, l.indexOf(']')))).toList();
    }
}
