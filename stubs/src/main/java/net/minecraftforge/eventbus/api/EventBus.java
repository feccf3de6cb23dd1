// Stand-in for Forge's event bus implementation: listeners by event type, subclasses included.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {}

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) {
                continue;
            }
            m.setAccessible(true);
            Object self = statics ? null : target;
            listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(self, e);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause() instanceof RuntimeException re ? re : new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        listeners.add(new Listener(type, e -> consumer.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        // Every matching listener runs in registration order, even after one cancels, while
        // Forge's bus orders listeners by priority and skips cancelled events for listeners that
        // don't accept them.
        for (Listener l : listeners) {
            if (l.type().isInstance(event)) {
                l.call().accept(event);
            }
        }
        return event.isCanceled();
    }
}
