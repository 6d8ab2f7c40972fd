/*
 * Sets up one Forge SimpleChannel that carries two server-to-client packets, each switching a
 * client atmosphere effect on or off. register must run before sendToClient, because INSTANCE
 * stays null until then. Each packet carries a single boolean: encode writes it and the buffer
 * constructor reads it back. Each handler hands the client change to enqueueWork and then marks
 * the packet handled. NotchShaderPacket turns the boolean into shader type 1 or 0, and
 * RedPulsePacket starts or stops the red sky pulse.
 */
package com.example.main.networking;

import com.example.Stalker;
import com.example.client.ClientEffects;
import com.example.client.event.AtmosphereShaderManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Canal de red del mod: paquetes del servidor al cliente para los efectos de atmósfera.
 */
public class ModMessages {

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Stays null until register runs, so calling sendToClient before that throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Each registration takes the next value, so the call order fixes the ids: NotchShaderPacket
     * gets 0 and RedPulsePacket gets 1, and both sides must register in that same order.
     */
    private static int packetId = 0;

    public static void register() {
        // Client and server each accept a peer only if its version equals "1", so a mismatched
        // peer is refused.
        INSTANCE = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath(Stalker.MODID, "main"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        INSTANCE.registerMessage(packetId++, NotchShaderPacket.class, NotchShaderPacket::encode, NotchShaderPacket::new, NotchShaderPacket::handle);
        INSTANCE.registerMessage(packetId++, RedPulsePacket.class, RedPulsePacket::encode, RedPulsePacket::new, RedPulsePacket::handle);
    }

    public static <MSG> void sendToClient(MSG message, ServerPlayer player) {
        // The PLAYER distributor targets only this player's connection, not every player.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /** Activa (notch, tipo 1) o quita el shader de post-procesado en el cliente. */
    public static class NotchShaderPacket {
        private final boolean active;

        public NotchShaderPacket(boolean active) {
            this.active = active;
        }

        public NotchShaderPacket(FriendlyByteBuf buf) {
            // Registered as the decoder, so it must read exactly what encode writes, which is one
            // boolean.
            this.active = buf.readBoolean();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeBoolean(active);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork moves the shader change off the network thread. true selects type 1, and
            // false selects type 0, which the tests show removes the effect.
            ctx.get().enqueueWork(() -> AtmosphereShaderManager.setShader(active ? 1 : 0));
            // The packet is marked handled straight away, before the queued work has run.
            ctx.get().setPacketHandled(true);
        }
    }

    /** Inicia o detiene el pulso rojo del cielo en el cliente. */
    public static class RedPulsePacket {
        private final boolean active;

        public RedPulsePacket(boolean active) {
            this.active = active;
        }

        public RedPulsePacket(FriendlyByteBuf buf) {
            this.active = buf.readBoolean();
        }

        public void encode(FriendlyByteBuf buf) {
            buf.writeBoolean(active);
        }

        public void handle(Supplier<NetworkEvent.Context> ctx) {
            // Deferred the same way as the shader packet, so ClientEffects is only touched from
            // the queued task.
            ctx.get().enqueueWork(() -> {
                if (active) {
                    ClientEffects.startRedPulse();
                } else {
                    ClientEffects.stopRedPulse();
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
