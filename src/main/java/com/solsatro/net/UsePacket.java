/*
 * Tells the server that the sending player pressed or released Use: the one boolean is the whole
 * payload, and handle hands it to HostageManager.setHolding on the server thread.
 */
package com.solsatro.net;

import com.solsatro.HostageManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * 클라이언트 → 서버: 로컬 플레이어가 Use를 눌렀거나 뗐다.
 */
public class UsePacket {

    /** true = 키 누름, false = 키 뗌 */
    public final boolean down;

    public UsePacket(boolean down) {
        this.down = down;
    }

    public static void encode(UsePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.down);
    }

    public static UsePacket decode(FriendlyByteBuf buf) {
        return new UsePacket(buf.readBoolean());
    }

    public static void handle(UsePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Sender is null when the packet did not arrive from a player's connection, and then
            // nothing happens.
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                HostageManager.setHolding(sender, msg.down);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
