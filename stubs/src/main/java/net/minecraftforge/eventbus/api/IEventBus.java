// Stand-in for Forge's IEventBus, implemented by EventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls every listener whose event type matches; true when the event was cancelled. */
    boolean post(Event event);
}
