// Stand-in for Minecraft 1.20.1's MultiBufferSource: an empty marker.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
