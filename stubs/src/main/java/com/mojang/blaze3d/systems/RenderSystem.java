// Stand-in for Minecraft 1.20.1's RenderSystem: keeps the blend/cull state and the shader
// supplier; draws nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {
    public static boolean blendEnabled;
    public static boolean cullEnabled = true;
    public static Supplier<ShaderInstance> shader;

    private RenderSystem() {}

    public static void enableBlend() {
        blendEnabled = true;
    }

    public static void defaultBlendFunc() {
    }

    public static void disableCull() {
        cullEnabled = false;
    }

    public static void enableCull() {
        cullEnabled = true;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }
}
