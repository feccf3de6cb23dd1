// Stand-in for Forge's IForgeRegistry: values by registry name.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Registries here never freeze, so register works at any time, unlike Forge's, which refuse it
 * once frozen.
 */
public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    void register(ResourceLocation key, V value);

    static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new LinkedHashMap<>();
        return new IForgeRegistry<>() {
            public V getValue(ResourceLocation key) {
                return entries.get(key);
            }

            public boolean containsKey(ResourceLocation key) {
                return entries.containsKey(key);
            }

            public void register(ResourceLocation key, V value) {
                if (entries.putIfAbsent(key, value) != null) {
                    throw new IllegalStateException("Duplicate registration " + key);
                }
            }
        };
    }
}
