/*
 * Tests that loading the mod registers what it needs: the entity and its default attributes, the
 * spawn egg, the config, the network channel with fixed packet ids, the client key, the renderer,
 * the overlay and resource files on the classpath. It also checks that the spawn egg yields a
 * hostage, and that a saved hostage keeps its map name and loads as sitting even if it was being
 * carried.
 */
package com.solsatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsatro.client.ClientSetup;
import com.solsatro.client.HostageRenderer;
import com.solsatro.net.ModNetwork;
import com.solsatro.net.StatePacket;
import com.solsatro.net.UsePacket;

import host.ExampleHost;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loadingRegistersEverything() throws Exception {
        ExampleHost host = TestGame.start("load", null);
        try {
            assertEquals(ModEntities.HOSTAGE.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("solsatro:hostage")));
            // The hostage's default value for this attribute must be 0.0.
            assertEquals(0.0, DefaultAttributes.m_22297_(ModEntities.HOSTAGE.get()).get(Attributes.f_22279_));
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("solsatro:hostage_spawn_egg")));
            assertTrue(HostageConfig.SPEC.isLoaded());
            assertEquals(ModNetwork.CHANNEL, NetworkRegistry.findChannel(new ResourceLocation("solsatro:main")));
            // Client and server must agree on packet ids, so the ids are pinned: UsePacket gets 0
            // and StatePacket gets 1.
            assertEquals(0, ModNetwork.CHANNEL.idOf(UsePacket.class));
            assertEquals(1, ModNetwork.CHANNEL.idOf(StatePacket.class));
            assertTrue(Minecraft.m_91087_().f_91066_.keyMappings.contains(ClientSetup.USE_KEY));
            assertInstanceOf(HostageRenderer.class, EntityRenderers.create(ModEntities.HOSTAGE.get()));
            assertNotNull(GuiOverlayManager.findOverlay(new ResourceLocation("solsatro:hostage_progress")));
            // Each path is looked up through the test class loader, and the path is the failure
            // message, so a failure names the missing file.
            for (String res : new String[] {"META-INF/mods.toml", "pack.mcmeta", "assets/solsatro/lang/en_us.json",
                    "assets/solsatro/models/item/hostage_spawn_egg.json", "assets/solsatro/textures/entity/hostage.png"}) {
                assertNotNull(getClass().getClassLoader().getResource(res), res);
            }
        } finally {
            TestGame.stop(host);
        }
    }

    @Test
    void spawnEggMakesAHostage() throws Exception {
        ExampleHost host = TestGame.start("egg", null);
        try {
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ModItems.HOSTAGE_SPAWN_EGG.get();
            // The entity type the egg returns when given null must create a HostageEntity in the
            // server's level.
            assertInstanceOf(HostageEntity.class, egg.m_43228_(null).m_20615_(host.server.m_129783_()));
        } finally {
            TestGame.stop(host);
        }
    }

    /**
     * The tag is saved from a hostage carried by Saver. The fresh hostage is first picked up by
     * Other, so reading the tag must replace that carry with the saved map name, the sitting state
     * and m_20068_ false.
     */
    @Test
    void savedHostageKeepsItsMapAndComesBackSitting() throws Exception {
        ExampleHost host = TestGame.start("save", TestGame.ONE);
        try {
            host.run(1);
            HostageEntity h = host.hostages().get(0);
            h.pickUp(TestGame.player(host, "Saver", "ct", 0.5, -0.6, h));
            CompoundTag tag = h.m_20240_(new CompoundTag());
            HostageEntity loaded = ModEntities.HOSTAGE.get().m_20615_(host.server.m_129783_());
            loaded.pickUp(TestGame.player(host, "Other", "ct", 3, 3, h));
            loaded.m_20258_(tag);
            assertEquals("save", loaded.getMapName());
            assertEquals(HostageEntity.STATE_SITTING, loaded.getState());
            assertFalse(loaded.m_20068_());
        } finally {
            TestGame.stop(host);
        }
    }
}
