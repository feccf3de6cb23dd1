// Stand-in for Minecraft's Vec3: an immutable 3D vector.
package net.minecraft.world.phys;

/**
 * No equals or hashCode is defined, so two vectors with the same coordinates are equal only if
 * they are the same object, unlike Minecraft's Vec3, which compares coordinates.
 */
public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** add */
    public Vec3 m_82549_(Vec3 v) {
        return new Vec3(f_82479_ + v.f_82479_, f_82480_ + v.f_82480_, f_82481_ + v.f_82481_);
    }

    /** subtract */
    public Vec3 m_82546_(Vec3 v) {
        return new Vec3(f_82479_ - v.f_82479_, f_82480_ - v.f_82480_, f_82481_ - v.f_82481_);
    }

    /** scale */
    public Vec3 m_82490_(double k) {
        return new Vec3(f_82479_ * k, f_82480_ * k, f_82481_ * k);
    }

    /** distanceToSqr */
    public double m_82557_(Vec3 v) {
        Vec3 d = m_82546_(v);
        return d.f_82479_ * d.f_82479_ + d.f_82480_ * d.f_82480_ + d.f_82481_ * d.f_82481_;
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
