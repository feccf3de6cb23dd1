// Stand-in for Minecraft's EntityTypeTest: a cast test by class.
package net.minecraft.world.level.entity;

import javax.annotation.Nullable;

public interface EntityTypeTest<B, T extends B> {
    /** tryCast */
    @Nullable
    T m_141992_(B entity);

    /** forClass */
    static <B, T extends B> EntityTypeTest<B, T> m_156916_(Class<T> cls) {
        return e -> cls.isInstance(e) ? cls.cast(e) : null;
    }
}
