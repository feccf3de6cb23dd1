// Stand-in for Forge's SimpleChannel: messages by id and class. Every message sent is encoded
// into a FriendlyByteBuf with its id and decoded again before its handler gets it. The client
// sends as the local player's server side; a player's messages reach the client handler only
// when he is the local player.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Handlers run on the calling thread before send or sendToServer returns, unlike Forge, which
 * delivers over a connection later. sendToServer drops the message when there is no local player
 * or integrated server.
 */
public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> m = new Message<>(id, encoder, decoder, handler);
        byId.put(id, m);
        byType.put(type, m);
    }

    public int idOf(Class<?> type) {
        return byType.get(type).id();
    }

    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (mc == null || mc.f_91074_ == null || server == null) {
            return;
        }
        handle(transfer(message), server.m_6846_().m_11259_(mc.f_91074_.m_20148_()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Object received = transfer(message);
        target.player().packets.add(received);
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(target.player().m_20148_())) {
            handle(received, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> Object transfer(M message) {
        Message<M> out = (Message<M>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(out.id());
        out.encoder().accept(message, buf);
        return byId.get(buf.m_130242_()).decoder().apply(buf);
    }

    @SuppressWarnings("unchecked")
    private <M> void handle(M message, @Nullable ServerPlayer sender) {
        NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
        ((Message<M>) byType.get(message.getClass())).handler().accept(message, () -> ctx);
    }
}
