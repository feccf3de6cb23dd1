// Stand-in for Forge's ForgeRegistries: entity types, items and sound events. The sound registry
// holds the vanilla sounds that the mod's config names.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Only three registries exist. Sounds hold just the eight listed ids, and items and entity types
 * start empty, unlike Forge.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = IForgeRegistry.create();
    public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = IForgeRegistry.create();
    public static final List<IForgeRegistry<?>> ALL = List.of(ENTITY_TYPES, ITEMS, SOUND_EVENTS);

    static {
        for (String id : List.of("entity.villager.ambient", "item.armor.equip_leather", "entity.leash_knot.break",
                "block.wool.fall", "block.note_block.bit", "block.note_block.chime", "block.tripwire.click_on",
                "ui.button.click")) {
            ResourceLocation rl = new ResourceLocation(id);
            SOUND_EVENTS.register(rl, SoundEvent.m_262824_(rl));
        }
    }

    private ForgeRegistries() {
    }
}
