// Stand-in for Minecraft's chat Component: literal text only.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }
}
