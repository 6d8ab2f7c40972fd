// Stand-in for Minecraft's Level: flat generated ground plus changed blocks, the entities in it, day time and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.HostLog;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create("minecraft:dimension", "minecraft:overworld"); // OVERWORLD
    public static final int GROUND_Y = 63;

    public final RandomSource f_46441_; // random
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> changed = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long dayTime;

    protected Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.f_46441_ = RandomSource.create(seed);
    }

    public boolean m_5776_() { return clientSide; } // isClientSide

    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Minecraft derives night from sky darkness, not from this fixed time window.
     */
    public boolean m_46462_() { long t = dayTime % 24000; return t >= 13000 && t < 23000; } // isNight

    /** Flat ground: grass at y 63, dirt under it, then stone, bedrock at -64. */
    private static BlockState generated(int y) {
        if (y > GROUND_Y || y < -64) return Blocks.f_50016_.m_49966_();
        if (y == GROUND_Y) return Blocks.GRASS_BLOCK.m_49966_();
        if (y >= GROUND_Y - 3) return Blocks.f_50493_.m_49966_();
        return y == -64 ? Blocks.f_50752_.m_49966_() : Blocks.STONE.m_49966_();
    }

    @Override public BlockState m_8055_(BlockPos pos) { // getBlockState
        BlockState s = changed.get(pos);
        return s != null ? s : generated(pos.m_123342_());
    }
    @Override public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); } // getFluidState
    @Override public BlockEntity m_7702_(BlockPos pos) { return null; } // getBlockEntity
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock

    /** World building: places a block without telling anyone. */
    public void place(BlockPos pos, BlockState state) { changed.put(pos, state); }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        changed.put(pos, state);
        if (!clientSide) HostLog.say("block " + pos + " " + old + " -> " + state);
        // Only flag 16 is read here; Minecraft also acts on flag 1, neighbour notification, and
        // flag 2, sending to clients, which this ignores.
        if ((flags & 16) == 0) { // without UPDATE_KNOWN_SHAPE (16) the six neighbours adapt their shape to the change
            for (net.minecraft.core.Direction d : net.minecraft.core.Direction.values()) {
                BlockPos np = pos.m_121945_(d);
                BlockState n = m_8055_(np);
                m_7731_(np, n.m_60734_().updateShape(n, d.m_122424_(), state), flags);
            }
        }
        return true;
    }
    /**
     * Always sets air and ignores isMoving; Minecraft keeps the block's fluid and adds flag 64
     * when moving.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); } // removeBlock
    /**
     * No break particles or sound and no fluid kept, unlike Minecraft's destroyBlock.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) net.minecraft.world.level.block.Block.m_49892_(state, this, pos, null);
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Sky light is 15 where nothing is above, 0 under any block. */
    public int m_45517_(LightLayer layer, BlockPos pos) { // getBrightness
        // Block light is always 0, and sky light never spreads sideways as in Minecraft.
        if (layer != LightLayer.SKY) return 0;
        for (int y = pos.m_123342_() + 1; y < 320; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) return 0;
        }
        return 15;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        if (!clientSide) HostLog.say("sound " + sound + " at " + HostLog.pos(x, y, z) + " (" + source + ")");
    }
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        entities.add(entity);
        HostLog.say("entity added " + entity);
        entity.onAddedToWorld();
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); } // getEntitiesOfClass

    public Player m_45930_(Entity from, double distance) { // getNearestPlayer
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved())
                .filter(p -> distance < 0 || p.m_20280_(from) < distance * distance)
                .min(Comparator.comparingDouble(p -> p.m_20280_(from))).map(Player.class::cast).orElse(null);
    }

    public DamageSources m_269111_() { return damageSources; } // damageSources
    /**
     * Ignores pos, where Minecraft scales difficulty by the chunk's inhabited time.
     */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); } // getCurrentDifficultyAt

    @SuppressWarnings("unchecked")
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) { // holderLookup
        // Every registry key gives block lookups here.
        return id -> Optional.ofNullable((T) Blocks.BY_ID.get(id.toString()));
    }
}
