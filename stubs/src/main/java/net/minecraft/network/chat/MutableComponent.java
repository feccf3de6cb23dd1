// Stand-in for Minecraft's MutableComponent: literal text and the formats applied to it.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text) {
        this.text = text;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        style.add(format);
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
