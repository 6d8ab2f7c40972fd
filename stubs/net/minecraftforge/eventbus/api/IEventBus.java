// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class hooks its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** The event type is resolved from the consumer, as Forge does with typetools. */
    <T extends Event> void addListener(Consumer<T> listener);

    boolean post(Event event);
}
