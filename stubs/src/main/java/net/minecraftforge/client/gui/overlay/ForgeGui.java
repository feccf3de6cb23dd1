// Stand-in for Forge 47's ForgeGui: only getFont.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;

public class ForgeGui {
    private final Font font = new Font();

    public ForgeGui(Minecraft minecraft) {
    }

    // getFont
    public Font m_93082_() {
        return font;
    }
}
