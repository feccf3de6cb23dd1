// Stand-in for Minecraft 1.20.1's ModelPart: position, rotation and named children; no cubes.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Only offsets, rotations and named children, with no cubes or rendering, unlike Minecraft's
 * ModelPart.
 */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_; // x, y, z
    public float f_104203_;                       // xRot
    public float f_104204_;                       // yRot
    public float f_104205_;                       // zRot
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    // copyFrom
    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    // getChild
    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }
}
