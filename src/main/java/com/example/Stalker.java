package com.example;

import com.example.client.event.AtmosphereShaderManager;
import com.example.client.event.ClientEventHandler;
import com.example.client.event.StalkerManager;
import com.example.client.model.ModEntityModelLayers;
import com.example.client.model.StalkerModel;
import com.example.client.renderer.FlyingBlockRenderer;
import com.example.client.renderer.StalkerAnimationRenderer;
import com.example.client.renderer.StalkerRenderer;
import com.example.client.renderer.StalkerWindowAnimationRenderer;
import com.example.main.event.DoorStalkerSpawner;
import com.example.main.event.StalkerWindowSpawner;
import com.example.main.init.ModEntities;
import com.example.main.networking.ModMessages;
import com.example.main.sound.ModSounds;
import com.example.main.world.EntityAttributeEventHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import software.bernie.geckolib.GeckoLib;

/**
 * Clase principal del mod "Stalker" (Forge).
 *
 * <p>Registra entidades, sonidos, mensajes de red y los manejadores de eventos
 * del mod, y define los suscriptores de eventos de cliente y servidor.</p>
 */
@Mod(Stalker.MODID)
public class Stalker {
	// El ID base del mod
	public static final String MODID = "stalker";

	// Logger del mod, útil para debugging
	public static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Everything in this constructor runs once at mod load, before any of the events it subscribes
	 * to can fire, so registrations and listeners must be set up here and not later.
	 */
	public Stalker() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

		// --- 1. REGISTRO DE CONTENIDO (DeferredRegister) ---
		// Esto conecta tus clases de registro con el bus de eventos de tu mod.
		ModEntities.register(modEventBus);
		// Entities and sounds are attached to the mod bus here so their registry objects resolve
		// before the renderer registration below calls get() on them.
		ModSounds.register(modEventBus);

		// Network messages are registered directly, not through the mod bus, so they exist as soon
		// as the mod is constructed.
		ModMessages.register();

		// --- 2. SUSCRIPCIÓN A EVENTOS ---

		// Forge Event Bus (para eventos globales como el tick del jugador)
		MinecraftForge.EVENT_BUS.register(StalkerManager.class);

		// Mod Event Bus (para eventos del mod, como los atributos de entidades)
		modEventBus.register(EntityAttributeEventHandler.class);

		// Common setup runs on both physical sides, so anything started from it must not touch
		// client-only classes.
		modEventBus.addListener(this::commonSetup);
		// Registering the instance hooks its non-static @SubscribeEvent methods (it has none);
		// onRegisterCommands carries no annotation and is added explicitly on the next line.
		MinecraftForge.EVENT_BUS.register(this);
		MinecraftForge.EVENT_BUS.addListener(this::onRegisterCommands);
	}


	/**
	 * Configuración común (server + client).
	 * Útil para tareas como inicializar GeckoLib.
	 */
	private void commonSetup(final FMLCommonSetupEvent event) {
		// Inicializar GeckoLib
		GeckoLib.initialize();
		LOGGER.info("Stalker Mod inicializado correctamente.");
	}

	// --------------------------------------------------------------------------
	// EVENTOS DEL BUS DE FORGE
	// --------------------------------------------------------------------------

	public void onRegisterCommands(RegisterCommandsEvent event) {
		// Sin comandos que registrar por ahora.
	}

	// --------------------------------------------------------------------------
	// REGISTRO DE RENDERIZADORES Y MODELOS (SOLO CLIENTE)
	// --------------------------------------------------------------------------

	// Clase interna anotada para el lado del cliente (rendering y modelos)
	@Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ClientModEvents {

		/**
		 * This runs only on the client because the enclosing class is limited to Dist.CLIENT;
		 * every entity type needs a renderer registered here or it cannot be drawn.
		 */
		@SubscribeEvent
		public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {

			// 1. Registrar Renderers Estándar (Usan StalkerRenderer)
			// Este array debe contener todos los RegistryObject de EntityType que usan StalkerRenderer.
			RegistryObject<?>[] standardStalkers = new RegistryObject<?>[] {
					ModEntities.STALKER_MITAD, ModEntities.HAND, ModEntities.HEAD,
					ModEntities.STALKER_ACECHANDO, ModEntities.STALKER_1,
					ModEntities.STALKER_3, ModEntities.STALKER_4
			};

			// The raw EntityType cast is needed because the array holds RegistryObject<?>; an
			// entry that is not an entity type fails here at runtime, not at compile time.
			for (RegistryObject<?> entity : standardStalkers) {
				event.registerEntityRenderer(
						(EntityType) entity.get(),
						StalkerRenderer::new
				);
			}

			// 2. Registrar Renderers de las variantes Silent (también usan StalkerRenderer)
			RegistryObject<?>[] silentVariants = new RegistryObject<?>[] {
					ModEntities.SILENT, ModEntities.SILENT_HABLANDO
			};

			// The silent variants share StalkerRenderer with the standard group and are listed
			// separately only for grouping.
			for (RegistryObject<?> entity : silentVariants) {
				event.registerEntityRenderer(
						(EntityType) entity.get(),
						StalkerRenderer::new
				);
			}

			// Renderers con clases específicas (Animaciones GeckoLib)

			event.registerEntityRenderer(
					ModEntities.STALKER.get(),
					StalkerAnimationRenderer::new
			);
			// STALKER and STALKER_2 use GeckoLib renderers, so they must not also appear in the
			// arrays above.
			event.registerEntityRenderer(
					ModEntities.STALKER_2.get(),
					StalkerWindowAnimationRenderer::new
			);

			// 3. Registrar FlyingBlockRenderer (Entidades de Bloque)
			event.registerEntityRenderer(
					ModEntities.FLYING_BLOCK.get(), // Usar .get() para obtener el EntityType
					FlyingBlockRenderer::new
			);
		}

		/**
		 * The layer defined here must match the ModelLayerLocation that StalkerRenderer bakes, or
		 * the model part lookup fails.
		 */
		@SubscribeEvent
		public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
			// Se encarga de definir la geometría (modelo) de tu entidad
			event.registerLayerDefinition(ModEntityModelLayers.STALKER, StalkerModel::getTexturedModelData);
		}
	}

	// --------------------------------------------------------------------------
	// EVENTOS Y MANAGERS GLOBALES (CLIENT & SERVER TICK)
	// --------------------------------------------------------------------------

	// 1. Clase Cliente
	@Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
	public static class ClientForgeEvents {
		// Escuchar el ClientTickEvent del cliente en Forge
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Work is done only in the END phase so it runs once per tick, not twice.
			if (event.phase == TickEvent.Phase.END) {
				// No level is loaded, for example in menus, so shader and effect updates are
				// skipped.
				if (Minecraft.m_91087_().f_91073_ != null) {
					AtmosphereShaderManager.tick(Minecraft.m_91087_());
					ClientEventHandler.onClientTick(Minecraft.m_91087_());
				}
			}
		}
	}

	// 2. Clase Servidor
	@Mod.EventBusSubscriber(modid = Stalker.MODID)
	public static class ServerForgeEvents {
		// Escuchar el ServerTickEvent del servidor en Forge
		@SubscribeEvent
		public static void onServerTick(TickEvent.ServerTickEvent event) {
			// Only the END phase is handled, so the spawners tick once per server tick.
			if (event.phase == TickEvent.Phase.END) {
				if (!event.getServer().m_129918_()) {
					// DoorStalkerSpawner y StalkerWindowSpawner dependen del ServerLevel
					DoorStalkerSpawner.tick(event.getServer().m_129783_());
					// Both spawners receive the same level object within one tick.
					StalkerWindowSpawner.tick(event.getServer().m_129783_());
				}
			}
		}
	}
}
