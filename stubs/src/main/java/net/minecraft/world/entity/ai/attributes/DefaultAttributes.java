// Stand-in for Minecraft's DefaultAttributes (with Forge's additions): the attributes each
// living entity type starts with. Players get health and a walking speed of 0.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.f_20532_,
            AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20).m_22268_(Attributes.f_22279_, 0.1).m_22265_()));

    private DefaultAttributes() {
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** getSupplier: base values, none for a type without attributes. */
    public static Map<Attribute, Double> m_22297_(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        return s == null ? Map.of() : s.bases();
    }
}
