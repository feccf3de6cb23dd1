package com.solsatro;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Mod items: a hostage spawn egg. */
public final class ModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "solsatro");

    /** Spawn egg with its base and overlay colors. */
    public static final RegistryObject<Item> HOSTAGE_SPAWN_EGG = ITEMS.register("hostage_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.HOSTAGE, 0xECECE2, 0x7A684E, new Item.Properties()));

    private ModItems() {
    }
}
