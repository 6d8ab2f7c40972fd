// Stand-in for Forge's mod loading: finds the mod through META-INF/mods.toml, constructs its @Mod class, registers its
// @Mod.EventBusSubscriber classes found by scanning the mod's classes, and fires the loading events in Forge's order.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.HostLog;
import net.minecraftforge.fml.loading.MixinInjectors;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Fixed to the client, so subscribers limited to DEDICATED_SERVER are never registered.
     */
    private static final Dist DIST = Dist.CLIENT;
    private static IEventBus modBus;
    private static Object mod;

    private ModLoader() {}

    /** Loads the mod as Forge does on a client; once per process, later calls do nothing. */
    public static synchronized Object load() {
        if (mod != null) return mod;
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            MixinInjectors.load(loader);
            URL toml = loader.getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            String modId = modId(toml);
            List<Class<?>> classes = scan(toml, loader);

            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            modBus = new EventBus();
            FMLJavaModLoadingContext.begin(modBus);
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(DIST) || !(sub.modid().isEmpty() || sub.modid().equals(modId))) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }

            // Only these two registries get a RegisterEvent, where Forge fires one for every
            // registry, so a DeferredRegister for any other registry stays empty.
            fireRegistry(ForgeRegistries.SOUND_EVENTS, "sound event");
            fireRegistry(ForgeRegistries.ENTITY_TYPES, "entity type");
            Map<EntityType<?>, AttributeSupplier> attributes = new HashMap<>();
            modBus.post(new EntityAttributeCreationEvent(attributes));
            attributes.forEach(DefaultAttributes::put);
            // No FMLClientSetupEvent or other lifecycle events follow, unlike Forge on a client.
            modBus.post(new FMLCommonSetupEvent());

            EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
            modBus.post(layers);
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            Minecraft.m_91087_().getEntityRenderDispatcher().createRenderers(renderers.getRenderers(), layers.getLayerDefinitions());
            HostLog.say("loaded " + modId + ": " + attributes.size() + " attribute sets, " + layers.getLayerDefinitions().size()
                    + " model layers, " + renderers.getRenderers().size() + " entity renderers");
            return mod;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load the mod", e.getCause() != null ? e.getCause() : e);
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException(e);
        }
    }

    private static void fireRegistry(IForgeRegistry<?> registry, String what) {
        modBus.post(new RegisterEvent(registry));
        registry.getKeys().forEach(id -> HostLog.say("registered " + what + " " + id));
    }

    private static String modId(URL toml) throws Exception {
        try (InputStream in = toml.openStream()) {
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            return m.group(1);
        }
    }

    /** Every class in the mod file that holds mods.toml (a folder or a jar). */
    private static List<Class<?>> scan(URL toml, ClassLoader loader) throws Exception {
        URI uri = toml.toURI();
        Path root;
        if (uri.getScheme().equals("jar")) {
            root = FileSystems.newFileSystem(Path.of(URI.create(uri.getSchemeSpecificPart().split("!")[0])), loader).getPath("/");
        } else {
            root = Path.of(uri).getParent().getParent();
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = root.relativize(p).toString().replace('\\', '/');
                if (!rel.endsWith(".class") || rel.endsWith("module-info.class") || rel.endsWith("package-info.class")) continue;
                classes.add(Class.forName(rel.substring(0, rel.length() - 6).replace('/', '.'), false, loader));
            }
        }
        return classes;
    }
}
