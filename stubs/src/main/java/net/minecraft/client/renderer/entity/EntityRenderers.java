// Stand-in for Minecraft 1.20.1's EntityRenderers: the registered providers and a factory.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    // Builds the renderer registered for the type; null if none.
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<? extends T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }
}
