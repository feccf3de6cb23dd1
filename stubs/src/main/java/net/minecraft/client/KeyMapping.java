// Stand-in for Minecraft 1.20.1's KeyMapping (Forge constructor): the held state, which a host
// sets with setDown.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private boolean isDown;

    public KeyMapping(String name, IKeyConflictContext ctx, InputConstants.Type type, int keyCode, String category) {
    }

    // isDown
    public boolean m_90857_() {
        return isDown;
    }

    // setDown
    public void m_7249_(boolean down) {
        isDown = down;
    }
}
