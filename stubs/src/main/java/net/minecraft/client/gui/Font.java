// Stand-in for Minecraft 1.20.1's Font: a fixed 6 px per character and a 9 px line height.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public final int f_92710_ = 9; // lineHeight

    // width(String)
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    // width(FormattedText)
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }
}
