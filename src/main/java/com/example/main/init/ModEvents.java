/*
 * Hooks game-bus events that drive the mod on the server. At the end of each server tick it runs
 * the three spawners against the overworld, then runs the atmosphere and ambient-sound updates for
 * each player in the overworld; players in other dimensions get no per-player updates here. A
 * logout hands the leaving player to AmbientSounds, and attribute creation pairs eleven registered
 * types with their attribute sets.
 */
package com.example.main.init;

import com.example.main.entity.StalkerAnimationEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import com.example.main.event.AmbientSounds;
import com.example.main.event.DoorStalkerSpawner;
import com.example.main.event.StalkerSpawner;
import com.example.main.event.StalkerWindowSpawner;
import com.example.main.world.RandomAtmosphereManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stalker", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase acts, so this work runs once per tick; a null server skips it.
        if (event.phase == TickEvent.Phase.END && event.getServer() != null) {
            // Everything below is tied to the overworld, so if it is not loaded nothing spawns and
            // no player gets sounds.
            ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
            if (overworld != null) {
                StalkerSpawner.tick(event.getServer(), overworld);
                DoorStalkerSpawner.tick(overworld);
                StalkerWindowSpawner.tick(overworld);
                for (ServerPlayer player : overworld.m_6907_()) {
                    if (overworld.f_46441_.m_188503_(60) == 0) {}
                    // These run every tick for every listed player, so any pacing is left to the
                    // called methods.
                    RandomAtmosphereManager.tick(player);
                    AmbientSounds.tick(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // The pattern match skips non-server player instances, so AmbientSounds only ever receives
        // a ServerPlayer.
        if (event.getEntity() instanceof ServerPlayer player) AmbientSounds.onPlayerDisconnect(player);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each type gets a freshly built attribute set: the animation and window types use their
        // own builders, while the nine StalkerEntity variants all use
        // StalkerEntity.createAttributes.
        event.put(ModEntities.STALKER.get(), StalkerAnimationEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_1.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_2.get(), StalkerWindowAnimationEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_3.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_4.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_MITAD.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.STALKER_ACECHANDO.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.HAND.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.HEAD.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SILENT.get(), StalkerEntity.createAttributes().m_22265_());
        event.put(ModEntities.SILENT_HABLANDO.get(), StalkerEntity.createAttributes().m_22265_());
    }
}
