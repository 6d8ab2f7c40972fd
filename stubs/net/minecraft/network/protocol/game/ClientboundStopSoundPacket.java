// Stand-in for Minecraft's ClientboundStopSoundPacket: tells a client to stop a sound.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public record ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) implements Packet<Object> {
    @Override public String toString() { return "stop sound " + name + " (" + source + ")"; }
}
