// Stand-in for Forge's ServerLifecycleHooks: the running server.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

/**
 * The server is set directly here, not by startup.
 */
public final class ServerLifecycleHooks {
    @Nullable public static MinecraftServer currentServer;

    private ServerLifecycleHooks() {
    }

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
