// Stand-in for Minecraft's DamageSource: a type, the direct entity and the causing one.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;

    public DamageSource(DamageType type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    /** type */
    public DamageType m_269415_() {
        return type;
    }

    /** is(tag) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }

    /** getEntity: who caused it. */
    @Nullable
    public Entity m_7639_() {
        return causing;
    }

    /** getDirectEntity: what hit. */
    @Nullable
    public Entity m_7640_() {
        return direct;
    }
}
