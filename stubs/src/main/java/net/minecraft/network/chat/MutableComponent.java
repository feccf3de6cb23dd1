// Stand-in for Minecraft's MutableComponent: literal text; a style leaves it as it is.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
