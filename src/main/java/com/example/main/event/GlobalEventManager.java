/*
 * Counts END-phase server ticks and, every 18000 of them, has a one-in-two chance of running an
 * event pass. In that pass, each player gets a coin flip between a panic event aimed at them and a
 * leaf-decay event that takes no player, so with several players the leaf-decay call can run more
 * than once in the same tick.
 */
package com.example.main.event;

import com.example.main.world.RandomAtmosphereManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GlobalEventManager {

    private static int tickCounter = 0;
    private static final int EVENT_INTERVAL = 18000;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        tickCounter++;

        if (tickCounter >= EVENT_INTERVAL) {
            tickCounter = 0;

            if (Math.random() < 0.5) {
                triggerRandomEvent(event.getServer().m_6846_().m_11314_());
            }
        }
    }

    private static void triggerRandomEvent(Iterable<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            if (Math.random() < 0.5) {
                RandomAtmosphereManager.startPanicEvent(player);
            } else {
                RandomAtmosphereManager.startLeafDecayEvent();
            }
        }
    }
}
