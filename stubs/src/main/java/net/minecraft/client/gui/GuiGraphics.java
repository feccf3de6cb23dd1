// Stand-in for Minecraft 1.20.1's GuiGraphics: records every text drawn and counts fills;
// nothing is rendered.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, int color) {}

    public final List<Drawn> texts = new ArrayList<>();
    public int fills;
    private final PoseStack pose = new PoseStack();

    // drawString(Font, Component, x, y, color, shadow); returns the end x
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    // drawString(Font, String, x, y, color, shadow); returns the end x
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Drawn(text, x, y, color));
        return x + font.m_92895_(text);
    }

    // drawCenteredString
    public void m_280137_(Font font, String text, int centreX, int y, int color) {
        m_280056_(font, text, centreX - font.m_92895_(text) / 2, y, color, true);
    }

    // fill
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills++;
    }

    // pose
    public PoseStack m_280168_() {
        return pose;
    }
}
