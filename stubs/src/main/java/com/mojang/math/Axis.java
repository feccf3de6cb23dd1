// Stand-in for Minecraft 1.20.1's Axis: rotations about +X and +Y as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians); // XP
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians); // YP

    // rotation
    Quaternionf m_252961_(float radians);

    // rotationDegrees
    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180F));
    }
}
