/*
 * Supplies an attribute set for each custom entity type when the mod bus fires the attribute
 * creation event; the annotation subscribes the static handler on the MOD bus for the "stalker"
 * mod without any manual registration. Three attribute sources are used: most types share
 * StalkerEntity's, while STALKER and STALKER_2 take theirs from their own animation entity
 * classes.
 */
package com.example.main.world;

import com.example.main.entity.StalkerAnimationEntity;
import com.example.main.entity.StalkerEntity;
import com.example.main.entity.StalkerWindowAnimationEntity;
import com.example.main.init.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stalker", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityAttributeEventHandler {

    /**
     * Each put pairs an entity type from ModEntities, resolved with get() and so only valid once
     * those types are registered, with the result of m_22265_ on the builder from that class's
     * createAttributes. A type left out of this method gets no entry from this handler.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // 1. Stalker Animation
        event.put(ModEntities.STALKER.get(),
                StalkerAnimationEntity.createAttributes().m_22265_());

        // 2. Stalker Type 1
        event.put(ModEntities.STALKER_1.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 3. Stalker Window Animation
        event.put(ModEntities.STALKER_2.get(),
                StalkerWindowAnimationEntity.createAttributes().m_22265_());

        // 4. Stalker Type 3
        event.put(ModEntities.STALKER_3.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 5. Stalker Type 4
        event.put(ModEntities.STALKER_4.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 6. Stalker Mitad
        event.put(ModEntities.STALKER_MITAD.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 7. Stalker Acechando
        event.put(ModEntities.STALKER_ACECHANDO.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 8. Hand Entity
        event.put(ModEntities.HAND.get(),
                StalkerEntity.createAttributes().m_22265_());

        // 9. Head Entity
        event.put(ModEntities.HEAD.get(),
                StalkerEntity.createAttributes().m_22265_());
        // Silent Entity
        event.put(ModEntities.SILENT.get(),
                StalkerEntity.createAttributes().m_22265_());
        // Silent Hablando Entity
        event.put(ModEntities.SILENT_HABLANDO.get(),
                StalkerEntity.createAttributes().m_22265_());
    }
}
