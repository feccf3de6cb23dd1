/*
 * Declares the entity type registry for the solsatro namespace and the hostage type in it; the
 * supplier runs only when Forge fires that registry, so HOSTAGE holds no value before then.
 */
package com.solsatro;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entity type registration for the hostage.
 */
public final class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "solsatro");

    /**
     * The 0.6 by 1.2 size set here is replaced per pose by HostageEntity's sitting and carried
     * hitboxes.
     */
    public static final RegistryObject<EntityType<HostageEntity>> HOSTAGE = ENTITIES.register("hostage",
            () -> EntityType.Builder.m_20704_(HostageEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.2F)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation("solsatro", "hostage").toString()));

    private ModEntities() {
    }
}
