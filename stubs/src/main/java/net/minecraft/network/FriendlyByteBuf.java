// Stand-in for Minecraft's FriendlyByteBuf over a netty ByteBuf, with VarInts.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps a netty ByteBuf rather than extending it as Minecraft's does, so only these methods exist.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeByte(int value) {
        source.writeByte(value);
    }

    public byte readByte() {
        return source.readByte();
    }

    public void writeFloat(float value) {
        source.writeFloat(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    /** writeVarInt: seven bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            source.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 128) != 0);
        return value;
    }
}
