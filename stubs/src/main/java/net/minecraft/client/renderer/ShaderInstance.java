// Stand-in for Minecraft 1.20.1's ShaderInstance: an empty handle.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
