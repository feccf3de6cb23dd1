// Stand-in for Minecraft's AttributeSupplier: base values by attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public record AttributeSupplier(Map<Attribute, Double> bases) {
    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> bases = new HashMap<>();

        /** add */
        public Builder m_22268_(Attribute attribute, double base) {
            // Adding after build still works here, unlike Minecraft's builder, which throws once
            // built.
            bases.put(attribute, base);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(Map.copyOf(bases));
        }
    }
}
