// Stand-in for Minecraft 1.20.1's Mth: the clamp, lerp, rotLerp and wrapDegrees helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    // clamp(float)
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // clamp(int)
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    // lerp(float)
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // lerp(double)
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    // rotLerp
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * m_14177_(end - start);
    }

    // wrapDegrees
    public static float m_14177_(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
