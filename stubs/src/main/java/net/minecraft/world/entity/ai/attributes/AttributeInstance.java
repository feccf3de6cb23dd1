// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

public class AttributeInstance {
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double base) {
        this.base = base;
    }

    /** getModifier */
    @Nullable
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    /** addPermanentModifier */
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** removeModifier */
    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    /** getValue: additions, then base multipliers, then total multipliers. */
    public double m_22135_() {
        double v = base;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADDITION) {
                v += m.amount();
            }
        }
        double total = v;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) {
                total += v * m.amount();
            }
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                total *= 1 + m.amount();
            }
        }
        // Not clamped to the attribute's range, unlike the real getValue.
        return total;
    }
}
