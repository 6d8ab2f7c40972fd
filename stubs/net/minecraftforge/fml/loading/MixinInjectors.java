// Stand-in for Mixin as Forge runs it: reads the mixin configs named in the jar manifests' MixinConfigs and applies their @Inject(at = @At("RETURN")) handlers to the target's return value.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class MixinInjectors {
    private record Injector(Object mixin, Method handler) {}

    private static final Map<String, List<Injector>> RETURN_INJECTORS = new HashMap<>();

    private MixinInjectors() {}

    /** Loads every config named by a MixinConfigs manifest entry, with its common and client mixins. */
    public static void load(ClassLoader loader) throws Exception {
        for (URL url : java.util.Collections.list(loader.getResources("META-INF/MANIFEST.MF"))) {
            String configs;
            try (InputStream in = url.openStream()) {
                configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            }
            if (configs == null) continue;
            for (String config : configs.split(",")) loadConfig(loader, config.trim());
        }
    }

    private static void loadConfig(ClassLoader loader, String config) throws Exception {
        InputStream in = loader.getResourceAsStream(config);
        if (in == null) throw new IllegalStateException("Mixin config " + config + " not found");
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String pkg = json.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            JsonArray names = json.getAsJsonArray(side);
            if (names != null) for (var name : names) addMixin(loader, pkg + "." + name.getAsString());
        }
        HostLog.say("mixin config " + config + " applied");
    }

    private static void addMixin(ClassLoader loader, String className) throws Exception {
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) throw new IllegalStateException("Mixin class " + className + " not found");
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<String> targets = new ArrayList<>();
        if (node.invisibleAnnotations != null) {
            for (AnnotationNode a : node.invisibleAnnotations) {
                if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
                for (int i = 0; i < a.values.size(); i += 2) {
                    if (a.values.get(i).equals("value")) for (Object t : (List<?>) a.values.get(i + 1)) targets.add(((Type) t).getClassName());
                }
            }
        }
        if (targets.isEmpty()) throw new IllegalStateException(className + " is not a @Mixin");
        Class<?> mixin = Class.forName(className, false, loader);
        Object instance = null;
        for (Method m : mixin.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            if (inject == null) continue;
            for (At at : inject.at()) {
                // Only RETURN points are applied; handlers at HEAD, INVOKE or any other point are
                // skipped without error, whereas Mixin applies them.
                if (!at.value().equals("RETURN")) continue;
                if (instance == null) {
                    Constructor<?> c = mixin.getDeclaredConstructor();
                    c.setAccessible(true);
                    // Handlers run on this separate instance of the mixin class, not merged into
                    // the target as Mixin does, so their this and any shadowed fields do not refer
                    // to the target object.
                    instance = c.newInstance();
                }
                m.setAccessible(true);
                for (String target : targets) {
                    for (String method : inject.method()) RETURN_INJECTORS.computeIfAbsent(target + "#" + method, k -> new ArrayList<>()).add(new Injector(instance, m));
                }
            }
        }
    }

    /** Runs the RETURN injectors of target#method: each gets the arguments and a CallbackInfoReturnable holding the value. */
    @SuppressWarnings("unchecked")
    public static <R> R applyReturn(Class<?> target, Object self, String method, R value, Object... args) {
        // The self argument is not passed to the handlers.
        for (Injector injector : RETURN_INJECTORS.getOrDefault(target.getName() + "#" + method, List.of())) {
            CallbackInfoReturnable<R> cir = new CallbackInfoReturnable<>(method, true, value);
            Object[] full = java.util.Arrays.copyOf(args, args.length + 1);
            full[args.length] = cir;
            try {
                injector.handler().invoke(injector.mixin(), full);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            value = cir.getReturnValue();
        }
        return value;
    }
}
