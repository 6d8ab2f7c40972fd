/*
 * Loads the mod and builds the example world as the entry point does, then checks what was
 * registered. It checks 12 entity types and 14 sound events, a health-style attribute of 20 or 30
 * for each living type, and none for the flying block. Each type must map to its expected renderer
 * class, and the channel must carry both packets.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.client.renderer.FlyingBlockRenderer;
import com.example.client.renderer.StalkerAnimationRenderer;
import com.example.client.renderer.StalkerRenderer;
import com.example.client.renderer.StalkerWindowAnimationRenderer;
import com.example.main.networking.ModMessages;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.HostLog;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import run.Example;

/** Loading the mod as the start does registers its content, attributes, renderers, model layer and channel. */
class LoadTest {
    /**
     * Eleven living types; with flying_block they make up the 12 entity types checked below.
     */
    private static final List<String> LIVING = List.of("stalker_mitad", "stalker_acechando", "hand", "head", "stalker1", "stalker3",
            "stalker4", "silent", "silent_hablando", "stalker", "stalker2");

    private static EntityType<?> type(String name) {
        return ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("stalker", name));
    }

    @Test
    void loadingRegistersEverythingTheModDeclares() {
        ModLoader.load();
        MinecraftServer server = Example.buildWorld(1L);

        assertTrue(HostLog.LINES.stream().anyMatch(l -> l.contains("loaded stalker")));
        assertEquals(12, ForgeRegistries.ENTITY_TYPES.getKeys().size());
        // ModSounds declares 14 sound events.
        assertEquals(14, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        for (String name : LIVING) {
            // The two GeckoLib-rendered types get 20.0 and all the others 30.0.
            assertEquals(name.equals("stalker") || name.equals("stalker2") ? 20.0 : 30.0,
                    DefaultAttributes.getSupplier(type(name)).getValue(Attributes.f_22276_), name);
        }
        // flying_block is not living, so it has no default attribute supplier.
        assertEquals(null, DefaultAttributes.getSupplier(type("flying_block")));

        var dispatcher = Minecraft.m_91087_().getEntityRenderDispatcher();
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            // A fresh entity of each type is created so the dispatcher can look up its renderer.
            var renderer = dispatcher.getRenderer(ForgeRegistries.ENTITY_TYPES.getValue(id).m_20615_(server.m_129783_()));
            Class<?> expected = switch (id.getPath()) {
                case "stalker" -> StalkerAnimationRenderer.class;
                case "stalker2" -> StalkerWindowAnimationRenderer.class;
                case "flying_block" -> FlyingBlockRenderer.class;
                default -> StalkerRenderer.class; // its constructor bakes the STALKER layer
            };
            assertInstanceOf(expected, renderer, id.toString());
        }

        var channel = NetworkRegistry.getChannel(ResourceLocation.fromNamespaceAndPath("stalker", "main"));
        assertNotNull(channel);
        // Expects the two packet classes in the order register adds them.
        assertEquals(List.of(ModMessages.NotchShaderPacket.class, ModMessages.RedPulsePacket.class), List.copyOf(channel.getMessages().keySet()));
    }
}
