/*
 * Defines a pathfinding mob whose whole behaviour is picked by a character name string fixed at
 * construction. Goals are added lazily on the first m_8119_ call where m_5776_() is false, and
 * goalsRegistered keeps each instance from adding them twice. Each m_8119_ call either runs the
 * sinking movement and returns early, or runs the parent update and then, in order, name-specific
 * movement, close-range damage, removal checks, the lifetime countdown and cooldown-gated sounds,
 * and finally handleMitadLogic. The stalker_mitad variant tracks a ServerPlayer in
 * targetPlayerForTimer. Once that player is within 15 blocks, triggerDescend starts the hide event
 * and the entity sinks five blocks before m_146870_ is called.
 */
package com.example.main.entity;

import com.example.main.init.FindAndClimbLadderGoal;
import com.example.main.networking.StalkerHideEventManager;
import com.example.main.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.LadderBlock;

public class StalkerEntity extends PathfinderMob {

    /**
     * Values compared against characterName; other names such as "hand", "head", "silent" and
     * "stalker3" are matched as string literals further down.
     */
    public static final String TYPE_MOVE = "stalker1";
    public static final String TYPE_ACECHO = "acecho";
    public static final String TYPE_SILENT_HAND = "silent_hand";
    public static final String TYPE_STALKER_ACECHANDO = "stalker_acechando";
    public static final String TYPE_MITAD = "stalker_mitad";

    /**
     * Bounds counted in m_8119_ calls: 20 * 120 = 2400 and 20 * 200 = 4000.
     */
    private static final int MIN_LIFETIME = 20 * 120;
    private static final int MAX_LIFETIME = 20 * 200;

    /**
     * Never null, because the constructor substitutes an empty string; the switch in m_6972_ would
     * throw on a null String.
     */
    private final String characterName;
    /**
     * Counted down once per m_8119_ call while m_5776_() is false, and saved in and restored from
     * the tag.
     */
    private int lifetimeTicks;
    /**
     * Both voice cooldowns are in-memory only, apart from doorSoundCooldownTicks, which is saved
     * but only ever decremented here.
     */
    private int soundCooldownTicks = 0;
    private int doorSoundCooldownTicks = 0;
    private int sirenCooldownTicks = 0;
    /**
     * While true, m_8119_ skips everything except handleDescendingMovement.
     */
    private boolean isDescending = false;
    private double targetYAfterDescend = 0;
    private int blindnessDelayTicks = -1;

    private boolean goalsRegistered = false;
    /**
     * Stays null if no ServerPlayer is within 50 blocks; it is refreshed in m_8119_ whenever it is
     * null or no longer passes m_6084_.
     */
    private ServerPlayer targetPlayerForTimer = null;
    /**
     * Ensures StalkerHideEventManager.startHideEvent is called at most once per entity.
     */
    private boolean hasTriggeredHideEvent = false;

    public StalkerEntity(EntityType<? extends StalkerEntity> type, Level world, String name) {
        super(type, world);
        this.characterName = name != null ? name : "";
        // The lifetime is 2400 plus a random value drawn with bound 4000 - 2400 = 1600.
        this.lifetimeTicks = MIN_LIFETIME + world.f_46441_.m_188503_(MAX_LIFETIME - MIN_LIFETIME);

        this.m_6210_();

        // The cast assumes this mob's navigation is a GroundPathNavigation.
        GroundPathNavigation nav = (GroundPathNavigation) this.m_21573_();
        nav.m_26477_(true);
        nav.m_148214_(true);

        this.f_21344_.m_7008_(true);
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22279_, 0.45)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22277_, 60.0);
    }

    /**
     * Left empty on purpose, because goals are added later by registerGoalsDynamically once
     * characterName is set.
     */
    @Override
    protected void m_8099_() {
    }

    /**
     * stalker1 gets the full combat set. "hand" gets no goals at all. Every other name only looks
     * at players (up to 64 blocks) and looks around randomly.
     */
    private void registerGoalsDynamically() {
        if (this.goalsRegistered) return;

        if (TYPE_MOVE.equals(this.characterName)) {
            this.f_21345_.m_25352_(0, new FloatGoal(this));
            this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
            this.f_21345_.m_25352_(1, new FindAndClimbLadderGoal(this));
            this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.8D, false));
            this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 15f));
            this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.4D));
            this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
            // The predicate accepts any player, so targeting is limited only by the goal's own
            // range and checks.
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, 10, false, false, (t) -> true));
        } else if (!"hand".equals(this.characterName)) {
            this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 64f));
            this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        }
        this.goalsRegistered = true;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Picks the initial timer target for stalker_mitad, the same way m_8119_ refreshes it
        // later.
        if (!this.m_9236_().m_5776_() && TYPE_MITAD.equals(this.characterName)) {
            Player nearest = this.m_9236_().m_45930_(this, 50.0);
            if (nearest instanceof ServerPlayer sp) {
                this.targetPlayerForTimer = sp;
            }
        }
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().m_5776_() && !goalsRegistered) {
            this.registerGoalsDynamically();
        }

        // Returning before super.m_8119_ means no parent update, damage, lifetime countdown or
        // sounds run while the entity sinks.
        if (this.isDescending) {
            handleDescendingMovement();
            return;
        }

        super.m_8119_();

        if (TYPE_MOVE.equals(this.characterName)) {
            // On a climbable block stalker1 stops its path. It is then either removed when moving
            // upward with no ladder directly above it, or given a fixed upward speed of 0.2.
            if (this.m_6147_()) {
                this.m_21573_().m_26573_();

                BlockPos posEncima = this.m_20183_().m_7494_();
                if (!(this.m_9236_().m_8055_(posEncima).m_60734_() instanceof LadderBlock) && this.m_20184_().f_82480_ > 0) {
                    this.m_146870_();
                    return;
                } else {
                    this.m_20334_(this.m_20184_().f_82479_, 0.2, this.m_20184_().f_82481_);
                }
            }
        } else {
            // For every name except stalker1, horizontal velocity is zeroed on each call, so only
            // vertical motion such as falling remains.
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
        }

        if (!this.m_9236_().m_5776_()) {

            // Contact damage for four names: the first live ServerPlayer within squared distance 9
            // (3 blocks) takes 1.0 every other call, when f_19797_ is even.
            if (TYPE_MOVE.equals(this.characterName) || "stalker3".equals(this.characterName) || "stalker4".equals(this.characterName) || "silent".equals(this.characterName)) {
                for (ServerPlayer sp : this.m_9236_().m_45976_(ServerPlayer.class, this.m_20191_().m_82400_(3.0))) {
                    if (sp.m_6084_() && this.m_20280_(sp) <= 9) {
                        if (f_19797_ % 2 == 0) {
                            sp.f_19802_ = 0;
                            // Checked before the hit because health is read before it drops;
                            // stalker1 calls m_146870_ only when that 1.0 hit ended the player.
                            boolean willBeFatal = sp.m_21223_() <= 1.0F;
                            sp.m_6469_(this.m_9236_().m_269111_().m_269264_(), 1.0F);
                            if (willBeFatal && !sp.m_6084_()) {
                                if (TYPE_MOVE.equals(characterName)) this.m_146870_();
                            }
                        }
                        // Breaking after the first qualifying player limits damage to one player
                        // per call.
                        break;
                    }
                }
            }

            // A "head" entity calls m_146870_ as soon as any player is within 2 blocks.
            if ("head".equals(characterName)) {
                Player nearestPlayer = this.m_9236_().m_45930_(this, 2.0);
                if (nearestPlayer != null) {
                    this.m_146870_();
                    return;
                }
            }

            // --- LÓGICA DE SONIDOS ---
            if (--lifetimeTicks <= 0) {
                this.m_146870_();
                return;
            } else {
                if (soundCooldownTicks > 0) soundCooldownTicks--;
                if (doorSoundCooldownTicks > 0) doorSoundCooldownTicks--;

                // 1. Voces aleatorias - Cada 20s en 25 bloques
                Player nearestPlayer = this.m_9236_().m_45930_(this, 25.0);
                if (nearestPlayer != null) {
                    double distanceSq = this.m_20280_(nearestPlayer);
                    if (distanceSq <= 2500 && soundCooldownTicks == 0) {
                        playRandomStalkerSound(nearestPlayer);
                        // 400 calls pass before the next voice line.
                        soundCooldownTicks = 400;
                    }
                }

                // 2. Sonido de Sirena - Cada 20s en 40 bloques
                if (sirenCooldownTicks > 0) {
                    sirenCooldownTicks--;
                } else {
                    Player nearbyPlayer = this.m_9236_().m_45930_(this, 40.0);
                    if (nearbyPlayer != null && isNightOrInCave(nearbyPlayer)) {
                        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.SIRENNEAR.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
                        sirenCooldownTicks = 400;
                    }
                }

                // Aviso en la barra de acción mientras no se haya activado el evento de esconderse
                if (TYPE_MITAD.equals(this.characterName)) {
                    if (targetPlayerForTimer == null || !targetPlayerForTimer.m_6084_()) {
                        Player nearest = this.m_9236_().m_45930_(this, 50.0);
                        if (nearest instanceof ServerPlayer sp) {
                            targetPlayerForTimer = sp;
                        }
                    }
                    if (!hasTriggeredHideEvent && targetPlayerForTimer != null && targetPlayerForTimer.m_6084_()) {
                        targetPlayerForTimer.m_240418_(Component.m_237113_("§cAlgo te está observando..."), true);
                    }
                }
            }
            // Runs on every call where m_5776_() is false and the lifetime has not run out.
            handleMitadLogic();
        }
    }

    /**
     * True at night, or when the player is below Y 63 with sky light under 4; for example, Y 40
     * with sky light 0 counts as a cave.
     */
    private boolean isNightOrInCave(Player player) {
        Level world = this.m_9236_();
        boolean isNightTime = world.m_46462_();
        BlockPos playerPos = player.m_20183_();
        boolean isUnderground = playerPos.m_123342_() < 63 && world.m_45517_(LightLayer.SKY, playerPos) < 4;
        return isNightTime || isUnderground;
    }

    /**
     * The sound is played through the player rather than the level. Silent-type names always get
     * MUDO, and other names pick one of three voices from a draw with bound 3.
     */
    private void playRandomStalkerSound(Player player) {
        if ("silent".equals(this.characterName) || "silent_hablando".equals(this.characterName) || "stalker_2".equals(this.characterName)) {
            player.m_6330_(ModSounds.MUDO.get(), SoundSource.AMBIENT, 1.0f, 1.0f);
        } else {
            int selector = this.f_19796_.m_188503_(3);
            SoundEvent soundToPlay = switch (selector) {
                case 0 -> ModSounds.STALKER_VOICE_1.get();
                case 1 -> ModSounds.STALKER_VOICE_2.get();
                default -> ModSounds.STALKER_VOICE_3.get();
            };
            player.m_6330_(soundToPlay, SoundSource.AMBIENT, 1.0f, 1.0f);
        }
    }

    /**
     * Overrides the random lifetime; a value of 0 or below calls m_146870_ on the next call where
     * m_5776_() is false.
     */
    public void setLifetime(int ticks) {
        this.lifetimeTicks = ticks;
    }

    /**
     * Idempotent: only the first call sets the target. For example, starting at Y 70 the target
     * becomes 65. The sound and hide event run only when m_5776_() is false, and only if a timer
     * player exists.
     */
    public void triggerDescend() {
        if (!isDescending) {
            isDescending = true;
            targetYAfterDescend = this.m_20186_() - 5;
            if (!this.m_9236_().m_5776_()) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.RUN.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
                if (targetPlayerForTimer != null && !hasTriggeredHideEvent) {
                    hasTriggeredHideEvent = true;
                    StalkerHideEventManager.startHideEvent(targetPlayerForTimer, this.m_20183_());
                }
            }
        }
    }

    /**
     * Each call moves down 0.27, so a 5-block drop takes 19 calls (5 / 0.27 ≈ 18.5) before
     * m_146870_.
     */
    private void handleDescendingMovement() {
        if (this.m_20186_() > targetYAfterDescend) {
            this.m_6034_(this.m_20185_(), this.m_20186_() - 0.27, this.m_20189_());
        } else {
            if (!this.m_9236_().m_5776_()) {
                this.m_146870_();
            }
        }
    }

    /**
     * An existing targetPlayerForTimer is used whatever its distance. The squared-distance test of
     * 225 (15 blocks) still applies, and because descending makes m_8119_ return early, this runs
     * only until the first trigger.
     */
    private void handleMitadLogic() {
        if (TYPE_MITAD.equals(this.characterName)) {
            Entity closestPlayer = targetPlayerForTimer != null ? targetPlayerForTimer : this.m_9236_().m_45930_(this, 15.0);
            if (closestPlayer != null && this.m_20280_(closestPlayer) <= 225.0) {
                this.triggerDescend();
                this.blindnessDelayTicks = 20;
            }
        }
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Width and height per name; unknown names fall to the default of 0.6 by 1.9.
        switch (characterName) {
            case "hand":
            case "head":
            case TYPE_ACECHO:
            case TYPE_SILENT_HAND:
            case TYPE_STALKER_ACECHANDO:
                return EntityDimensions.m_20395_(0.5f, 0.5f);
            case TYPE_MITAD:
                return EntityDimensions.m_20395_(0.6f, 1.5f);
            case TYPE_MOVE:
                return EntityDimensions.m_20395_(0.6f, 1.8f);
            default:
                return EntityDimensions.m_20395_(0.6f, 1.9f);
        }
    }

    /**
     * Only the name, lifetime and door cooldown are written; the descend state and timer target
     * are not persisted.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("CharacterName", this.characterName);
        tag.m_128405_("LifetimeTicks", this.lifetimeTicks);
        tag.m_128405_("DoorSoundCooldownTicks", this.doorSoundCooldownTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Keys that are missing leave the values set by the constructor in place.
        super.m_7378_(tag);
        if (tag.m_128441_("LifetimeTicks")) this.lifetimeTicks = tag.m_128451_("LifetimeTicks");
        if (tag.m_128441_("DoorSoundCooldownTicks")) this.doorSoundCooldownTicks = tag.m_128451_("DoorSoundCooldownTicks");
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_276093_(DamageTypes.f_268671_)) return false;
        return TYPE_MOVE.equals(characterName) ? super.m_6469_(source, amount) : false;
    }

    /**
     * Only stalker1 returns true here.
     */
    @Override
    public boolean m_6094_() {
        return TYPE_MOVE.equals(characterName);
    }

    /**
     * Only stalker1 returns true here.
     */
    @Override
    public boolean m_5829_() {
        return TYPE_MOVE.equals(characterName);
    }

    public String getCharacterName() {
        return characterName;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("§4Stalker");
    }

    /**
     * stalker_mitad has a 1.5-high box and uses 1.35; every other variant uses 1.62.
     */
    @Override
    protected float m_6431_(Pose pPose, EntityDimensions pDimensions) {
        if (TYPE_MITAD.equals(this.characterName)) return 1.35F;
        return 1.62F;
    }
}
