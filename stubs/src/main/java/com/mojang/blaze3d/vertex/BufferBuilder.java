// Stand-in for Minecraft 1.20.1's BufferBuilder: transforms each vertex with the matrix and
// counts finished vertices (cumulative); stores nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class BufferBuilder {
    public int vertexCount;

    // begin
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    // vertex(Matrix4f, x, y, z)
    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transform(new Vector4f(x, y, z, 1.0F));
        return this;
    }

    // color(r, g, b, a)
    public BufferBuilder m_6122_(int r, int g, int b, int a) {
        return this;
    }

    // endVertex
    public void m_5752_() {
        vertexCount++;
    }
}
