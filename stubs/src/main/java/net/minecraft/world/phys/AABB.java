// Stand-in for Minecraft's AABB: an axis-aligned box with segment clipping.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    /** expandTowards */
    public AABB m_82369_(Vec3 v) {
        return new AABB(f_82288_ + Math.min(0, v.f_82479_), f_82289_ + Math.min(0, v.f_82480_),
                f_82290_ + Math.min(0, v.f_82481_), f_82291_ + Math.max(0, v.f_82479_),
                f_82292_ + Math.max(0, v.f_82480_), f_82293_ + Math.max(0, v.f_82481_));
    }

    /** inflate */
    public AABB m_82400_(double d) {
        return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d);
    }

    /** intersects */
    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    /** contains */
    public boolean m_82390_(Vec3 p) {
        return p.f_82479_ >= f_82288_ && p.f_82479_ < f_82291_ && p.f_82480_ >= f_82289_ && p.f_82480_ < f_82292_
                && p.f_82481_ >= f_82290_ && p.f_82481_ < f_82293_;
    }

    /** clip: where the segment from-to first enters the box. */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] lo = {f_82288_, f_82289_, f_82290_}, hi = {f_82291_, f_82292_, f_82293_};
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_}, b = {to.f_82479_, to.f_82480_, to.f_82481_};
        // A segment that starts inside the box gives its own start point here, since enter begins
        // at 0; Minecraft's clip gives an empty result then, because it only counts face crossings
        // after the start.
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            double d = b[i] - a[i];
            if (d == 0) {
                if (a[i] < lo[i] || a[i] > hi[i]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (lo[i] - a[i]) / d, t2 = (hi[i] - a[i]) / d;
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) {
            return Optional.empty();
        }
        return Optional.of(from.m_82549_(to.m_82546_(from).m_82490_(enter)));
    }
}
