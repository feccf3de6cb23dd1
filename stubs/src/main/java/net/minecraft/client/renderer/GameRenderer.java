// Stand-in for Minecraft 1.20.1's GameRenderer: only the position-colour shader getter.
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();

    // getPositionColorShader
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }
}
