// Stand-in for Minecraft 1.20.1's VertexFormat: an opaque format plus the draw Mode enum.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { TRIANGLES, QUADS, LINES }
}
