// Stand-in for Minecraft's SynchedEntityData: values defined once, read only when defined; a
// changed value calls the entity's m_7350_.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

/**
 * Ids come from one global counter here, whereas Minecraft numbers them per entity class after its
 * superclass's; a change is not marked for sending.
 */
public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.putIfAbsent(key.id(), value) != null) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id());
        }
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!items.containsKey(key.id())) {
            throw new IllegalStateException("Undefined data item " + key.id());
        }
        return (T) items.get(key.id());
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(m_135370_(key), value)) {
            items.put(key.id(), value);
            entity.m_7350_(key);
        }
    }
}
