// Stand-in for Minecraft's DamageTypeTags: the tag the mod tests.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(new ResourceLocation("bypasses_invulnerability"));

    private DamageTypeTags() {
    }
}
