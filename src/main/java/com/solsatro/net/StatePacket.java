/*
 * Carries the hostage state from server to client: encode and decode write and read the four
 * fields in one fixed order, and handle queues the copy into HostageClientState onto the main
 * thread.
 */
package com.solsatro.net;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 서버 → 클라이언트: 인질 상태(모드, 진행도, 들고 있는지, 전체 틱 수)를 알린다.
 * 클라이언트에서는 {@link HostageClientState}에 그대로 저장한다.
 */
public class StatePacket {

    public final byte mode;
    public final float progress;
    public final boolean carrying;
    public final int totalTicks;

    public StatePacket(byte mode, float progress, boolean carrying, int totalTicks) {
        this.mode = mode;
        this.progress = progress;
        this.carrying = carrying;
        this.totalTicks = totalTicks;
    }

    public static void encode(StatePacket msg, FriendlyByteBuf buf) {
        buf.writeByte(msg.mode);
        buf.writeFloat(msg.progress);
        buf.writeBoolean(msg.carrying);
        // totalTicks goes out as a variable-length int and decode reads it with the matching
        // reader; mixing either with a fixed-width int would shift the stream.
        buf.m_130130_(msg.totalTicks);
    }

    public static StatePacket decode(FriendlyByteBuf buf) {
        return new StatePacket(buf.readByte(), buf.readFloat(), buf.readBoolean(), buf.m_130242_());
    }

    public static void handle(StatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The state is written only when running on the client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> HostageClientState.set(msg.mode, msg.progress, msg.carrying, msg.totalTicks)));
        ctx.get().setPacketHandled(true);
    }
}
