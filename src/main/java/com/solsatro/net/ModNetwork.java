/*
 * Sets up the mod's single network channel and registers its two messages, the client-to-server
 * Use packet and the server-to-client state packet; register has to run before either is sent.
 */
package com.solsatro.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    private static final String PROTOCOL = "1";

    /**
     * Both checks compare the peer's version to PROTOCOL exactly, so the two sides connect only
     * when versions match.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("solsatro", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private ModNetwork() {}

    public static void register() {
        // Discriminators follow call order (UsePacket 0, StatePacket 1); reordering changes the
        // wire ids.
        int id = 0;
        CHANNEL.registerMessage(id++, UsePacket.class,
                UsePacket::encode, UsePacket::decode, UsePacket::handle);
        CHANNEL.registerMessage(id++, StatePacket.class,
                StatePacket::encode, StatePacket::decode, StatePacket::handle);
    }
}
