// Stand-in for Minecraft's DamageType: its message id and the tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String f_268677_, Set<TagKey<DamageType>> tags) {
    public DamageType(String msgId) {
        this(msgId, Set.of());
    }
}
