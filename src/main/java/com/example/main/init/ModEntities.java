/*
 * Registers the mod's entity types under the "stalker" namespace through one deferred register.
 * Nine of them share the StalkerEntity class and differ only by the id passed to its constructor,
 * while three more use their own classes. Each static field adds its entry while the class
 * initializes, so all entries are queued before register attaches the deferred register to the
 * bus, and each RegistryObject resolves only once that registration has run.
 */
package com.example.main.init;

import com.example.main.entity.FlyingBlockEntity;
import com.example.main.entity.StalkerAnimationEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Declared before every registering field, since those initializers run in textual order and
     * would otherwise call register on a null field.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stalker");
    
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_MITAD = createStalker("stalker_mitad");

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_ACECHANDO = createStalker("stalker_acechando");

    public static final RegistryObject<EntityType<StalkerEntity>> HAND = createStalker("hand");

    public static final RegistryObject<EntityType<StalkerEntity>> HEAD = createStalker("head");

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_1 = createStalker("stalker1");

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_3 = createStalker("stalker3");

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_4 = createStalker("stalker4");

    public static final RegistryObject<EntityType<StalkerEntity>> SILENT = createStalker("silent");

    public static final RegistryObject<EntityType<StalkerEntity>> SILENT_HABLANDO = createStalker("silent_hablando");

    private static RegistryObject<EntityType<StalkerEntity>> createStalker(String id) {
        // The supplier runs only when the registry fires. The lambda captures id so each spawned
        // StalkerEntity knows its variant, and every variant gets the same 0.75 by 1.75 collision
        // box in the MISC category.
        return ENTITIES.register(id, () -> EntityType.Builder.m_20704_(
            (type, world) -> new StalkerEntity(type, world, id),
            MobCategory.MISC
        ).m_20699_(0.75f, 1.75f).m_20712_(id));
    }

    /**
     * Calling this loads the class first, so the static fields above and below have already queued
     * all twelve types before the bus is attached.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }

    public static final RegistryObject<EntityType<StalkerAnimationEntity>> STALKER = ModEntities.ENTITIES.register("stalker",
            () -> EntityType.Builder.m_20704_(StalkerAnimationEntity::new,
                            MobCategory.MONSTER) // Categoría
                    .m_20699_(1.0F, 4.0F) // Tamaño de colisión (ancho, alto)
                    .m_20712_("stalker")); // ID del recurso
    
    public static final RegistryObject<EntityType<StalkerWindowAnimationEntity>> STALKER_2 =
    ModEntities.ENTITIES.register("stalker2", () -> EntityType.Builder
            .m_20704_(StalkerWindowAnimationEntity::new, MobCategory.MONSTER)
            .m_20699_(1.0F, 1.0F)
            .m_20712_("stalker2"));

    public static final RegistryObject<EntityType<FlyingBlockEntity>> FLYING_BLOCK =
    ModEntities.ENTITIES.register("flying_block", () -> EntityType.Builder
            .m_20704_(FlyingBlockEntity::new, MobCategory.MISC)
            .m_20699_(1.0F, 1.0F)
            .m_20712_("flying_block"));
}
