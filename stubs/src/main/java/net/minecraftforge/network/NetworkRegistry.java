// Stand-in for Forge's NetworkRegistry: makes the mod's channels and finds them by name.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The version supplier and both accept predicates are ignored here, while Forge checks them when
 * client and server connect.
 */
public final class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions,
                                                 Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel();
        CHANNELS.put(name, channel);
        return channel;
    }

    public static SimpleChannel findChannel(ResourceLocation name) {
        return CHANNELS.get(name);
    }
}
