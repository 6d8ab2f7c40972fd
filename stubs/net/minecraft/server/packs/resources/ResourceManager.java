// Stand-in for Minecraft's resource manager: resources are read from the classpath under assets/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {}

    private static String file(ResourceLocation id) {
        return "assets/" + id.getNamespace() + "/" + id.getPath();
    }

    public static boolean exists(ResourceLocation id) {
        return ResourceManager.class.getClassLoader().getResource(file(id)) != null;
    }

    /**
     * Only the classpath is searched; Minecraft's manager also layers resource packs.
     */
    public static InputStream open(ResourceLocation id) {
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(file(id));
        if (in == null) throw new IllegalStateException("Missing resource: " + id);
        return in;
    }
}
