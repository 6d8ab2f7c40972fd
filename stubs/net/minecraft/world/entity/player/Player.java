// Stand-in for Minecraft's Player: a named living entity with a player's size and eye height.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Gives 1.62 for every pose; Minecraft lowers eye height when crouching, swimming or sleeping.
     */
    @Override protected float m_6431_(Pose pose, EntityDimensions dims) { return 1.62F; }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {} // playNotifySound


    @Override public String toString() { return name; }
}
