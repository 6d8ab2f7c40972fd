// Stand-in for Minecraft's ServerPlayer: prints what the player is told, hears and suffers.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.HostLog;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_; // connection
    private String actionBar = "";

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); } // serverLevel

    private static String plain(Component c) { return c.getString().replaceAll("\u00a7.", ""); }

    @Override public void m_213846_(Component message) { // sendSystemMessage
        String shown = message instanceof MutableComponent m ? m.styledString() : message.getString();
        HostLog.say(getName() + " chat: " + shown.replaceAll("\u00a7.", ""));
    }

    /**
     * An overlay message equal to the last one is not printed again; Minecraft sends every such
     * message to the client.
     */
    public void m_240418_(Component message, boolean overlay) { // sendSystemMessage
        if (!overlay) {
            m_213846_(message);
        } else if (!message.getString().equals(actionBar)) {
            actionBar = message.getString();
            HostLog.say(getName() + " action bar: " + plain(message));
        }
    }

    @Override public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { // playNotifySound
        HostLog.say("sound " + sound + " to " + getName() + " (" + source + ")");
    }

    @Override public boolean m_6469_(DamageSource source, float amount) { // hurt
        boolean hit = super.m_6469_(source, amount);
        if (hit) HostLog.say(getName() + " hurt by " + source + " " + amount + ", health " + m_21223_());
        if (hit && !m_6084_()) HostLog.say(getName() + " died (" + source + ")");
        return hit;
    }

    /** A dead player stays in the level until it respawns. */
    @Override protected void die(DamageSource source) {}
}
