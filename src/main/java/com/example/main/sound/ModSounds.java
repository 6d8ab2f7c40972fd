/*
 * Registers the mod's sound events under the "stalker" namespace through one deferred register,
 * one entry per sound name. Each public constant is a handle that is filled only after register
 * has attached SOUND_EVENTS to a mod event bus, so callers such as RandomAtmosphereManager read
 * them with get() during play rather than at class load.
 */
package com.example.main.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * The namespace here must match the one passed to ResourceLocation in registerSoundEvent, or
     * the registry key and the event's own location would disagree.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "stalker");


    public static final RegistryObject<SoundEvent> THEENTITYCHASE =
            registerSoundEvent("theentitychase");

    public static final RegistryObject<SoundEvent> LAVENDER =
            registerSoundEvent("lavender");

    public static final RegistryObject<SoundEvent> MUDO =
            registerSoundEvent("mudo");

    public static final RegistryObject<SoundEvent> SIRENNEAR =
            registerSoundEvent("sirennear");

    public static final RegistryObject<SoundEvent> THE_SLIP =
            registerSoundEvent("the_slip_ambience");

    public static final RegistryObject<SoundEvent> THE_SPHERE =
            registerSoundEvent("the_sphere_spawn");

    public static final RegistryObject<SoundEvent> WASONCE_DISAPPEAR =
            registerSoundEvent("wasonce_disappear");

    public static final RegistryObject<SoundEvent> PASOS_BOTAS =
            registerSoundEvent("pasos_botas");
    // SONIDOS DEL STALKER
    public static final RegistryObject<SoundEvent> STALKER_VOICE_1 =
            registerSoundEvent("stalker_voice1");

    public static final RegistryObject<SoundEvent> STALKER_VOICE_2 =
            registerSoundEvent("stalker_voice2");

    public static final RegistryObject<SoundEvent> STALKER_VOICE_3 =
            registerSoundEvent("stalker_voice3");
    public static final RegistryObject<SoundEvent> RUN =
            registerSoundEvent("run");
    public static final RegistryObject<SoundEvent> PUERTA =
            registerSoundEvent("puerta");
    public static final RegistryObject<SoundEvent> GOLPEAR_VENTANA =
            registerSoundEvent("golpear_ventana");



    /**
     * Registers a supplier, not the event itself: the lambda runs only when the register fires on
     * the bus, and it captures name so the registry key and the location built inside share the
     * same path.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () ->
                SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("stalker", name))
        );
    }

    /**
     * Call once during mod construction with the mod event bus; until then every RegistryObject in
     * this class is empty and get() on it fails.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
