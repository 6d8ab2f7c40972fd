/*
 * Drives a per-player stalker event kept entirely in the player's persistent data. onPlayerTick
 * acts only on the END phase and only while the "StalkerEventActive" flag is set; it counts
 * "StalkerTimer" down one per tick before handing off to manageStalker. manageStalker finds the
 * entity stored under "StalkerUUID" and either ends the event when isPlayerLookingAt reports the
 * player facing it, or moves it behind the player whenever "StalkerTeleportCooldown" runs out.
 * Whatever starts the event must set the flag and the UUID first.
 */
package com.example.client.event;

import com.example.main.entity.StalkerEntity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class StalkerManager {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;

        Player player = event.player;
        if (!player.getPersistentData().m_128471_("StalkerEventActive")) return;

        // A positive timer only delays the event: from 3, for example, ticks leave 2, 1, 0, and
        // manageStalker runs on the tick that reads 0.
        int timer = player.getPersistentData().m_128451_("StalkerTimer");
        if (timer > 0) {
            player.getPersistentData().m_128405_("StalkerTimer", timer - 1);
            return;
        }

        manageStalker(player);
    }

    private static void manageStalker(Player player) {
        StalkerEntity stalker = null;

        if (player.m_9236_() instanceof ServerLevel serverLevel
                && player.getPersistentData().m_128441_("StalkerUUID")) {

            // UUID.fromString throws IllegalArgumentException if the stored string is not a valid
            // UUID.
            UUID uuid = UUID.fromString(player.getPersistentData().m_128461_("StalkerUUID"));
            Entity entity = serverLevel.m_8791_(uuid);

            // Only a StalkerEntity that passes m_6084_ is used; anything else leaves stalker null
            // and the tick does nothing.
            if (entity instanceof StalkerEntity && entity.m_6084_()) {
                stalker = (StalkerEntity) entity;
            }
        }

        // El stalker no está cargado o ya no existe
        if (stalker == null) return;

        if (isPlayerLookingAt(player, stalker)) {
            stalker.m_21573_().m_26573_();
            stalker.m_21563_().m_24960_(player, 30, 30);

            // Clearing the flag and the UUID ends the event, so later ticks return early in
            // onPlayerTick.
            player.getPersistentData().m_128379_("StalkerEventActive", false);
            player.getPersistentData().m_128473_("StalkerUUID");
        } else {
            int cooldown = player.getPersistentData().m_128451_("StalkerTeleportCooldown");
            if (cooldown > 0) {
                player.getPersistentData().m_128405_("StalkerTeleportCooldown", cooldown - 1);
                return;
            }

            // With an m_146908_ value of 0, the angle is π, so x stays the player's and z ends up
            // 1.2 below the player's z.
            double angle = Math.toRadians(player.m_146908_()) + Math.PI;
            double x = player.m_20185_() - Math.sin(angle) * 1.2;
            double z = player.m_20189_() + Math.cos(angle) * 1.2;

            stalker.m_6034_(x, player.m_20186_(), z);
            stalker.m_21573_().m_26573_();

            player.getPersistentData().m_128405_("StalkerTeleportCooldown", 140);
            player.m_213846_(Component.m_237113_("Detr\u00e1s de ti"));
        }
    }

    private static boolean isPlayerLookingAt(Player player, StalkerEntity stalker) {
        Vec3 view = player.m_20252_(1.0F).m_82541_();

        Vec3 toStalker = new Vec3(
                stalker.m_20185_() - player.m_20185_(),
                stalker.m_20188_() - player.m_20188_(),
                stalker.m_20189_() - player.m_20189_()
        ).m_82541_();

        // Both vectors are normalized first, so the 0.85 threshold is independent of distance.
        return view.m_82526_(toStalker) > 0.85;
    }
}
